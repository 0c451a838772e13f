/*
 * Attaches PictureDetailActivity's view fields to views found under the given source view, and
 * routes clicks on the two buttons to the target's Onclick method. unbind undoes all of this: it
 * clears the fields, removes both click listeners and drops the target. The constructor has to run
 * before unbind, and a second unbind call throws IllegalStateException.
 */
package com.welleren.shopping.ui.home.activity.product;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class PictureDetailActivity_ViewBinding<T extends PictureDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the bt_shoucang view so that unbind can detach its click listener later.
   */
  private View view7f080092;

  private View view7f080091;

  public PictureDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing under
    // source, so a layout that lacks any of these views stops binding here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_shoucang, "field 'bt_shoucang' and method 'Onclick'");
    target.bt_shoucang = Utils.castView(view, R.id.bt_shoucang, "field 'bt_shoucang'", Button.class);
    view7f080092 = view;
    // Both listeners pass the clicked view to Onclick, so the target tells the two buttons apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // bt_download gets a listener but no field on the target, so the view reference stored here is
    // the only handle unbind has to clear it.
    view = Utils.findRequiredView(source, R.id.bt_download, "method 'Onclick'");
    view7f080091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and the exception stops a second pass from
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTv = null;
    target.toolbar = null;
    target.iv_picture = null;
    target.tv_content = null;
    target.bt_shoucang = null;

    view7f080092.setOnClickListener(null);
    view7f080092 = null;
    view7f080091.setOnClickListener(null);
    view7f080091 = null;

    this.target = null;
  }
}
