/*
 * Connects the address screen's list, refresh layout and platform-save text view to the activity's
 * fields. It also routes clicks on three views to the activity's onViewClicked. The platform-save
 * view is looked up once and serves as both a field and a click source. The constructor must run
 * before the activity uses any bound field. unbind clears fields and listeners and works only
 * once.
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

public class ReceivingAddressActivity_ViewBinding<T extends ReceivingAddressActivity> implements Unbinder {
  protected T target;

  private View view2131296992;

  private View view2131296334;

  private View view2131296736;

  public ReceivingAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_address_list, "field 'recyclerView'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    // A single lookup serves both the field and the listener; castView then throws, naming the
    // field, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save_pingtai, "field 'tv_save_pingtai' and method 'onViewClicked'");
    target.tv_save_pingtai = Utils.castView(view, R.id.tv_save_pingtai, "field 'tv_save_pingtai'", TextView.class);
    view2131296992 = view;
    // All three listeners forward to the same onViewClicked, which tells the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_address, "method 'onViewClicked'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartrefresh = null;
    target.tv_save_pingtai = null;

    // Listeners are detached before the references are dropped, so the views no longer keep the
    // activity reachable.
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;

    this.target = null;
  }
}
