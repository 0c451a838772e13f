/*
 * Assigns the order list screen's tab bar, list, refresh layout and search box to the activity's
 * fields, and routes clicks on the back icon and the search text to ViewClick. unbind clears the
 * fields and removes those click listeners.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListDetailActivity_ViewBinding<T extends OrderListDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener set on this view.
   */
  private View view2131296504;

  private View view2131296880;

  public OrderListDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'ViewClick'");
    view2131296504 = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, so a double tap
    // calls ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "method 'ViewClick'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.recycler = null;
    target.smartrefresh = null;
    target.tv_like = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;

    this.target = null;
  }
}
