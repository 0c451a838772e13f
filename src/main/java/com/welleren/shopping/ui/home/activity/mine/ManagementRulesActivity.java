/*
 * Shows the management rules page. It fetches agreement content of type 6 from the server, wraps
 * the returned HTML fragment in a full page with a viewport and styles, and loads it into the
 * WebView. After the page finishes loading, an injected script collects image sources and adds tap
 * handlers that call an object named nilei on the page's window. initView starts the fetch, so the
 * WebView is filled only after a 200 response.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.AgreeBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.UIUtils;

/**
 * 管理规则
 */
public class ManagementRulesActivity extends BaseActivity {
    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    WebView webview;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("管理规则");
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initWebview(String s) {
        // The style forces images to the screen width with proportional height and sets div text
        // to 100px. The fragment goes straight into the body, between the style block and the
        // closing tags.
        String android = "<!DOCTYPE HTML html>\n<head><meta charset=\"utf-8\"/>\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n</head>\n<body>\n<style> \nimg{width:100%!important;height:auto!important}\ndiv{font-size:100px}\n </style>"
                + s
                + "</body></html>";
        // JavaScript has to be enabled for the script injected by addJs to run.
        webview.getSettings().setJavaScriptEnabled(true);
        LogUtils.e(android);
        // With a null base URL, relative links and image paths in the fragment have no base to
        // resolve against.
        webview.loadDataWithBaseURL(null, android, "text/html", "UTF-8", null);
        // Each finished page load runs addJs, which adds the image handlers once the images exist
        // in the page.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                addJs(view);

            }
        });
    }

    /**
     * Runs a script that joins every img src into one string, each followed by ";". For example,
     * images a.png and b.png give "a.png;b.png;". It passes that string to
     * window.nilei.getImgArray and makes each image call window.nilei.openImg with its own src
     * when tapped. These calls reach native code only if an object is exposed to the page under
     * the name nilei.
     */
    private void addJs(WebView view) {
        view.loadUrl("javascript:(function  pic(){" +
                "var imgList = \"\";" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "var img = imgs[i];" +
                "imgList = imgList + img.src +\";\";" +
                "img.onclick = function(){" +
                "window.nilei.openImg(this.src);" +
                "}}" +
                "window.nilei.getImgArray(imgList);" +
                "})()");


    }

    /**
     * Requests agreement content with the argument 6. On code 200 the result's context string
     * becomes the page body; other codes and errors leave the WebView empty, and errors are only
     * logged.
     */
    private void getData() {
        RetrofitUtils.execute(RetrofitUtils
                .newIntance("http://www.shop.example:8080")
                .getAgree(6), new Callback<AgreeBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(AgreeBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    initWebview(bean.getResult().getContext());
                }
            }
        });
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_managementrules;
    }
}
