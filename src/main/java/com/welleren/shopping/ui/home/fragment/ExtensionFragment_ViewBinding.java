/*
 * Wires three views from ExtensionFragment's inflated layout into the fragment's fields and sends
 * taps on the extension button to its onViewClicked(), while unbind() reverses this. The
 * constructor must run on the inflated view before the fields are read. unbind() may run only
 * once.
 */
package com.welleren.shopping.ui.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class ExtensionFragment_ViewBinding<T extends ExtensionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btExtension so that unbind() can still detach the listener after the
   * field has been nulled.
   */
  private View btExtensionClickView;

  public ExtensionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgECode = Utils.findRequiredViewAsType(source, R.id.img_e_code, "field 'imgECode'", ImageView.class);
    target.linearSave = Utils.findRequiredViewAsType(source, R.id.linear_save, "field 'linearSave'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_extension, "field 'btExtension' and method 'onViewClicked'");
    target.btExtension = Utils.castView(view, R.id.bt_extension, "field 'btExtension'", Button.class);
    btExtensionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind(), so a second call throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgECode = null;
    target.linearSave = null;
    target.btExtension = null;

    btExtensionClickView.setOnClickListener(null);
    btExtensionClickView = null;

    this.target = null;
  }
}
