/*
 * Fills a UsualQuestionActivity's title text, toolbar, refresh layout and list fields from the
 * given root view, with no click handling. A required view that is missing or has the wrong type
 * makes the lookup throw. unbind sets the same four fields back to null and clears target, so a
 * second call throws IllegalStateException.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.shopping.R;

public class UsualQuestionActivity_ViewBinding<T extends UsualQuestionActivity> implements Unbinder {
  protected T target;

  public UsualQuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.smartrefresh = null;
    target.recycler = null;

    this.target = null;
  }
}
