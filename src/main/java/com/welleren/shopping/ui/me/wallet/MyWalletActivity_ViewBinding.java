/*
 * Connects MyWalletActivity's fields to its layout views with ButterKnife and routes clicks on the
 * withdraw, transfer and bank-card buttons to target.onViewClicked. unbind nulls the fields and
 * detaches those three listeners. The button views are also kept in private fields, so unbind can
 * still reach them after the activity's own references are cleared.
 */
package com.welleren.shopping.ui.me.wallet;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  private View btnWithdrawView;

  private View btnTransferView;

  private View btnBankcardView;

  /**
   * target is final so that the anonymous click listeners can capture it.
   */
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    // The buttons use findRequiredView plus castView because the same view is both stored as a
    // field and given a listener; the description names both the field and the method for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    // DebouncingOnClickListener drops a second tap that lands before the first click has been
    // handled, so a quick double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onViewClicked'");
    target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
    btnTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bankcard, "field 'btnBankcard' and method 'onViewClicked'");
    target.btnBankcard = Utils.castView(view, R.id.btn_bankcard, "field 'btnBankcard'", Button.class);
    btnBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.textMoney = null;
    target.btnWithdraw = null;
    target.btnTransfer = null;
    target.btnBankcard = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
    btnBankcardView.setOnClickListener(null);
    btnBankcardView = null;

    this.target = null;
  }
}
