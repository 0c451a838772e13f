/*
 * Binds the agent screen's views into the fragment's package-visible fields by id and routes taps
 * on the checkout button to the fragment's OnClick. The constructor does every lookup, each
 * requiring the view to exist with the stated type; unbind clears the same fields and the button's
 * listener.
 */
package com.welleren.shopping.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AgentFragment_ViewBinding<T extends AgentFragment> implements Unbinder {
  protected T target;

  private View btBuyView;

  public AgentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is missing from the layout or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv_mall_list, "field 'recycler'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.sp_agenet = Utils.findRequiredViewAsType(source, R.id.sp_agenet, "field 'sp_agenet'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'bt_buy' and method 'OnClick'");
    target.bt_buy = Utils.castView(view, R.id.bt_buy, "field 'bt_buy'", Button.class);
    // The button view is kept so unbind can detach its listener.
    btBuyView = view;
    // The debouncing listener ignores a repeat tap that follows too quickly, so one quick double
    // tap starts one checkout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bt_price = Utils.findRequiredViewAsType(source, R.id.bt_price, "field 'bt_price'", TextView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.all_checkbox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'all_checkbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recycler = null;
    target.smartrefresh = null;
    target.sp_agenet = null;
    target.bt_buy = null;
    target.bt_price = null;
    target.ll_check = null;
    target.all_checkbox = null;

    btBuyView.setOnClickListener(null);
    btBuyView = null;

    this.target = null;
  }
}
