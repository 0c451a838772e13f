/*
 * Connects an ExamineActivity to its layout. The constructor finds each view by id and writes it
 * into the target's fields. It makes the date label clickable and forwards taps to
 * target.onViewClicked() with no argument, since the date label is the only clickable view.
 * unbind() clears those fields, removes the listener and drops the target; a second call throws
 * IllegalStateException.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamineActivity_ViewBinding<T extends ExamineActivity> implements Unbinder {
  protected T target;

  /**
   * The date label is kept here because unbind() nulls target.textDate before it removes the
   * listener.
   */
  private View boundTextDate;

  public ExamineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tablayout'", TabLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The view is found and cast in two steps so the raw reference can be stored and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.text_date, "field 'textDate' and method 'onViewClicked'");
    target.textDate = Utils.castView(view, R.id.text_date, "field 'textDate'", TextView.class);
    boundTextDate = view;
    // The debouncing listener collapses rapid repeated taps, so at most one picker opens per burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTv = null;
    target.toolbar = null;
    target.tablayout = null;
    target.recycler = null;
    target.smartrefresh = null;
    target.ivRight = null;
    target.textDate = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    boundTextDate.setOnClickListener(null);
    boundTextDate = null;

    this.target = null;
  }
}
