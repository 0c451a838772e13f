/*
 * Wires the views of a VideoPlayActivity layout into that activity's fields and routes clicks on
 * the right-hand icon and the download button to its onViewClicked method. The constructor looks
 * up each required view by id in the source view, casts it and stores it on the target. It also
 * keeps the two clickable views so unbind can later detach their listeners. Unbind may succeed
 * only once, since a second call throws.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.welleren.shopping.R;

public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  private View view2131296546;

  private View view2131296343;

  public VideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source; the descriptive string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131296546 = view;
    // DebouncingOnClickListener suppresses a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_download, "field 'btDownload' and method 'onViewClicked'");
    target.btDownload = Utils.castView(view, R.id.bt_download, "field 'btDownload'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.myJzvdStd, "field 'myJzvdStd'", JzvdStd.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag: it is nulled at the end of this method, so a
    // second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRight = null;
    target.btDownload = null;
    target.myJzvdStd = null;
    target.tv_content = null;
    target.toolbarTitle = null;
    target.rightTv = null;
    target.toolbar = null;

    // Clearing the listeners drops the anonymous callbacks that hold the activity.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;

    this.target = null;
  }
}
