/*
 * ButterKnife binding that assigns GetManagerActivity's eight view fields from a root view and
 * clears them again. The constructor looks up each id as a required view of the expected type.
 * unbind sets the same fields to null and drops the target reference, so it can succeed only once
 * per binding.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetManagerActivity_ViewBinding<T extends GetManagerActivity> implements Unbinder {
  protected T target;

  public GetManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted
    // string names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tablayout'", TabLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", EditText.class);
    target.sp_agenet = Utils.findRequiredViewAsType(source, R.id.sp_agenet, "field 'sp_agenet'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTv = null;
    target.toolbar = null;
    target.tablayout = null;
    target.recycler = null;
    target.smartrefresh = null;
    target.tv_like = null;
    target.sp_agenet = null;

    this.target = null;
  }
}
