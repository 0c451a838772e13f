/*
 * Confirms shipment of goods picked from the user's warehouse list. The goods arrive as a
 * serialized list in the launching Intent; they are shown in a list, copied into order entries,
 * and submitted with the receiver's name, phone, region, street address and a remark. The user
 * must first pick a shipping type from a bottom popup, which sets SendType and decides whether
 * saveOrder calls saveGoodsOrder or sendFromStock. The region comes back from the address picker
 * through onActivityResult. View fields and click handling are filled in by the companion binding
 * class when ButterKnife.bind runs in onCreate.
 */
package com.welleren.shopping.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.DefultAddressBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.MyWareHouseBean;
import com.welleren.shopping.Bean.RegionBean;
import com.welleren.shopping.Bean.SaveOrderBean;
import com.welleren.shopping.Bean.req.Order2Json;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.activity.mall.ChooseAddressAactivity;
import com.welleren.shopping.ui.home.adapter.MyWareHouseConfirmationorderAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 仓库商品确认发货
 */

public class MyWareHouseConfirmActivity extends BaseActivity {

    /**
     * These view fields carry no annotations; MyWareHouseConfirmActivity_ViewBinding assigns them
     * and clears them again in unbind.
     */
    TextView toolbarTitle;
    TextView rightTv;
    ImageView ivRight;
    Toolbar toolbar;
    RecyclerView recycler;
    TextView textChoosesendtype;
    EditText edtUsername;
    EditText edtPhone;
    /**
     * Holds the province, city and county names joined without separators, set only in
     * onActivityResult. Its text is checked on submit and prefixed to the street address.
     */
    TextView textAddress;
    EditText edtAddress;
    EditText etRemark;
    Button submitOrder;
    MyWareHouseConfirmationorderAdapter adapter;
    /*
    发货类型 -1未选择 1平台发货 2仓库发货
    */
    private int SendType = -1;

    List<MyWareHouseBean.ResultBean.ContentBean> goods;
    public static int CHANGE_ADDRESS = 80;
    CustomPopWindow sendTypeView;
    /**
     * One entry per received item, built in initData. saveOrder serializes the whole list, so it
     * must be complete before submitting.
     */
    private List<Order2Json> orderJsonList = new ArrayList<>();
    /**
     * Region selections returned by the address picker; only their names are used, to fill
     * textAddress.
     */
    private RegionBean.ResultBean resultBeanprovince, resultBeancity, resultBeancounty;
    private DefultAddressBean defultAddressBean;




    @Override
    protected int setLayoutId() {
        return R.layout.activity_mywarehouse;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("确认订单");
        setRecycleriew();
    }

    LoginBean loginBean;

    @Override
    protected void initData() {
        super.initData();

        // Restores the logged-in user stored as JSON under userInfo; saveOrder later reads the
        // user id from it.
        String data = SPUtils.getData(this, "userInfo");
        if (data != null && !TextUtils.isEmpty(data)) {
            loginBean = new Gson().fromJson(data, LoginBean.class);
        }
        // Replaces the default empty list with the goods sent by MyWarehouseActivity under the key
        // goods. When the extra is missing the list is null and no order entries are built.
        contentBeanArrayList = (List<MyWareHouseBean.ResultBean.ContentBean>) getIntent().getSerializableExtra("goods");
        if (contentBeanArrayList != null) {
            for (int i = 0; i < contentBeanArrayList.size(); i++) {
                // Copies each item's id, name, send quantity and unit price into the request
                // shape. GoodsNum is the quantity picked on the list screen, not the stock count
                // held in num.
                Order2Json e = new Order2Json();
                e.setGoodsId(contentBeanArrayList.get(i).getGoodsId());
                e.setGoodsName(contentBeanArrayList.get(i).getGoodsName());
                e.setGoodsNum(contentBeanArrayList.get(i).getGoodsNum());
                e.setGoodsPrice(contentBeanArrayList.get(i).getPrice());
                orderJsonList.add(e);
            }
        }
    }

    List<MyWareHouseBean.ResultBean.ContentBean> contentBeanArrayList = new ArrayList<>();

