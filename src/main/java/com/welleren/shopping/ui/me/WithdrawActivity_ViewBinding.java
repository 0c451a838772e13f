/*
 * Binds the withdraw screen's back area, tabs, toolbar, account and amount inputs, balance and
 * bank labels and buttons into WithdrawActivity's fields. Five views send clicks to one
 * onViewClicked that receives the clicked view: the back area, the withdraw-all text, the bank
 * card row, the withdraw button and the bank-choice dialog area. unbind clears all fourteen
 * fields, detaches those five listeners and marks the binding cleared, so it can run only once.
 */
package com.welleren.shopping.ui.me;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * One private field per click-bound view, kept only so unbind can remove its listener.
   */
  private View rlBackView;

  private View textAllwithdrawView;

  private View linearBankcardView;

  private View benWithdrawView;

  private View linearBankchooseDialogView;

  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back area is click-bound like the buttons, so going back is also handled in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain required lookups: these views are bound to fields but get no listener here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
    target.textWithdrawtype = Utils.findRequiredViewAsType(source, R.id.text_withdrawtype, "field 'textWithdrawtype'", TextView.class);
    target.edtWithdrawid = Utils.findRequiredViewAsType(source, R.id.edt_withdrawid, "field 'edtWithdrawid'", EditText.class);
    target.linearCenter = Utils.findRequiredViewAsType(source, R.id.linear_center, "field 'linearCenter'", LinearLayout.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    // A required lookup comes first, then a cast for the field; a view with this id that is not a
    // TextView fails the cast and names the field.
    view = Utils.findRequiredView(source, R.id.text_allwithdraw, "field 'textAllwithdraw' and method 'onViewClicked'");
    target.textAllwithdraw = Utils.castView(view, R.id.text_allwithdraw, "field 'textAllwithdraw'", TextView.class);
    textAllwithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.textBankname = Utils.findRequiredViewAsType(source, R.id.text_bankname, "field 'textBankname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_bankcard, "field 'linearBankcard' and method 'onViewClicked'");
    target.linearBankcard = Utils.castView(view, R.id.linear_bankcard, "field 'linearBankcard'", LinearLayout.class);
    linearBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ben_withdraw, "field 'benWithdraw' and method 'onViewClicked'");
    target.benWithdraw = Utils.castView(view, R.id.ben_withdraw, "field 'benWithdraw'", Button.class);
    benWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog area is click-bound too. ButterKnife's debounce flag is shared by all such
    // listeners, so a tap on one of these five views right after a tap on another is dropped until
    // the main thread runs again.
    view = Utils.findRequiredView(source, R.id.linear_bankchoose_dialog, "field 'linearBankchooseDialog' and method 'onViewClicked'");
    target.linearBankchooseDialog = Utils.castView(view, R.id.linear_bankchoose_dialog, "field 'linearBankchooseDialog'", LinearLayout.class);
    linearBankchooseDialogView = view;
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
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.linearTop = null;
    target.textWithdrawtype = null;
    target.edtWithdrawid = null;
    target.linearCenter = null;
    target.edtMoney = null;
    target.textAllwithdraw = null;
    target.textBalance = null;
    target.textBankname = null;
    target.linearBankcard = null;
    target.benWithdraw = null;
    target.linearBankchooseDialog = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled just
    // before.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    textAllwithdrawView.setOnClickListener(null);
    textAllwithdrawView = null;
    linearBankcardView.setOnClickListener(null);
    linearBankcardView = null;
    benWithdrawView.setOnClickListener(null);
    benWithdrawView = null;
    linearBankchooseDialogView.setOnClickListener(null);
    linearBankchooseDialogView = null;

    this.target = null;
  }
}
