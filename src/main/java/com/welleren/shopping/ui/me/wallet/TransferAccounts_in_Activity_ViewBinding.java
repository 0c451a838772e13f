/*
 * Connects TransferAccounts_in_Activity to its layout. It looks up each view by id in the source
 * view, and the findRequired calls fail with the field's description if a view is missing or has
 * the wrong type. Clicks on the transfer button go through a debouncing listener to onViewClicked.
 * unbind nulls every bound field, removes that listener and clears target, so it can run only
 * once.
 */
package com.welleren.shopping.ui.me.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class TransferAccounts_in_Activity_ViewBinding<T extends TransferAccounts_in_Activity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener after the field on target has been cleared.
     */
    private View btnTransferView;

    public TransferAccounts_in_Activity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtId = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'edtId'", EditText.class);
        target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onViewClicked'");
        target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
        btnTransferView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open the
        // verification dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.rightTv = null;
        target.toolbar = null;
        target.edtId = null;
        target.edtNum = null;
        target.btnTransfer = null;
        target.ivRight = null;
        target.edtName = null;

        // Removing the listener drops the listener's reference to the activity.
        btnTransferView.setOnClickListener(null);
        btnTransferView = null;

        this.target = null;
    }
}
