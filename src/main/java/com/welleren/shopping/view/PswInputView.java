/*
 * Turns an EditText into a six-digit numeric password field that calls a listener as soon as the
 * sixth digit is entered. init sets the input type, a length limit and a text watcher, and both
 * constructors run it.
 */
package com.welleren.shopping.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 支付密码输入框：输满6位数字后回调
 */
public class PswInputView extends AppCompatEditText {
    private static final int PSW_LENGTH = 6;
    private InputCallBack inputCallBack;

    public PswInputView(Context context) {
        super(context);
        init();
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter blocks a seventh character, so the text can reach 6 characters but
        // never go past it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PSW_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The callback fires on every change that leaves exactly 6 characters, so deleting
                // one digit and typing it again reports a second time; with no callback set, input
                // is simply kept.
                if (s.length() == PSW_LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
