/*
 * Connects MyWareHouseConfirmActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's field, and gives the type-choice, address and submit views a click
 * listener that forwards to onViewClicked. unbind undoes this by clearing the fields and detaching
 * those three listeners. It may run once, and a second call throws.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class MyWareHouseConfirmActivity_ViewBinding<T extends MyWareHouseConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view; the same holds for the two
   * fields below.
   */
  private View sendTypeClickView;

  private View addressClickView;

  private View submitClickView;

  public MyWareHouseConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent from the layout, so every
    // id used here must exist in the view tree.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Views that both fill a field and take clicks are looked up untyped first and then cast, so
    // one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.text_choosesendtype, "field 'textChoosesendtype' and method 'onViewClicked'");
    target.textChoosesendtype = Utils.castView(view, R.id.text_choosesendtype, "field 'textChoosesendtype'", TextView.class);
    sendTypeClickView = view;
    // Debouncing listeners drop clicks that arrive in quick succession, so a double tap does not
    // open the popup or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_address, "field 'textAddress' and method 'onViewClicked'");
    target.textAddress = Utils.castView(view, R.id.text_address, "field 'textAddress'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_order, "field 'submitOrder' and method 'onViewClicked'");
    target.submitOrder = Utils.castView(view, R.id.submit_order, "field 'submitOrder'", Button.class);
    submitClickView = view;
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
    // target is nulled at the end of this method, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTv = null;
    target.ivRight = null;
    target.toolbar = null;
    target.recycler = null;
    target.textChoosesendtype = null;
    target.edtUsername = null;
    target.edtPhone = null;
    target.textAddress = null;
    target.edtAddress = null;
    target.etRemark = null;
    target.submitOrder = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    sendTypeClickView.setOnClickListener(null);
    sendTypeClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}