    private void setRecycleriew() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new MyWareHouseConfirmationorderAdapter(R.layout.item_orderlist_confirm, contentBeanArrayList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    /**
     * 提交订单：平台发货调用saveGoodsOrder，仓库发货调用sendFromStock
     */
    public void saveOrder() {
        // The entries travel as one JSON array, URL-encoded as UTF-8 and sent as goodsMsg. If the
        // charset is rejected, goodsMsg is an empty string.
        String json = new Gson().toJson(orderJsonList);
        String encode = "";
        try {
            encode = URLEncoder.encode(json, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int userId = loginBean.getResult().getUserId();//用户ID
        String goodsMsg = encode;//商品信息
        String remark = etRemark.getText().toString();//备注
        String userName = edtUsername.getText().toString().trim();//收货人姓名
        String mobile = edtPhone.getText().toString().trim();//收货人手机号
        // Region text and street detail are joined directly, e.g. region A省B市C区 and detail 1号 give
        // A省B市C区1号.
        String address = textAddress.getText().toString().trim() + edtAddress.getText().toString().trim();//收货人地址
        int businessId = 1;
        // SendType is 1 or 2 here because onViewClicked refuses to submit while it is -1. A value
        // of 1 goes to saveGoodsOrder and any other value to sendFromStock; both calls pass the
        // same arguments, including the fixed 1 and businessId 1.
        if (SendType == 1) {
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080")
                    .saveGoodsOrder(goodsMsg, SendType, 1, remark, userId, userName, mobile, address, businessId), new Callback<SaveOrderBean>() {
                @Override
                public void onError(Throwable e) {
                    // Falls back to a network hint when the exception carries no message.
                    ToastUtil.show(MyWareHouseConfirmActivity.this, e.getMessage() != null ? e.getMessage() : "请检测网络");
                    LogUtils.e(e.getMessage());
                }

                @Override
                public void onSuccess(SaveOrderBean bean) {
                    LogUtils.e(new Gson().toJson(bean));
                    // Code 200 means the order was created, and the dialog shows the returned
                    // order id, the total price as text, the order number and the first item's
                    // name. Any other code shows the server's description.
                    if (bean.getCode() == 200) {
                        OrderDialog orderDialog = new OrderDialog(MyWareHouseConfirmActivity.this);
                        String goodsName = contentBeanArrayList.get(0).getGoodsName();
                        orderDialog.setPrice(bean.getResult().getOrderId(), bean.getResult().getAllPrice() + "", bean.getResult().getOrderNum(), goodsName);
                        orderDialog.show();
                    } else
                        ToastUtil.show(MyWareHouseConfirmActivity.this, bean.getDescription());
                }
            });
        } else {
            // Same request and response handling as the platform branch, sent to the
            // stock-shipping endpoint.
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080")
                    .sendFromStock(goodsMsg, SendType, 1, remark, userId, userName, mobile, address, businessId), new Callback<SaveOrderBean>() {
                @Override
                public void onError(Throwable e) {
                    ToastUtil.show(MyWareHouseConfirmActivity.this, e.getMessage() != null ? e.getMessage() : "请检测网络");
                    LogUtils.e(e.getMessage());
                }

                @Override
                public void onSuccess(SaveOrderBean bean) {
                    LogUtils.e(new Gson().toJson(bean));
                    if (bean.getCode() == 200) {
                        OrderDialog orderDialog = new OrderDialog(MyWareHouseConfirmActivity.this);
                        String goodsName = contentBeanArrayList.get(0).getGoodsName();
                        orderDialog.setPrice(bean.getResult().getOrderId(), bean.getResult().getAllPrice() + "", bean.getResult().getOrderNum(), goodsName);
                        orderDialog.show();
                    } else
                        ToastUtil.show(MyWareHouseConfirmActivity.this, bean.getDescription());
                }
            });
        }
    }


    /**
     * 显示发货方式的PopWindow
     */
    private void ShowSendTypeView() {
        // Builds the two-choice popup from a shared layout and wires its labels and clicks before
        // showing it. sendTypeView must be assigned before an option is clicked, since each option
        // dismisses through it.
        View view = LayoutInflater.from(MyWareHouseConfirmActivity.this).inflate(R.layout.pop_twochoice, null);
        SetSendTypeView(view);
        sendTypeView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UIUtils.backgroundAlpha(1f, MyWareHouseConfirmActivity.this);
                    }
                })
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create().showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
        // Dims the screen behind the popup to 70% opacity. The dismiss listener restores full
        // opacity for every exit path, including cancel and outside touches.
        UIUtils.backgroundAlpha(0.7f, this);
    }

    private void SetSendTypeView(View view) {
        // tv1, tv2 and tv3 of the generic layout become platform, warehouse and cancel; cancel
        // leaves SendType unchanged.
        TextView platformSend = view.findViewById(R.id.tv1);
        TextView warehouseSend = view.findViewById(R.id.tv2);
        TextView tvCencel = view.findViewById(R.id.tv3);
        platformSend.setText("平台发货");
        warehouseSend.setText("仓库发货");
        platformSend.setOnClickListener(v -> {
            SendType = 1;
            textChoosesendtype.setText("平台发货");
            sendTypeView.dissmiss();
        });
        warehouseSend.setOnClickListener(v -> {
            SendType = 2;
            textChoosesendtype.setText("仓库发货");
            sendTypeView.dissmiss();
        });
        tvCencel.setOnClickListener(v -> {
            sendTypeView.dissmiss();
        });

    }

    //接收改变地址界面返回的信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 100 matches the request code used when opening the address picker. The three extras
            // are read together and their names concatenated into textAddress.
            if (requestCode == 100 && data != null) {
                resultBeanprovince = (RegionBean.ResultBean) data.getSerializableExtra("province");
                resultBeancity = (RegionBean.ResultBean) data.getSerializableExtra("city");
                resultBeancounty = (RegionBean.ResultBean) data.getSerializableExtra("county");
                textAddress.setText(resultBeanprovince.getRegionName() + resultBeancity.getRegionName() + resultBeancounty.getRegionName());

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs MyWareHouseConfirmActivity_ViewBinding, which fills the view fields and routes the
        // three clickable views to onViewClicked.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_choosesendtype:
                //选择发货方式
                ShowSendTypeView();
                break;
            case R.id.text_address:
                //跳转到选择地址页面
                Intent intent = new Intent(this, ChooseAddressAactivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.submit_order:
                //需要填地址
                if (SendType==-1) {
                    ToastUtil.show(this,"请选择发货类型");
                }else if (!TextUtils.isEmpty(edtUsername.getText().toString())) {
                    if (!TextUtils.isEmpty(edtPhone.getText().toString())) {
                        if (!TextUtils.isEmpty(textAddress.getText().toString())) {
                            //提交订单
                            saveOrder();
                        } else
                            ToastUtil.show(this, "请填写地址");
                    } else
                        ToastUtil.show(this, "请填写手机号");
                } else
                    ToastUtil.show(this, "请填写名字");
                break;
        }
    }

}
