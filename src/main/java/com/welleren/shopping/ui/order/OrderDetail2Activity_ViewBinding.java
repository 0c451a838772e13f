/*
 * Wires an OrderDetail2Activity to its layout. The constructor looks up each view in source,
 * stores it in the matching field of target, and attaches debounced click listeners that all
 * forward to the one target.onViewClicked(View) method, which tells buttons apart by the view
 * passed in. The nine view fields keep the clickable views so that unbind can detach their
 * listeners later. unbind clears every target field and listener, then drops target. It may run
 * once per binding; a second call throws.
 */
package com.welleren.shopping.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

/**
* 订单详情
 */
public class OrderDetail2Activity_ViewBinding<T extends OrderDetail2Activity> implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is also how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Holds the cancel-order button so unbind can remove its listener. The other view fields do the
   * same for the other clickable views, including the two that are bound only for clicks.
   */
  private View view2131296340;

  private View view2131296353;

  private View view2131296336;

  private View view2131296342;

  private View view2131296338;

  private View view2131296351;

  private View view2131296346;

  private View view2131296736;

  private View view2131296608;

  /**
   * source must contain every listed id. The first missing one aborts binding with an exception,
   * and the fields assigned before it stay set.
   */
  public OrderDetail2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.order_goods_list, "field 'recycler'", RecyclerView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_order_sure = Utils.findRequiredViewAsType(source, R.id.tv_order_sure, "field 'tv_order_sure'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_deliverprice = Utils.findRequiredViewAsType(source, R.id.tv_deliverprice, "field 'tv_deliverprice'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.tv_paytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tv_paytime'", TextView.class);
    // Buttons are fetched as plain views first because the same view is both cast into a field and
    // kept for its listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.bt_cancel_order, "field 'bt_cancel_order' and method 'onViewClicked'");
    target.bt_cancel_order = Utils.castView(view, R.id.bt_cancel_order, "field 'bt_cancel_order'", Button.class);
    view2131296340 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button passes itself, so onViewClicked must switch on the view's id to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_order, "field 'bt_sure_order' and method 'onViewClicked'");
    target.bt_sure_order = Utils.castView(view, R.id.bt_sure_order, "field 'bt_sure_order'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address_order, "field 'bt_address_order' and method 'onViewClicked'");
    target.bt_address_order = Utils.castView(view, R.id.bt_address_order, "field 'bt_address_order'", Button.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del_order, "field 'bt_del_order' and method 'onViewClicked'");
    target.bt_del_order = Utils.castView(view, R.id.bt_del_order, "field 'bt_del_order'", Button.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_call, "field 'bt_call' and method 'onViewClicked'");
    target.bt_call = Utils.castView(view, R.id.bt_call, "field 'bt_call'", Button.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The target field is btSendOrder while the id is bt_send_order; the description and cast use
    // the field name.
    view = Utils.findRequiredView(source, R.id.bt_send_order, "field 'btSendOrder' and method 'onViewClicked'");
    target.btSendOrder = Utils.castView(view, R.id.bt_send_order, "field 'btSendOrder'", Button.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_look_order, "field 'bt_look_order' and method 'onViewClicked'");
    target.bt_look_order = Utils.castView(view, R.id.bt_look_order, "field 'bt_look_order'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These layout rows are looked up after the buttons, so a missing id among them still stops
    // only the lookups from that point on.
    target.ll_address_time = Utils.findRequiredViewAsType(source, R.id.ll_address_time, "field 'll_address_time'", LinearLayout.class);
    target.tv_address_time = Utils.findRequiredViewAsType(source, R.id.tv_address_time, "field 'tv_address_time'", TextView.class);
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    // The back and contact areas get no field on target; only the listener view is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and the clears below all work on one reference.
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding; any later access
    // to them yields null.
    target.recycler = null;
    target.tv_status = null;
    target.tv_order_sure = null;
    target.tv_address = null;
    target.tv_user = null;
    target.tv_goods_num = null;
    target.tv_goods_price = null;
    target.tv_deliverprice = null;
    target.tv_all_price = null;
    target.tv_remark = null;
    target.tv_order_num = null;
    target.tv_createtime = null;
    target.ll_pay = null;
    target.tv_paytime = null;
    target.bt_cancel_order = null;
    target.bt_sure_order = null;
    target.bt_address_order = null;
    target.bt_del_order = null;
    target.bt_call = null;
    target.btSendOrder = null;
    target.bt_look_order = null;
    target.ll_address_time = null;
    target.tv_address_time = null;
    target.ll_cancel = null;
    target.tv_cancel_time = null;

    // Each listener is removed before its reference is dropped, so the views no longer keep the
    // anonymous listeners, and through them target, alive.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;

    // Cleared last; this null marks the binding as released for the check at the top.
    this.target = null;
  }
}
