/*
 * Binds MonsterRecommendDetailActivity's five view fields by id and routes clicks on bt_shoucang
 * and bt_download to its Onclick method. Each click goes through a DebouncingOnClickListener, so a
 * rapid double tap calls Onclick once. The two buttons are kept in fields so that unbind can
 * remove their listeners and clear the activity's view fields.
 */
package com.welleren.shopping.ui.home.activity.product;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class MonsterRecommendDetailActivity_ViewBinding<T extends MonsterRecommendDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the bt_shoucang view so unbind can detach its listener.
   */
  private View view2131296352;

  /**
   * Holds the bt_download view for the same reason.
   */
  private View view2131296343;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public MonsterRecommendDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // findRequiredView fails when the button id is missing, with a message naming the method
    // 'Onclick'.
    view = Utils.findRequiredView(source, R.id.bt_shoucang, "method 'Onclick'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_download, "method 'Onclick'");
    view2131296343 = view;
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
    // unbind works once: target is cleared at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTv = null;
    target.toolbar = null;
    target.iv_picture = null;
    target.tv_content = null;

    // Removing the listeners stops the buttons from holding the activity through the captured
    // target.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;

    this.target = null;
  }
}
