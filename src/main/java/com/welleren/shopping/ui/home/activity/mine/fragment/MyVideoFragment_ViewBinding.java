/*
 * Connects MyVideoFragment's recycler and smartrefresh fields to views inside an inflated layout,
 * then clears them again. The constructor looks up both ids in `source` as required views of the
 * declared types. unbind nulls both fields and the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.welleren.shopping.ui.home.activity.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoFragment_ViewBinding<T extends MyVideoFragment> implements Unbinder {
  protected T target;

  public MyVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartrefresh = null;

    this.target = null;
  }
}
