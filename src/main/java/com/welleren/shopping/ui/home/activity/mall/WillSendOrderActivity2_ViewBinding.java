/*
 * Connects WillSendOrderActivity2's annotated fields to views found under the source view and
 * routes clicks on the delivery-mode label and the submit button to onViewClicked. The constructor
 * fills every field and attaches both listeners; unbind reverses this by nulling the fields,
 * detaching the listeners and clearing target, so a second unbind throws. ButterKnife.bind in the
 * activity's onCreate creates this object.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class WillSendOrderActivity2_ViewBinding<T extends WillSendOrderActivity2> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the delivery-mode label.
   */
  private View textChooseSendTypeView;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View submitOrderView;

  /**
   * Each required lookup throws if the id is absent under source, so a layout missing any of these
   * views fails at bind time rather than later on first use.
   */
  public WillSendOrderActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The label is fetched as a plain View first because it serves both the field and the click
    // handler; castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.text_choosesendtype, "field 'text_choosesendtype' and method 'onViewClicked'");
    target.text_choosesendtype = Utils.castView(view, R.id.text_choosesendtype, "field 'text_choosesendtype'", TextView.class);
    textChooseSendTypeView = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.freight_price = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freight_price'", TextView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.tv_good_prices = Utils.findRequiredViewAsType(source, R.id.tv_good_prices, "field 'tv_good_prices'", TextView.class);
    target.tv_good_bottom_prices = Utils.findRequiredViewAsType(source, R.id.tv_good_bottom_prices, "field 'tv_good_bottom_prices'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_goods_nums = Utils.findRequiredViewAsType(source, R.id.tv_goods_nums, "field 'tv_goods_nums'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_defult_address = Utils.findRequiredViewAsType(source, R.id.rl_defult_address, "field 'rl_defult_address'", RelativeLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ll_save_pingtai = Utils.findRequiredViewAsType(source, R.id.ll_save_pingtai, "field 'll_save_pingtai'", LinearLayout.class);
    target.ll_address_item = Utils.findRequiredViewAsType(source, R.id.ll_address_item, "field 'll_address_item'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_to_address, "field 'tvToAddress'", ImageView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // The local view variable is reused for the submit button, which gets the same two-step lookup
    // as the label.
    view = Utils.findRequiredView(source, R.id.submit_order, "field 'submitOrder' and method 'onViewClicked'");
    target.submitOrder = Utils.castView(view, R.id.submit_order, "field 'submitOrder'", Button.class);
    submitOrderView = view;
    // Both ids end in the one onViewClicked, which tells them apart by the clicked view's id.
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
    // A second call fails loudly here instead of hitting null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the activity no longer holds its views, and any code reading these fields sees
    // null.
    target.recycler = null;
    target.text_choosesendtype = null;
    target.freight_price = null;
    target.user_address = null;
    target.user_name = null;
    target.tv_good_prices = null;
    target.tv_good_bottom_prices = null;
    target.tv_goods_num = null;
    target.tv_goods_nums = null;
    target.tv_address = null;
    target.rl_defult_address = null;
    target.et_remark = null;
    target.ll_save_pingtai = null;
    target.ll_address_item = null;
    target.toolbarTitle = null;
    target.rightTv = null;
    target.ivRight = null;
    target.toolbar = null;
    target.tvToAddress = null;
    target.llAddress = null;
    target.submitOrder = null;

    // Listeners are removed through the stored views, because the target's fields were already
    // nulled above.
    textChooseSendTypeView.setOnClickListener(null);
    textChooseSendTypeView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;

    this.target = null;
  }
}
