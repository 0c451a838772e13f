/*
 * Connects the order confirmation screen's layout to its fields and click handler. The constructor
 * looks up ten views by id and casts each to its field type, throwing if any is missing. It
 * attaches a debouncing listener to five views: the address text, back area, go-to-address item,
 * submit button and ship-type row. Each listener forwards the click to target.onViewClicked, which
 * tells them apart by view id. unbind nulls the fields, detaches the five listeners, and throws if
 * called twice.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class Confirmationorder2Activity_ViewBinding<T extends Confirmationorder2Activity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener later.
   */
  private View tvAddressView;

  private View rlBackView;

  private View tvToAddressView;

  private View submitOrderView;

  private View llTvSendTypeView;

  public Confirmationorder2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.tv_good_prices = Utils.findRequiredViewAsType(source, R.id.tv_good_prices, "field 'tv_good_prices'", TextView.class);
    // Looked up once as a plain View, then cast, so a single lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_defult_address = Utils.findRequiredViewAsType(source, R.id.rl_defult_address, "field 'rl_defult_address'", RelativeLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ll_save_pingtai = Utils.findRequiredViewAsType(source, R.id.ll_save_pingtai, "field 'll_save_pingtai'", LinearLayout.class);
    target.ll_address_item = Utils.findRequiredViewAsType(source, R.id.ll_address_item, "field 'll_address_item'", LinearLayout.class);
    // This view only displays the chosen ship type; the tap target is the ll_tv_send_type row
    // bound further down.
    target.tv_send_type = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tv_send_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_address, "method 'onViewClicked'");
    tvToAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_order, "method 'onViewClicked'");
    submitOrderView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so rapid taps on submit do not each start an order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tv_send_type, "method 'onViewClicked'");
    llTvSendTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local variable before the field is nulled, so the views can still be
    // cleared below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.user_address = null;
    target.user_name = null;
    target.tv_good_prices = null;
    target.tv_address = null;
    target.rl_defult_address = null;
    target.et_remark = null;
    target.ll_save_pingtai = null;
    target.ll_address_item = null;
    target.tv_send_type = null;

    // Detaches the listeners through the stored views so those views no longer hold a reference to
    // the activity.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvToAddressView.setOnClickListener(null);
    tvToAddressView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    llTvSendTypeView.setOnClickListener(null);
    llTvSendTypeView = null;
  }
}
