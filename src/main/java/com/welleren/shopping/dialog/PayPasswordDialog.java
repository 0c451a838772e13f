/*
 * Collects a pay password through a PasswordInputEdt, hands the finished input to an
 * OnRightClickListener as a plain string, and then closes itself. setData only stores the
 * activity, order id and user id on the dialog.
 */
package com.welleren.shopping.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.welleren.shopping.R;

import lsp.com.lib.PasswordInputEdt;

/**
 * description：付款密码
 */
public class PayPasswordDialog extends Dialog {
    public PayPasswordDialog(Context context) {
        super(context);
    }

    private Activity activity;
    private int orderId, userId;
    public void setData(Activity activity,int orderId,int userId){
        this.activity=activity;
        this.orderId=orderId;
        this.userId=userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_psd);
        edt=findViewById(R.id.edt);
        // Fires when PasswordInputEdt reports the input is complete. The listener receives the raw
        // content before the dialog dismisses, so any follow-up work must not need this dialog to
        // stay open.
        edt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String content) {
                if (onRightClickListener!=null){
                    onRightClickListener.onClick(content);
                }
                dismiss();


            }
        });

    }


    PasswordInputEdt edt;

    OnRightClickListener onRightClickListener;

    public void setOnRightClickListener(PayPasswordDialog.OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public interface OnRightClickListener {
        void onClick(String s);
    }
}
