/*
 * Binds TestBankActivity's toolbar, card and bank labels, holder-info block, name and ID inputs
 * and next button to layout views. Taps on the next button are sent to target.onViewClicked, and
 * unbind reverses all of it.
 */
package com.welleren.shopping.ui.me.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class TestBankActivity_ViewBinding<T extends TestBankActivity> implements Unbinder {
  protected T target;

  private View btnNextView;

  public TestBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textCardnum = Utils.findRequiredViewAsType(source, R.id.text_cardnum, "field 'textCardnum'", TextView.class);
    target.textBankname = Utils.findRequiredViewAsType(source, R.id.text_bankname, "field 'textBankname'", TextView.class);
    target.linearUserinfo = Utils.findRequiredViewAsType(source, R.id.linear_userinfo, "field 'linearUserinfo'", LinearLayout.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtIdcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edtIdcard'", EditText.class);
    // The next button is fetched untyped first so the same view can be stored for unbind and given
    // the click listener; a missing id raises an error naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // dispatched, so a double tap does not open the SMS screen twice.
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
    // A repeat unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.textCardnum = null;
    target.textBankname = null;
    target.linearUserinfo = null;
    target.edtUsername = null;
    target.edtIdcard = null;
    target.btnNext = null;

    // Clearing the listener drops its captured reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
