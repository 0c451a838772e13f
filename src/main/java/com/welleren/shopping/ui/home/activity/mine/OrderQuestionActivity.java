/*
 * Reads both intent extras in initData. One sets the toolbar text and the other is rendered in an
 * HtmlTextView, whose HtmlHttpImageGetter loads referenced images over HTTP. The screen makes no
 * server calls of its own, so the caller must supply both extras.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.UIUtils;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Shows a titled HTML content page passed in via the intent extras.
 */
public class OrderQuestionActivity extends BaseActivity {

    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    HtmlTextView html_text;
    private int type = 1;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        toolbarTitle.setText(intent.getStringExtra("title"));
        // HtmlHttpImageGetter fetches the images named in the HTML and draws them inline in
        // html_text once they arrive.
        html_text.setHtml(intent.getStringExtra("content"), new HtmlHttpImageGetter(html_text));
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_orderqusetiondetail;
    }
}
