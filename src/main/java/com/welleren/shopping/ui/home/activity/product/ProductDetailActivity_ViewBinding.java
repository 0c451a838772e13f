package com.welleren.shopping.ui.home.activity.product;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.welleren.shopping.view.SlidViewpager;

/**
 * Binds the detail layout's views into ProductDetailActivity's fields and routes six clicks to
 * onViewClicked(View). unbind() undoes all of it and may run only once.
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These six fields hold the clickable views so unbind() can detach their listeners after the
   * target fields are nulled.
   */
  private View view2131296505;

  private View view2131296855;

  private View view2131296883;

  private View view2131296845;

  private View view2131296856;

  private View view2131296884;

  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired* calls throw if the id is missing from the inflated layout. The quoted
    // string names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", SlidViewpager.class);
    view = Utils.findRequiredView(source, R.id.img_back2, "field 'imgBack2' and method 'onViewClicked'");
    target.imgBack2 = Utils.castView(view, R.id.img_back2, "field 'imgBack2'", ImageView.class);
    view2131296505 = view;
    // All six listeners pass the clicked view through unchanged, so onViewClicked must tell them
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
    target.textIndicator = Utils.findRequiredViewAsType(source, R.id.text_indicator, "field 'textIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_basket, "field 'textBasket' and method 'onViewClicked'");
    target.textBasket = Utils.castView(view, R.id.text_basket, "field 'textBasket'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share, "field 'textShare' and method 'onViewClicked'");
    target.textShare = Utils.castView(view, R.id.text_share, "field 'textShare'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_addbasket, "field 'textAddbasket' and method 'onViewClicked'");
    target.textAddbasket = Utils.castView(view, R.id.text_addbasket, "field 'textAddbasket'", TextView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_buy, "field 'textBuy' and method 'onViewClicked'");
    target.textBuy = Utils.castView(view, R.id.text_buy, "field 'textBuy'", TextView.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relative_pic = Utils.findRequiredViewAsType(source, R.id.relative_pic, "field 'relative_pic'", RelativeLayout.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textGoodsname = Utils.findRequiredViewAsType(source, R.id.text_goodsname, "field 'textGoodsname'", TextView.class);
    target.textSaled = Utils.findRequiredViewAsType(source, R.id.text_saled, "field 'textSaled'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.text_spaceid, "field 'textSpaceid' and method 'onViewClicked'");
    target.textSpaceid = Utils.castView(view, R.id.text_spaceid, "field 'textSpaceid'", TextView.class);
    view2131296884 = view;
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
    // this.target is nulled at the end, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.imgBack2 = null;
    target.linearTop = null;
    target.textIndicator = null;
    target.textBasket = null;
    target.textShare = null;
    target.textAddbasket = null;
    target.textBuy = null;
    target.relative_pic = null;
    target.textPrice = null;
    target.textGoodsname = null;
    target.textSaled = null;
    target.webview = null;
    target.textSpaceid = null;

    // Removing each listener drops the view's reference to the anonymous class and, through it, to
    // the activity.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;

    this.target = null;
  }
}
