/*
 * Attaches the income list's RecyclerView and refresh layout to the fragment's fields with
 * ButterKnife, and nulls them on unbind.
 */
package com.welleren.shopping.ui.me.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleren.shopping.R;
import com.welleren.shopping.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletGetFragment_ViewBinding<T extends WalletGetFragment> implements Unbinder {
  protected T target;

  public WalletGetFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or mistyped view for either id raises an exception that names the field it was
    // meant for.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PowerfulRecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so calling it again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartrefresh = null;

    this.target = null;
  }
}
