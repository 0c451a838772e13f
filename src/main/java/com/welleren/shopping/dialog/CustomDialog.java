/*
 * A two-button dialog whose title and button texts come from setString; the left button only
 * dismisses it, and the right button passes the click to an optional OnRightClickListener. The
 * texts may be set before or after the dialog is created, because forString writes them into the
 * views only once onCreate has looked those views up.
 */
package com.welleren.shopping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welleren.shopping.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);

    }

    public TextView tv_title, tv_left, tv_right;
    String title, left, right;

    public void setString(String title, String left, String right) {
        this.title = title;
        this.left = left;
        this.right = right;
        forString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        tv_title = findViewById(R.id.tv_title);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        forString();

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss here, so the listener decides whether the dialog closes.
                if (onRightClickListener!=null){
                    onRightClickListener.onClick();
                }
            }
        });

    }

    /**
     * Does nothing until onCreate has assigned tv_title, so a setString call made before show()
     * only stores the strings and onCreate applies them later.
     */
    private void forString() {
        if (tv_title != null) {
            tv_title.setText(title);
            tv_left.setText(left);
            tv_right.setText(right);
        }

    }

    CustomDialog.OnRightClickListener onRightClickListener;

    public void setOnRightClickListener(CustomDialog.OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public interface OnRightClickListener {
        void onClick();
    }


}
