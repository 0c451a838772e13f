/*
 * Connects MyBankcardActivity's toolbar views, RecyclerView and add-card button to its layout, and
 * routes add-card taps to onViewClicked(View). unbind clears these fields and the listener, and it
 * may be called only once.
 */
package com.welleren.shopping.ui.me.wallet;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class MyBankcardActivity_ViewBinding<T extends MyBankcardActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the add-card listener.
   */
  private View btAddCardView;

  public MyBankcardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only the RecyclerView itself is bound here; the row views the activity listens to are
    // handled through its adapter, not by this binding.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_card, "field 'btAddCard' and method 'onViewClicked'");
    target.btAddCard = Utils.castView(view, R.id.bt_add_card, "field 'btAddCard'", Button.class);
    btAddCardView = view;
    // Debounced, so a quick double tap calls onViewClicked once.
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTv = null;
    target.ivRight = null;
    target.toolbar = null;
    target.recycler = null;
    target.btAddCard = null;

    btAddCardView.setOnClickListener(null);
    btAddCardView = null;

    this.target = null;
  }
}
