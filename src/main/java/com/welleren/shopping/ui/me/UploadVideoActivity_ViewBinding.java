/*
 * Attaches the views of the video upload screen to an UploadVideoActivity. The constructor looks
 * up each required view by id in source, casts it and stores it on the target. It also gives the
 * upload image a debounced click handler that calls the target's onViewClicked. unbind reverses
 * all of this by clearing those fields, removing the click handler and dropping the target, so it
 * may run only once per binding.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class UploadVideoActivity_ViewBinding<T extends UploadVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the upload image view so that unbind can remove its click listener after the target's
   * own field has been cleared.
   */
  private View view2131296519;

  public UploadVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception if the view is missing from source or has another type, and
    // the message names the quoted field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    // The upload image is fetched as a plain View first, so the same object receives both the
    // field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.img_uploadvideo, "field 'imgUploadvideo' and method 'onViewClicked'");
    target.imgUploadvideo = Utils.castView(view, R.id.img_uploadvideo, "field 'imgUploadvideo'", ImageView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'textProgress'", TextView.class);
    target.linearProgress = Utils.findRequiredViewAsType(source, R.id.linear_progress, "field 'linearProgress'", LinearLayout.class);
    target.linearUpload = Utils.findRequiredViewAsType(source, R.id.linear_upload, "field 'linearUpload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbarTitle = null;
    target.rightTv = null;
    target.ivRight = null;
    target.toolbar = null;
    target.textTop = null;
    target.imgUploadvideo = null;
    target.btnSave = null;
    target.progressbar = null;
    target.textProgress = null;
    target.linearProgress = null;
    target.linearUpload = null;

    // The listener is removed through the kept reference because target.imgUploadvideo is already
    // null at this point.
    view2131296519.setOnClickListener(null);
    view2131296519 = null;

    this.target = null;
  }
}
