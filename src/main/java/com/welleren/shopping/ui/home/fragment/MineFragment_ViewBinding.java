/*
 * Connects MineFragment's layout to its fields. Each required view is looked up by id in the
 * inflated source, cast to its field's type and assigned. Ten of these views also get a click
 * listener that passes the tapped view to onViewClicked(View), which switches on its id. unbind()
 * undoes all of this in one pass and throws if it is called again, because target is cleared at
 * its end.
 */
package com.welleren.shopping.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * This is the fragment whose fields get filled; it is null after unbind(), and that is how a
   * repeated unbind() is detected.
   */
  protected T target;

  /**
   * Each *ClickView field keeps the view that received a listener, so unbind() can detach it even
   * after the matching target field has been nulled.
   */
  private View ivMessageClickView;

  private View tvClipClickView;

  private View allOrdersClickView;

  private View allOrders1ClickView;

  private View llPendingPaymentClickView;

  private View llBeSendClickView;

  private View llBeHarvestedClickView;

  private View llMineFinishClickView;

  private View ivMineSettingClickView;

  private View userIconClickView;

  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in the message; castView throws the same way if the view has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageClickView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap opens one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so that onViewClicked can tell the ten sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clip, "field 'tvClip' and method 'onViewClicked'");
    target.tvClip = Utils.castView(view, R.id.tv_clip, "field 'tvClip'", TextView.class);
    tvClipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_orders, "field 'allOrders' and method 'onViewClicked'");
    target.allOrders = Utils.castView(view, R.id.all_orders, "field 'allOrders'", LinearLayout.class);
    allOrdersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_orders1, "field 'allOrders1' and method 'onViewClicked'");
    target.allOrders1 = Utils.castView(view, R.id.all_orders1, "field 'allOrders1'", LinearLayout.class);
    allOrders1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_payment, "field 'llPendingPayment' and method 'onViewClicked'");
    target.llPendingPayment = Utils.castView(view, R.id.ll_pending_payment, "field 'llPendingPayment'", LinearLayout.class);
    llPendingPaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_be_send, "field 'llBeSend' and method 'onViewClicked'");
    target.llBeSend = Utils.castView(view, R.id.ll_be_send, "field 'llBeSend'", LinearLayout.class);
    llBeSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_be_harvested, "field 'llBeHarvested' and method 'onViewClicked'");
    target.llBeHarvested = Utils.castView(view, R.id.ll_be_harvested, "field 'llBeHarvested'", LinearLayout.class);
    llBeHarvestedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_finish, "field 'llMineFinish' and method 'onViewClicked'");
    target.llMineFinish = Utils.castView(view, R.id.ll_mine_finish, "field 'llMineFinish'", LinearLayout.class);
    llMineFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // list_setting and the five views bound after the last listener get no click handler; the
    // fragment only displays data in them.
    target.list_setting = Utils.findRequiredViewAsType(source, R.id.list_setting, "field 'list_setting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "field 'iv_mine_setting' and method 'onViewClicked'");
    target.iv_mine_setting = Utils.castView(view, R.id.iv_mine_setting, "field 'iv_mine_setting'", ImageView.class);
    ivMineSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'user_icon' and method 'onViewClicked'");
    target.user_icon = Utils.castView(view, R.id.user_icon, "field 'user_icon'", ImageView.class);
    userIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_user_lev = Utils.findRequiredViewAsType(source, R.id.tv_user_lev, "field 'tv_user_lev'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    // All sixteen fields are set before the constructor returns, so the fragment can use any of
    // them afterwards.
    target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment's pending network callbacks see null and skip their
    // view updates.
    target.ivMessage = null;
    target.tvClip = null;
    target.allOrders = null;
    target.allOrders1 = null;
    target.llPendingPayment = null;
    target.llBeSend = null;
    target.llBeHarvested = null;
    target.llMineFinish = null;
    target.list_setting = null;
    target.iv_mine_setting = null;
    target.user_icon = null;
    target.nickname = null;
    target.tv_phone = null;
    target.tv_user_lev = null;
    target.tv_id = null;
    target.linear_phone = null;

    // Removing each listener drops the reference that the view held, through the listener, to the
    // fragment.
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
    tvClipClickView.setOnClickListener(null);
    tvClipClickView = null;
    allOrdersClickView.setOnClickListener(null);
    allOrdersClickView = null;
    allOrders1ClickView.setOnClickListener(null);
    allOrders1ClickView = null;
    llPendingPaymentClickView.setOnClickListener(null);
    llPendingPaymentClickView = null;
    llBeSendClickView.setOnClickListener(null);
    llBeSendClickView = null;
    llBeHarvestedClickView.setOnClickListener(null);
    llBeHarvestedClickView = null;
    llMineFinishClickView.setOnClickListener(null);
    llMineFinishClickView = null;
    ivMineSettingClickView.setOnClickListener(null);
    ivMineSettingClickView = null;
    userIconClickView.setOnClickListener(null);
    userIconClickView = null;

    // Marks the bindings as cleared, which arms the check at the top of unbind().
    this.target = null;
  }
}
