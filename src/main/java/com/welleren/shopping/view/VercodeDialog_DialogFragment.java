/*
 * Shows a code-entry dialog and reports back through its host activity. The get-code link starts a
 * countdown and calls DialogListener2.onComplete2, and the confirm button passes the trimmed code
 * to DialogListener.onComplete. The host is cast to each interface at click time, so an activity
 * lacking either one fails with a ClassCastException on that tap.
 */
package com.welleren.shopping.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welleren.shopping.R;
import com.welleren.utils.TimeUtils;
import com.welleren.utils.ToastUtil;

/**
 * 短信验证码输入框，所在的Activity需实现DialogListener和DialogListener2
 */
public class VercodeDialog_DialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot false leaves adding the view to the dialog window to DialogFragment.
        View view = inflater.inflate(R.layout.view_vercode_dialog, container, false);
        EditText edtVercode = view.findViewById(R.id.vercode_edit);
        TextView textGetcode = view.findViewById(R.id.vercode_get);
        textGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                TimeUtils timeUtils = new TimeUtils(getActivity(), textGetcode, "获取验证码", 1);
                timeUtils.RunTimer();
                ((DialogListener2) getActivity()).onComplete2();
            }
        });
        view.findViewById(R.id.vercode_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交验证码
                String vercode = edtVercode.getText().toString().trim();
                // An empty or whitespace-only entry only shows a toast and leaves the dialog open;
                // nothing here dismisses the dialog after onComplete either.
                if (TextUtils.isEmpty(vercode)) {
                    ToastUtil.show(getActivity(), "请填写验证码");
                    return;
                }
                ((DialogListener) getActivity()).onComplete(vercode);
            }
        });
        return view;
    }

    public interface DialogListener {
        void onComplete(String vercode);
    }

    public interface DialogListener2 {
        void onComplete2();
    }
}
