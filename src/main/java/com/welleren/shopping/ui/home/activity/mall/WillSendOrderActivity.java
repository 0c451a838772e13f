/*
 * Shows a confirmation screen for an order passed in the intent as "goods": it lists the order's
 * items, totals their count and asks the server for the freight charge. The user picks a shipping
 * method from a bottom popup. Submitting with method 1 saves a new order and, on success, requests
 * shipment and shows an OrderDialog. Any other chosen method requests shipment for the incoming
 * order directly and closes the screen. SendType is shared state set by the popup and read by both
 * the submit handler and the shipment callback; orderJsonList is filled in initData and sent by
 * saveOrder. The logged-in user is read from stored preferences, and its id goes with each of the
 * three requests.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.AgrentSettleBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Bean.SaveOrderBean;
import com.welleren.shopping.Bean.req.AgentJson;
import com.welleren.shopping.Bean.req.OrderJson;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ListorderAdapter;
import com.welleren.shopping.ui.order.OrderDetailActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WillSendOrderActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.tv_good_prices)
    TextView tv_good_prices;
    @BindView(R.id.tv_goods_nums)
    TextView tv_goods_nums;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_to_address)
    ImageView tvToAddress;
    @BindView(R.id.text_choosesendtype)
    TextView text_choosesendtype;
    @BindView(R.id.submit_order)
    Button submitOrder;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.rl_defult_address)
    RelativeLayout rl_defult_address;
    @BindView(R.id.freight_price)
    TextView freight_price;
    @BindView(R.id.ll_save_pingtai)
    LinearLayout ll_save_pingtai;
    @BindView(R.id.ll_address_item)
    LinearLayout ll_address_item;

    private String name;
    private int addressId;

    /**
     * Besides 1, the second popup option sets 2; -1 means nothing chosen yet and blocks
     * submission.
     */
    private int SendType=-1;//发货方式，1=平台库存发货
    private int myOrderId;  //保存的订单id
    private String myOrderNum; //保存的订单号
    /**
     * Response of the last successful save; its price is read when the shipment request succeeds
     * with SendType 1.
     */
    private SaveOrderBean saveOrder;
    /**
     * Parsed in initData from stored user info; stays null if none is stored.
     */
    public LoginBean loginBean;

    public static int CHANGE_ADDRESS = 0x50;
    CustomPopWindow sendTypeView;
    /**
     * Built once in initData with one entry per order detail; saveOrder serialises it as the goods
     * list.
     */
    private List<OrderJson> orderJsonList = new ArrayList<>();
    /**
     * The order being confirmed, taken from the "goods" intent extra; its order id, status and
     * details feed all three requests and the dialog.
     */
    OrderListBean.ResultBean.ContentBean goods;

    @Override
    protected void initData() {
        super.initData();
        // A null or empty stored string leaves loginBean unset; anything else is parsed as a
        // LoginBean.
        String userInfo = SPUtils.getData(this, "userInfo");
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            Gson gson = new Gson();
            loginBean = gson.fromJson(userInfo, LoginBean.class);
        }

        goods = (OrderListBean.ResultBean.ContentBean) getIntent().getSerializableExtra("goods");
        // When no order is passed, nothing is listed or requested.
        if (goods != null) {
            setRecycleriew(goods);
            //购买的商品总价以及共计几件
            double goods_all_price = 0;
            int numAll = 0;
            List<AgentJson> agentJsonList = new ArrayList<>();
            // Each order detail becomes one OrderJson for saving and one AgentJson for the freight
            // query while count and price totals accumulate; e.g. details of 2 × 10.0 and 1 × 5.5
            // give numAll 3 and goods_all_price 25.5.
            for (int i = 0; i < goods.getOrderDetails().size(); i++) {
                OrderJson orderJson = new OrderJson();
                orderJson.setGoodsId(goods.getOrderDetails().get(i).getGoodsId());
                orderJson.setGoodsName(goods.getOrderDetails().get(i).getGoodsName() + "");
                orderJson.setGoodsNum(goods.getOrderDetails().get(i).getGoodsNum());
                orderJsonList.add(orderJson);

                AgentJson agentJson = new AgentJson();
                agentJson.setGoodsNum(goods.getOrderDetails().get(i).getGoodsNum());
                agentJson.setGoodsId(goods.getOrderDetails().get(i).getGoodsId() + "");
                agentJsonList.add(agentJson);

                numAll += goods.getOrderDetails().get(i).getGoodsNum();
                goods_all_price += (goods.getOrderDetails().get(i).getGoodsPrice()
                        * goods.getOrderDetails().get(i).getGoodsNum());
            }
            agrentSettle(agentJsonList, goods_all_price);

            // The displayed price is the order's own allPrice, not the total summed in the loop
            // above.
            tv_good_prices.setText("￥" + goods.getAllPrice());
            tv_goods_nums.setText("共 " + numAll + " 件");
            // A known address shows the address block and hides the platform-storage block;
            // without one the reverse.
            if (goods.getAddress() != null) {
                rl_defult_address.setVisibility(View.VISIBLE);
                user_address.setText(goods.getAddress());
                user_name.setText(goods.getUserName() + "   " + goods.getIphone());
                ll_address_item.setVisibility(View.VISIBLE);
                ll_save_pingtai.setVisibility(View.GONE);
            } else {
                ll_address_item.setVisibility(View.GONE);
                ll_save_pingtai.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the item list as URL-encoded JSON with the user id to the settlement endpoint and
     * shows the sum of every returned item's deliverPrice as the freight.
     */
    private void agrentSettle(List<AgentJson> agentJsonList, double goods_all_price) {
        Gson gson = new Gson();
        String js = gson.toJson(agentJsonList);
        try {
            // The JSON travels as a request parameter, so it is URL-encoded as UTF-8; if that
            // charset were unsupported an empty string would be sent instead.
            js = URLEncoder.encode(js, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            js="";
        }


        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").agrentSettle(loginBean.getResult().getUserId(),
                js), new Callback<AgrentSettleBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtil.show(WillSendOrderActivity.this, "请检测网络");
            }

            @Override
            public void onSuccess(AgrentSettleBean bean) {

                LogUtils.e(new Gson().toJson(bean));
                // Only code 200 counts as success, and any other code shows the server's
                // description; e.g. items with deliverPrice 3.0 and 4.5 display ￥7.5.
                if (bean.getCode() == 200) {
                    double deliveryPrices = 0;
                    for (int i = 0; i < bean.getResult().getGoodsInfo().size(); i++) {
                        deliveryPrices += bean.getResult().getGoodsInfo().get(i).getDeliverPrice();
                    }
                    freight_price.setText("￥" + deliveryPrices);
                } else {
                    ToastUtil.show(WillSendOrderActivity.this, bean.getDescription());
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // ImmersionBar.setTitleBar offsets the toolbar so it sits below the status bar.
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("确认订单");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_willsendorder;
    }

    /**
     * Lists the order's details with ListorderAdapter; tapping any row opens OrderDetailActivity
     * with the whole order's id, whichever row was tapped.
     */
    private void setRecycleriew(OrderListBean.ResultBean.ContentBean goods) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        ListorderAdapter listorderAdapter = new ListorderAdapter(R.layout.item_orderlist_item, goods.getOrderDetails());
        listorderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//                点击跳转订单详情，带上订单id
                startActivity(new Intent(WillSendOrderActivity.this, OrderDetailActivity.class)
                        .putExtra("id",goods.getOrderId()));

            }
        });
        listorderAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(listorderAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.text_choosesendtype, R.id.submit_order})
    public void onViewClicked(View view) {
        // Without a chosen method, submitting only shows a toast. Method 1 first saves a new order
        // and requests shipment from its success callback; method 2 requests shipment for the
        // incoming order straight away.
        switch (view.getId()) {
            case R.id.text_choosesendtype:
                ShowSendTypeView();
                break;
            case R.id.submit_order:
//                先保存订单按照平台发货，再申请发货
                if (SendType==-1){
                    ToastUtil.show(this,"请选择发送方式");
                    return;
                }
                if(SendType==1){
                    saveOrder();
                }else {
                    sebmitOrder(goods.getOrderId());
                }
                break;
        }
    }

    /**
     * Posts the item list as URL-encoded JSON with method 1, the remark text, the user id and the
     * incoming order id. On code 200 it stores the response and its new order id and number before
     * requesting shipment, so the shipment callback can read them for the dialog.
     */
    public void saveOrder() {
        Gson gson = new Gson();
        String js = gson.toJson(orderJsonList);
        try {
            js = URLEncoder.encode(js, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            js="";
        }
        int userId = loginBean.getResult().getUserId();
        String remark = et_remark.getText().toString();
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").
                saveGoodsOrder(js,1,remark,userId,goods.getOrderId()), new Callback<SaveOrderBean>() {
            @Override
            public void onError(Throwable e) {
                // Shows the exception's message when it has one, otherwise a network hint.
                ToastUtil.show(WillSendOrderActivity.this, e.getMessage() != null ? e.getMessage() : "请检测网络");
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(SaveOrderBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    saveOrder = bean;
                    myOrderId = bean.getResult().getOrderId();
                    myOrderNum = bean.getResult().getOrderNum();
                    sebmitOrder(goods.getOrderId());
                } else {
                    ToastUtil.show(WillSendOrderActivity.this, bean.getDescription());
                }
            }
        });

    }

    /**
     * Requests shipment for the given order id with the chosen SendType and the user id; the flag
     * is 4 when the incoming order has status 2 and 0 for any other status.
     */
    private void sebmitOrder(int myOrderId) {
        int myFlag = 0;
        if(goods.getStatus()==2){
            myFlag = 4;
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").
                editGoodsOrder(1, myOrderId , SendType,myFlag,loginBean.getResult().getUserId()), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    // For SendType 1 this callback is reached only through saveOrder's success
                    // path, so saveOrder, myOrderId and myOrderNum are already set for the dialog;
                    // otherwise the screen closes after a toast.
                    if(SendType==1){
                        OrderDialog orderDialog = new OrderDialog(WillSendOrderActivity.this);
                        String name="";
                        // A missing or empty detail list leaves the dialog's item name empty.
                        if(goods.getOrderDetails()!=null&&goods.getOrderDetails().size()!=0){
                            name = goods.getOrderDetails().get(0).getGoodsName();
                        }
                        orderDialog.setPrice(WillSendOrderActivity.this.myOrderId,saveOrder.getResult().getAllPrice()+"",WillSendOrderActivity.this.myOrderNum,
                                name);
                        orderDialog.show();
                    }else {
                        ToastUtil.show(WillSendOrderActivity.this, "已申请发货");
                        finish();
                    }
                    // This static flag on OrderListDetailActivity is set after either successful
                    // branch.
                    OrderListDetailActivity.isShua = true;
                } else {
                    ToastUtil.show(WillSendOrderActivity.this, bean.getDescription());
                }
            }
        });
    }

    /**
     * Inflates the two-choice layout, wires its options and shows it as a full-width popup at the
     * bottom; the window dims to 0.7 alpha while it is open and returns to 1.0 on any dismissal,
     * including an outside tap.
     */
    private void ShowSendTypeView() {
        View sendtype = LayoutInflater.from(this).inflate(R.layout.pop_twochoice, null);
        // The option listeners read sendTypeView only when clicked, by which time the builder
        // below has assigned it.
        SetSendTypeView(sendtype);
        sendTypeView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(sendtype)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UIUtils.backgroundAlpha(1.0f, WillSendOrderActivity.this);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getLayoutInflater().inflate(R.layout.activity_willsendorder, null),
                        Gravity.BOTTOM, 0, 0);
        UIUtils.backgroundAlpha(0.7f, this);
    }

    /**
     * The first option sets SendType 1 and the second sets 2, and both copy their label into the
     * chooser text; the third only closes the popup, so any earlier choice is kept.
     */
    private void SetSendTypeView(View view) {
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv3 = view.findViewById(R.id.tv3);
        tv1.setText("平台库存发货");
        tv2.setText("自己的库存发货");
        tv1.setOnClickListener(v -> {
//            平台库存发货
            SendType =1;
            text_choosesendtype.setText("平台库存发货");
            sendTypeView.dissmiss();
        });
        tv2.setOnClickListener(v -> {
//            自己的库存发货
            SendType = 2;
            text_choosesendtype.setText("自己的库存发货");
            sendTypeView.dissmiss();
        });
        tv3.setOnClickListener(v -> {
//            取消
            sendTypeView.dissmiss();
        });
    }
}
