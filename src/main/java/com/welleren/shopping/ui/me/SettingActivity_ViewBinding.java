/*
 * Binds SettingActivity's title, toolbar and four clickable rows into its fields and routes every
 * row's clicks to the same onViewClicked, where the view id picks the action. unbind reverses
 * this: it nulls the six fields, removes the four listeners and marks itself cleared. Any further
 * unbind throws.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a click-bound view only until unbind detaches its listener.
   */
  private View textAccountView;

  private View textAboutView;

  private View textRulesView;

  private View btnLogoutView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Every lookup is required: a missing id or a view of another type fails here while the screen
    // is being created, and the message names the field.
    view = Utils.findRequiredView(source, R.id.text_account, "field 'textAccount' and method 'onViewClicked'");
    target.textAccount = Utils.castView(view, R.id.text_account, "field 'textAccount'", TextView.class);
    textAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_about, "field 'textAbout' and method 'onViewClicked'");
    target.textAbout = Utils.castView(view, R.id.text_about, "field 'textAbout'", TextView.class);
    textAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_rules, "field 'textRules' and method 'onViewClicked'");
    target.textRules = Utils.castView(view, R.id.text_rules, "field 'textRules'", TextView.class);
    textRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logout button is debounced like the rows, so a double tap clears the login and restarts
    // the home screen only once.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.textAccount = null;
    target.textAbout = null;
    target.textRules = null;
    target.btnLogout = null;

    // Listeners are removed through the stored views, not the activity fields, which were already
    // nulled above.
    textAccountView.setOnClickListener(null);
    textAccountView = null;
    textAboutView.setOnClickListener(null);
    textAboutView = null;
    textRulesView.setOnClickListener(null);
    textRulesView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    this.target = null;
  }
}
