/*
 * A bottom-anchored payment chooser for one order. The caller supplies the order through setPrice
 * and the user ticks one of three checkboxes. bt_buy then routes on the type field to one of three
 * paths: a password-protected balance payment (3), an Alipay SDK payment (1), or a WXPayUtils
 * payment (2, the default). Results come back in three ways: Retrofit callbacks for balance pay, a
 * Handler message from a worker thread for Alipay, and an EventBus EventMessage for the online
 * result. Each path ends by opening PaySucessfulActivity or OrderDetailActivity.
 */
package com.welleren.shopping.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.welleren.shopping.Bean.EventMessage;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Bean.UserWalletBean;
import com.welleren.shopping.Bean.WeChatPayInfoBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.activity.mall.PaySucessfulActivity;
import com.welleren.shopping.ui.me.PhoneCodeActivity;
import com.welleren.shopping.ui.order.OrderDetailActivity;
import com.welleren.shopping.wxapi.WXPayUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.MD5Util;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ImageView order_cancel;
    private TextView tv_order_price, tv_yue;
    private CheckBox cb_weixin, cb_zhifubao, cb_yue;
    private Button bt_buy;

    public OrderDialog(Activity activity) {
        super(activity, R.style.MyDialogTheme);
        this.activity = activity;
    }

    /**
     * Holds the payment route: 1 for cb_zhifubao, 2 for cb_weixin and 3 for cb_yue. It starts at 2
     * to match cb_weixin being pre-checked, and Pay() treats any value other than 1 or 3 as the
     * cb_weixin route.
     */
    private int type = 2;
    private String price, orderNum, orderName;
    private int orderId;

    /**
     * Call this before show(). onCreate copies price into tv_order_price only once, and the id,
     * number and name are read later by the pay requests and the result screens.
     */
    public void setPrice(int id, String price, String orderNum, String orderName) {
        this.price = price;
        orderId = id;
        this.orderNum = orderNum;
        this.orderName = orderName;

    }

    /**
     * Registers with EventBus on every show(); the guard stops a second show() from registering
     * twice.
     */
    @Override
    public void show() {
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Dialog calls onStop when it is dismissed, so online-pay events are handled only while the
     * dialog is on screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order);
        setViewLocation();

        order_cancel = findViewById(R.id.order_cancel);
        tv_order_price = findViewById(R.id.tv_order_price);
        cb_weixin = findViewById(R.id.cb_weixin);
        cb_zhifubao = findViewById(R.id.cb_zhifubao);
        cb_yue = findViewById(R.id.cb_yue);
        bt_buy = findViewById(R.id.bt_buy);
        tv_yue = findViewById(R.id.tv_yue);
        order_cancel.setOnClickListener(this);
        bt_buy.setOnClickListener(this);
        // Runs before any listener is attached, so type keeps its initial 2 without a listener
        // firing.
        cb_weixin.setChecked(true);
        tv_order_price.setText(price);
        // The three listeners make the boxes mutually exclusive: checking one box unchecks the
        // other two and sets type. Unchecking a box does nothing, so if a user checks cb_yue (type
        // 3) and then unchecks it, bt_buy still pays by balance.
        cb_yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_zhifubao.setChecked(false);
                    cb_weixin.setChecked(false);
                    type = 3;
                }
            }
        });
        cb_weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_zhifubao.setChecked(false);
                    cb_yue.setChecked(false);
                    type = 2;

                }
            }
        });
        cb_zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_yue.setChecked(false);
                    cb_weixin.setChecked(false);
                    type = 1;

                }
            }
        });

        getData();
    }

    public LoginBean loginBean;

    /**
     * Loads the stored userInfo JSON into loginBean, then requests that user's wallet. On code 200
     * the money value goes into the tv_yue label; on any other code or an error the label stays as
     * laid out.
     */
    private void getData() {
        String userInfo = SPUtils.getData(activity, "userInfo");
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);

        }

        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080")
                .getUserWallet(loginBean.getResult().getUserId()), new Callback<UserWalletBean>() {
            @Override
            public void onSuccess(UserWalletBean response) {
                LogUtils.e(new Gson().toJson(response));
                if (response.getCode() == 200) {
                    tv_yue.setText("余额支付（余额：" + response.getResult().getMoney() + ")");

                }

            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.e(throwable.getMessage());

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancelling opens the order's detail screen and finishes the host activity before the
            // dialog dismisses.
            case R.id.order_cancel:
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("id", orderId);
                activity.startActivity(intent);
                activity.finish();
                dismiss();
                break;

            case R.id.bt_buy:
                // Re-reads userInfo on every tap instead of reusing the copy from getData, so
                // Pay() sees whatever has been stored since onCreate.
                String userInfo = SPUtils.getData(activity, "userInfo");
                if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
                    loginBean = new Gson().fromJson(userInfo, LoginBean.class);

                }
                Pay();

                break;
            default:
                break;
        }
    }

    /**
     * For balance pay, an empty stored pay password sends the user to PhoneCodeActivity and leaves
     * this dialog open. Otherwise the password is collected through PayPasswordDialog.
     */
    private void Pay() {
        if (type == 3) {//余额支付
            if (TextUtils.isEmpty(loginBean.getResult().getUser().getPayPassword())) {
                Intent intent = new Intent(activity, PhoneCodeActivity.class);
                activity.startActivity(intent);
            } else {
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog(activity);
                payPasswordDialog.setData(activity, orderId, loginBean.getResult().getUserId());
                payPasswordDialog.setOnRightClickListener(new PayPasswordDialog.OnRightClickListener() {
                    @Override
                    public void onClick(String s) {
                        // balancePay receives the MD5Util.md5Decode32 digest of the entered
                        // password, not the typed digits.
                        s = MD5Util.md5Decode32(s);
                        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080")
                                .balancePay(orderId, 3, loginBean.getResult().getUserId(), s), new Callback<ResulBaseBean>() {
                            @Override
                            public void onSuccess(ResulBaseBean response) {
                                // On success the result screen gets price, orderId and type. On
                                // failure the order detail opens and the server description is
                                // shown as a toast, but the host activity is not finished.
                                if (response.getCode() == 200) {
                                    Intent intent = new Intent(activity, PaySucessfulActivity.class);
                                    intent.putExtra("price", price);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("type", type);
                                    dismiss();
                                    activity.finish();
                                    activity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                                    intent.putExtra("id", orderId);
                                    activity.startActivity(intent);
                                    ToastUtil.show(activity, response.getDescription());
                                }

                                payPasswordDialog.dismiss();

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                LogUtils.e(throwable.getMessage());
                            }
                        });

                    }
                });
                payPasswordDialog.show();

            }

        } else if (type == 1) {//支付宝支付
            // Asks the server to build the order string from orderNum and orderName. On code 200,
            // response.getResult() is that string; any other code finishes the host activity and
            // shows the server description.
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").apply(orderNum,
                    orderName, loginBean.getResult().getUserId()), new Callback<ResulBaseBean>() {

                @Override
                public void onSuccess(ResulBaseBean response) {
                    if (response.getCode() == 200) {
                        goAlipay(response.getResult());
                    } else {
                        activity.finish();
                        ToastUtil.show(activity, response.getDescription());
                    }


                }

                @Override
                public void onError(Throwable throwable) {
                    LogUtils.e(throwable.getMessage());
                }
            });

        } else {//微信支付
            WeChatPay(orderId);
        }
    }


    /**
     * Sets the dialog to full screen width and wrap-content height, and offsets y by the whole
     * screen height; on a 1920-pixel-tall screen p.y is 1920, which pushes the dialog to the
     * bottom edge.
     */
    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels; // 高度

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        p.x = 0;
        p.y = height; //新位置Y坐标
        p.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度

        onWindowAttributesChanged(p);
    }


    /**
     * goAlipay's worker thread tags its result with this code, and handleMessage acts only on this
     * code.
     */
    private static final int SDK_PAY_FLAG = 999;
    /**
     * No Looper is passed, so the Handler binds to the thread that constructs the dialog, and the
     * screen changes below run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent(activity, PaySucessfulActivity.class);
                        // Both outcomes dismiss the dialog and finish the host activity. Success
                        // passes price, orderId and type on; any other status opens the order
                        // detail with a failure toast.
                        intent.putExtra("price", price);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("type", type);
                        dismiss();
                        activity.finish();
                        activity.startActivity(intent);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Intent intent = new Intent(activity, OrderDetailActivity.class);
                        intent.putExtra("id", orderId);
                        activity.startActivity(intent);
                        dismiss();
                        activity.finish();
                        ToastUtil.show(activity, "支付失败");
                    }
                    break;
                }

            }
        }
    };

    /**
     * payV2 blocks until the payment flow returns, so it runs off the caller's thread. Its result
     * map is posted back through mHandler rather than touching views from the worker thread.
     */
    private void goAlipay(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Fetches pay parameters for the order and hands them to WXPayUtils.toWXPayNotSign. The
     * outcome arrives later as an EventMessage in onReceiveMsg. On error only a log line is
     * written and the dialog stays open.
     */
    private void WeChatPay(int orderId) {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").WeChatPay(orderId),
                new Callback<WeChatPayInfoBean>() {
            @Override
            public void onSuccess(WeChatPayInfoBean response) {
                LogUtils.e(new Gson().toJson(response));

                WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                builder.setAppId("WECHAT_APP_ID");
                builder.setNonceStr(response.getResult().getNonceStr());
                builder.setPackageValue("Sign=WXPay");
                builder.setPartnerId("WECHAT_PARTNER_ID");
                // Removes the prefix and trims the result, so "prepay_id=abc " becomes "abc".
                builder.setPrepayId(response.getResult().getPackageX().replace("prepay_id=", "").trim());
                builder.setSign(response.getResult().getSignType());
                builder.setTimeStamp(response.getResult().getTimeStamp());
                new WXPayUtils(builder).toWXPayNotSign(activity);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.e(throwable.getMessage());

            }
        });


    }


    //在线支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        // Only EVENT_ONLINE_PAY is handled. A message equal to EVENT_SUCCESS opens the result
        // screen, and any other message value is treated as failure and opens the order detail.
        // Both branches finish the host activity and dismiss the dialog.
        if (msg.getType().equals(Constants.EVENT_ONLINE_PAY)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderState", msg.getMessage());
            if (msg.getMessage().equals(Constants.EVENT_SUCCESS)) {
                ToastUtil.show(activity, "支付成功");
                Intent intent = new Intent(activity, PaySucessfulActivity.class);
                intent.putExtra("price", price);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", type);
                dismiss();
                activity.finish();
                activity.startActivity(intent);

            } else {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("id", orderId);
                activity.startActivity(intent);
                ToastUtil.show(activity, "支付失败");
                activity.finish();
                dismiss();

            }
        }
    }

}
