/*
 * Binds ShoppingFragment's view fields and click handlers to its inflated layout, and undoes that
 * on unbind. The constructor looks up each view by id and casts it to the field's type. Nine
 * clickable views get a debouncing listener that forwards the click to onViewClicked, and each is
 * also kept in a private field here. unbind nulls the fragment's view fields, detaches those nine
 * listeners and drops the target, so it can succeed only once per binding.
 */
package com.welleren.shopping.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.welleren.shopping.R;
import com.welleren.shopping.view.MyScrollView;
import com.welleren.shopping.view.MyTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ShoppingFragment_ViewBinding<T extends ShoppingFragment> implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131296581;

  private View view2131296573;

  private View view2131296629;

  private View view2131296637;

  private View view2131296910;

  private View view2131296620;

  private View view2131296485;

  private View view2131296638;

  private View view2131296551;

  @UiThread
  public ShoppingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the layout lacks the id
    // or the view has another type, so every listed view must exist in the layout.
    target.rv_star_list = Utils.findRequiredViewAsType(source, R.id.rv_star_list, "field 'rv_star_list'", RecyclerView.class);
    target.rv_strategy_list = Utils.findRequiredViewAsType(source, R.id.rv_strategy_list, "field 'rv_strategy_list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStarProduct = Utils.findRequiredViewAsType(source, R.id.tv_star_product, "field 'tvStarProduct'", MyTextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Views that are both a field and a click target are looked up once, cast into the field,
    // stored for unbind and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_go_product, "field 'linearGoProduct' and method 'onViewClicked'");
    target.linearGoProduct = Utils.castView(view, R.id.linear_go_product, "field 'linearGoProduct'", LinearLayout.class);
    view2131296581 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_beautiful_buy, "field 'linearBeautifulBuy' and method 'onViewClicked'");
    target.linearBeautifulBuy = Utils.castView(view, R.id.linear_beautiful_buy, "field 'linearBeautifulBuy'", LinearLayout.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_orders, "field 'llPendingOrders' and method 'onViewClicked'");
    target.llPendingOrders = Utils.castView(view, R.id.ll_pending_orders, "field 'llPendingOrders'", LinearLayout.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", RelativeLayout.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", RelativeLayout.class);
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
    // These views have no field in the fragment; only the forwarding click handler is attached.
    view = Utils.findRequiredView(source, R.id.ll_spuer_all, "method 'onViewClicked'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_search, "method 'onViewClicked'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master_recommended, "method 'onViewClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_to_more, "method 'onViewClicked'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star_goods, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_play, "method 'onViewClicked'");
    view2131296551 = view;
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
    // A binding can be cleared once; a second call throws instead of touching already nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, the fragment's getData callbacks see smartrefresh as null and skip all
    // view work.
    target.rv_star_list = null;
    target.rv_strategy_list = null;
    target.toolbar = null;
    target.tvStarProduct = null;
    target.banner = null;
    target.linearGoProduct = null;
    target.linearBeautifulBuy = null;
    target.llPendingOrders = null;
    target.scrollview = null;
    target.smartrefresh = null;
    target.iv_video = null;
    target.ll_video = null;
    target.ll_img = null;
    target.jz_video = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // forwarding listener.
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;

    this.target = null;
  }
}
