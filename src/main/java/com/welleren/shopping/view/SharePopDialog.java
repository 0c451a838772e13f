/*
 * Offers sharing a web link to WeChat. showDialog builds a bottom dialog with chat, moments and
 * cancel buttons, and onClick turns a choice into a WeChat webpage message sent through the open
 * SDK. title, url and desc are fixed by the constructor, while showDialog stores the activity for
 * share to use, so showDialog must come before any click.
 */
package com.welleren.shopping.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welleren.shopping.R;

/**
 * 分享链接到微信好友或朋友圈
 */
public class SharePopDialog implements View.OnClickListener {
    private String title, url, desc;
    private Activity activity;
    private Dialog dialog;

    public SharePopDialog(String title, String url, String desc) {
        this.title = title;
        this.url = url;
        this.desc = desc;
    }

    public void showDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.view_share_pop);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.share_wechat).setOnClickListener(this);
        dialog.findViewById(R.id.share_moments).setOnClickListener(this);
        dialog.findViewById(R.id.share_cancel).setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wechat:
                // WXSceneSession sends to a single chat and WXSceneTimeline posts to moments; any
                // other button, including cancel, only closes the dialog.
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.share_moments:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    private void share(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Adding the current time makes the transaction string differ from request to request, so
        // replies can be told apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID");
        // The API object is created and registered with the app id on every share rather than kept
        // between shares.
        api.registerApp("WECHAT_APP_ID");
        api.sendReq(req);
    }
}
