/*
 * Wires a TeachVedioActivity to its layout. The constructor looks up the title text, the
 * right-hand text, the toolbar, the tab strip and the pager in the given root view and stores them
 * in the activity's fields. It also sends clicks on the right-hand text to the activity's
 * onViewClicked. unbind undoes this by nulling those fields and removing the click listener. It
 * can run only once, because a second call finds target already null and throws.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class TeachVedioActivity_ViewBinding<T extends TeachVedioActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.rightTv because unbind nulls the activity's field before it removes the
   * listener, so it still needs this handle.
   */
  private View rightTvView;

  public TeachVedioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTv = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;

    this.target = null;
  }
}
