/*
 * Binds ShoppingMallFragment's view fields to layout ids, routes clicks on the buy, manage and
 * delete views to onViewClicked, and undoes all of this in unbind. Each required lookup throws if
 * the id is absent or of the wrong type, naming the field in its message. The three clickable
 * views are kept so unbind can detach their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.welleren.shopping.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingMallFragment_ViewBinding<T extends ShoppingMallFragment> implements Unbinder {
  /**
   * Fragment that receives the views; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View btBuyView;

  private View tvManagerView;

  private View btDelMallView;

  public ShoppingMallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The recycler field is bound to the rv_mall_list id.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv_mall_list, "field 'recycler'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.bt_price = Utils.findRequiredViewAsType(source, R.id.bt_price, "field 'bt_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'bt_buy' and method 'onViewClicked'");
    target.bt_buy = Utils.castView(view, R.id.bt_buy, "field 'bt_buy'", Button.class);
    btBuyView = view;
    // ButterKnife's debouncing listener forwards the click to the fragment's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'onViewClicked'");
    target.tv_manager = Utils.castView(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.ll_manager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.all_checkbox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'all_checkbox'", ImageView.class);
    // The delete button gets only a click handler, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.bt_del_mall, "method 'onViewClicked'");
    btDelMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recycler = null;
    target.smartrefresh = null;
    target.bt_price = null;
    target.bt_buy = null;
    target.tv_manager = null;
    target.ll_order = null;
    target.ll_manager = null;
    target.ll_check = null;
    target.all_checkbox = null;

    // Listeners are removed so the views no longer reach the fragment.
    btBuyView.setOnClickListener(null);
    btBuyView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    btDelMallView.setOnClickListener(null);
    btDelMallView = null;

    // Cleared last so that a repeated call hits the guard above.
    this.target = null;
  }
}
