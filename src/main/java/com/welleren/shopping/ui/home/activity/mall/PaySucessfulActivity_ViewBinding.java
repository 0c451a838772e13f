/*
 * Wires the pay-success screen's views into the activity. The constructor looks up a list, two
 * text views and a refresh layout by id and stores them in the activity's fields. It then attaches
 * debounced click listeners to three views, and all three call the activity's single onClick
 * handler. Those three views are kept in fields so that unbind can detach their listeners later.
 * unbind clears the fields and listeners and then drops the target, so it works once and a second
 * call throws.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaySucessfulActivity_ViewBinding<T extends PaySucessfulActivity> implements Unbinder {
  protected T target;

  private View view2131296736;

  private View view2131296932;

  private View view2131297003;

  public PaySucessfulActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field if the id is missing from
    // the layout or the view is not of the given class, so the layout must contain every one of
    // these ids.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv_strategy_list, "field 'recycler'", RecyclerView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view2131296736 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_orderdetail, "method 'onClick'");
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared; this guard makes a second unbind fail
    // loudly instead of calling into the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.tv_goods_price = null;
    target.tv_pay_type = null;
    target.smartrefresh = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that reference the activity.
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;

    this.target = null;
  }
}
