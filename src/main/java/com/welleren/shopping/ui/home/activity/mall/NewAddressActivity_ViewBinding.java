/*
 * Wires a NewAddressActivity to its layout. It fills nine view fields from views found by id, and
 * gives four views (delete, save, region picker row and back) click listeners that all forward to
 * onViewClicked, which branches on the view id. It keeps those four views so that unbind can
 * remove their listeners after nulling the fields and its own target reference.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class NewAddressActivity_ViewBinding<T extends NewAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listeners. The back view has no field in the activity,
   * so backClickView is its only reference.
   */
  private View deleteClickView;
  private View addClickView;
  private View chooseClickView;
  private View backClickView;

  public NewAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // Views that are both a field and a click target are found once, cast to the field's type, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteClickView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_address, "field 'bt_add_address' and method 'onViewClicked'");
    target.bt_add_address = Utils.castView(view, R.id.bt_add_address, "field 'bt_add_address'", Button.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_address, "field 'iv_choose_address' and method 'onViewClicked'");
    target.iv_choose_address = Utils.castView(view, R.id.iv_choose_address, "field 'iv_choose_address'", LinearLayout.class);
    chooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    // The back area is looked up only to attach the listener, so the error message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled first, so a second unbind throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_delete = null;
    target.bt_add_address = null;
    target.et_username = null;
    target.ed_phone = null;
    target.tv_address = null;
    target.iv_choose_address = null;
    target.et_detail_address = null;
    target.check = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    chooseClickView.setOnClickListener(null);
    chooseClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
