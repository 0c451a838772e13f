/*
 * Fills an AuthorizationcertificateActivity's title, toolbar, and name, ID and grade text fields
 * from the given root view, with no click handling. Each lookup throws if its view is missing or
 * has another type. unbind nulls the same five fields and clears target, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class AuthorizationcertificateActivity_ViewBinding<T extends AuthorizationcertificateActivity> implements Unbinder {
  protected T target;

  public AuthorizationcertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    target.textGrade = Utils.findRequiredViewAsType(source, R.id.text_grade, "field 'textGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.textName = null;
    target.textId = null;
    target.textGrade = null;

    this.target = null;
  }
}
