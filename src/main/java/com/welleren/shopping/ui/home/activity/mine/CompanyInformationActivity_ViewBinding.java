/*
 * Connects a CompanyInformationActivity to the views of its layout. The constructor finds each
 * view by id, stores it in the matching field of the target, and attaches click listeners to three
 * LinearLayout rows and the submit TextView. All four listeners forward to
 * target.onViewClicked(View). unbind() reverses this by nulling every field, detaching the four
 * listeners and dropping the target, so it can run only once per binding.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

/**
 * T lets this binding serve CompanyInformationActivity or a subclass. The constructor writes the
 * target's fields directly, so those fields must be visible from this package.
 */
public class CompanyInformationActivity_ViewBinding<T extends CompanyInformationActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here as well as in the target, because unbind() nulls the
   * target's fields before it detaches the listeners and still needs these references.
   */
  private View boundLinearYinyezhizhao;

  private View boundLinearCardTop;

  private View boundLinearCardBack;

  private View boundTxtSubmit;

  public CompanyInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has a different
    // type. The quoted description names the field in that exception's message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.imgYinyezhizhao = Utils.findRequiredViewAsType(source, R.id.img_yinyezhizhao, "field 'imgYinyezhizhao'", ImageView.class);
    // Finding and casting are done in two steps so the raw view can be kept in
    // boundLinearYinyezhizhao and given a listener. The description also names onViewClicked
    // because this view feeds that method.
    view = Utils.findRequiredView(source, R.id.linear_yinyezhizhao, "field 'linearYinyezhizhao' and method 'onViewClicked'");
    target.linearYinyezhizhao = Utils.castView(view, R.id.linear_yinyezhizhao, "field 'linearYinyezhizhao'", LinearLayout.class);
    boundLinearYinyezhizhao = view;
    // The debouncing listener collapses rapid repeated taps into one call. The tapped view is
    // passed on, so onViewClicked can tell the three rows and the submit button apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCardTop = Utils.findRequiredViewAsType(source, R.id.img_card_top, "field 'imgCardTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_card_top, "field 'linearCardTop' and method 'onViewClicked'");
    target.linearCardTop = Utils.castView(view, R.id.linear_card_top, "field 'linearCardTop'", LinearLayout.class);
    boundLinearCardTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCardBack = Utils.findRequiredViewAsType(source, R.id.img_card_back, "field 'imgCardBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_card_back, "field 'linearCardBack' and method 'onViewClicked'");
    target.linearCardBack = Utils.castView(view, R.id.linear_card_back, "field 'linearCardBack'", LinearLayout.class);
    boundLinearCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editBussnessname = Utils.findRequiredViewAsType(source, R.id.edit_bussnessname, "field 'editBussnessname'", EditText.class);
    target.editCreditCode = Utils.findRequiredViewAsType(source, R.id.edit_creditCode, "field 'editCreditCode'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.editBanknum = Utils.findRequiredViewAsType(source, R.id.edit_banknum, "field 'editBanknum'", EditText.class);
    // The submit button follows the same pattern as the three rows and reaches the same
    // onViewClicked(View) method.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    boundTxtSubmit = view;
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
    // After a first unbind() the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTv = null;
    target.toolbar = null;
    target.ivRight = null;
    target.textTop = null;
    target.imgYinyezhizhao = null;
    target.linearYinyezhizhao = null;
    target.imgCardTop = null;
    target.linearCardTop = null;
    target.imgCardBack = null;
    target.linearCardBack = null;
    target.editBussnessname = null;
    target.editCreditCode = null;
    target.edtAddress = null;
    target.editBanknum = null;
    target.txtSubmit = null;

    // The anonymous listeners capture target, so clearing them lets the views stop referring to
    // the activity.
    boundLinearYinyezhizhao.setOnClickListener(null);
    boundLinearYinyezhizhao = null;
    boundLinearCardTop.setOnClickListener(null);
    boundLinearCardTop = null;
    boundLinearCardBack.setOnClickListener(null);
    boundLinearCardBack = null;
    boundTxtSubmit.setOnClickListener(null);
    boundTxtSubmit = null;

    this.target = null;
  }
}
