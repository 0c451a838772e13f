/*
 * Dialog that asks the user to log in. The cancel button only closes it; the login button starts
 * the login screen through LoginActivity and then closes the dialog.
 */
package com.welleren.shopping.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welleren.shopping.R;
import com.welleren.shopping.ui.login.LoginActivity;

/**
 * 未登录提示，去登录或取消
 */
public class LoginDialog extends Dialog {
    /**
     * Must be an Activity, because the login click casts it; any other Context throws
     * ClassCastException on that click.
     */
    private Context context;

    public LoginDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, since window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        TextView tv_cancel = findViewById(R.id.tv_login_cancel);
        TextView tv_login = findViewById(R.id.tv_login);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches login from the host activity before dismissing, so the activity
                // reference is still in use while the dialog closes.
                LoginActivity.startActivityForLogin((Activity) context);
                dismiss();
            }
        });
    }
}
