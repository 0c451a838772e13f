/*
 * Connects ConfirmationorderActivity's annotated fields and click handler to the views under a
 * given root view. The constructor looks up each required view and assigns it to the target, and
 * every clickable view gets a DebouncingOnClickListener that forwards to onViewClicked. Each
 * clickable view is also kept in a field so unbind can detach its listener. unbind clears every
 * view field and listener and then the target, after which a second call throws.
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

public class ConfirmationorderActivity_ViewBinding<T extends ConfirmationorderActivity> implements Unbinder {
  protected T target;

  private View view2131296736;

  private View view2131296598;

  private View view2131296829;

  private View view2131297002;

  private View view2131296928;

  /**
   * Each lookup fails with an error when the id is missing from the source; the quoted text names
   * the field or method for that message.
   */
  public ConfirmationorderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.freight_price = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freight_price'", TextView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.tv_good_prices = Utils.findRequiredViewAsType(source, R.id.tv_good_prices, "field 'tv_good_prices'", TextView.class);
    target.tv_good_bottom_prices = Utils.findRequiredViewAsType(source, R.id.tv_good_bottom_prices, "field 'tv_good_bottom_prices'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_goods_nums = Utils.findRequiredViewAsType(source, R.id.tv_goods_nums, "field 'tv_goods_nums'", TextView.class);
    // tv_address is both a bound field and a click source, so it is found once, cast to TextView
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view2131296928 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so quick repeated taps, such as on submit, do not run onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_address, "method 'onViewClicked'");
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_order, "method 'onViewClicked'");
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view2131296598 = view;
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
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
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

    // Removing the listeners stops the kept views from holding the activity through the anonymous
    // listener objects.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
