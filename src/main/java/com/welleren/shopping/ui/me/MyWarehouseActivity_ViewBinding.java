/*
 * Binds a MyWarehouseActivity's back area, toolbar, list, refresh layout, check row, buy button
 * and all-checkbox image from the given root view. Clicks on the back area and on the buy button
 * both reach the activity's onViewClicked through debouncing listeners, so that method has to tell
 * the two apart by view. unbind nulls all seven fields, removes both listeners and clears target;
 * a second call throws.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWarehouseActivity_ViewBinding<T extends MyWarehouseActivity> implements Unbinder {
  protected T target;

  /**
   * Stored apart from target.rlBack so unbind can remove the listener after the activity's field
   * is nulled; btBuyView does the same for bt_buy.
   */
  private View rlBackView;

  private View btBuyView;

  public MyWarehouseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler so that the error for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'bt_buy' and method 'onViewClicked'");
    target.bt_buy = Utils.castView(view, R.id.bt_buy, "field 'bt_buy'", Button.class);
    btBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the back area and bt_buy get listeners here; all_checkbox and ll_check are bound
    // without one.
    target.all_checkbox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'all_checkbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.smartrefresh = null;
    target.ll_check = null;
    target.bt_buy = null;
    target.all_checkbox = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btBuyView.setOnClickListener(null);
    btBuyView = null;

    this.target = null;
  }
}
