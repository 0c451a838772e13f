/*
 * Connects views in a PersionSeetingActivity layout to the activity's fields. The constructor
 * looks up each required view by id and casts it to the field type. It also hooks the head, name
 * and sex rows to the activity's onViewClicked. unbind clears the fields and listeners so the
 * activity no longer references the views.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class PersionSeetingActivity_ViewBinding<T extends PersionSeetingActivity> implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable rows are held here only so unbind can remove their listeners.
   */
  private View llHeadView;

  private View llNameView;

  private View llSexView;

  public PersionSeetingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    // Throws if the layout has no view with this id; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    // The debouncing listener drops a click that follows too soon after an earlier one. It passes
    // the clicked view, which lets the single handler tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time row is bound as a field but gets no click listener.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textSetpassword = Utils.findRequiredViewAsType(source, R.id.text_setpassword, "field 'textSetpassword'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTv = null;
    target.toolbar = null;
    target.imgHead = null;
    target.llHead = null;
    target.llName = null;
    target.llSex = null;
    target.llTime = null;
    target.textName = null;
    target.textSetpassword = null;

    // Removing the listeners drops the inner classes that capture target, so the views no longer
    // keep the activity reachable.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
