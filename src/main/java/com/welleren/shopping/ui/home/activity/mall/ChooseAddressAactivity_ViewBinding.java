/*
 * Connects the region-picking screen's layout to its fields. The constructor looks up the
 * recycler, confirm button and title by id, and sends clicks on the confirm button and the back
 * area through debouncing listeners to target.OnClick. unbind clears those fields and listeners
 * and may run only once.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class ChooseAddressAactivity_ViewBinding<T extends ChooseAddressAactivity> implements Unbinder {
  protected T target;

  private View tvSureView;

  private View rlBackView;

  public ChooseAddressAactivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'OnClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    // Kept so that unbind can detach this view's click listener.
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tv_sure = null;
    target.tv_title = null;

    // The stored view references are used here because the target's own fields were just nulled.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
