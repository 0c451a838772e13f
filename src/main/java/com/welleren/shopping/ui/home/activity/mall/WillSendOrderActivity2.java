/*
 * Confirms an order passed in through the intent. initData reads the stored login JSON and the
 * serialized order, lists its items and totals quantity and price locally, then asks the server
 * for delivery fees and for the user's default address; each reply updates the views
 * asynchronously. The user must pick a delivery mode in a bottom popup before submitting, and
 * SendType carries that choice from the popup to the submit handler. Mode 1 first saves the items
 * as a new order with saveOrder and then edits the returned order through sebmitOrder, while mode
 * 2 edits the incoming order directly. A successful edit closes the screen.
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
import com.welleren.shopping.Bean.DefultAddressBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.OrderdetailBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Bean.SaveOrderBean;
import com.welleren.shopping.Bean.req.AgentJson;
import com.welleren.shopping.Bean.req.OrderJson;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ListorderAdapter2;
import com.welleren.shopping.ui.order.OrderDetailActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WillSendOrderActivity2 extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text_choosesendtype)
    TextView text_choosesendtype;
    @BindView(R.id.freight_price)
    TextView freight_price;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.tv_good_prices)
    TextView tv_good_prices;
    @BindView(R.id.tv_good_bottom_prices)
    TextView tv_good_bottom_prices;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_goods_nums)
    TextView tv_goods_nums;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_defult_address)
    RelativeLayout rl_defult_address;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ll_save_pingtai)
    LinearLayout ll_save_pingtai;

    @BindView(R.id.ll_address_item)
    LinearLayout ll_address_item;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_to_address)
    ImageView tvToAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.submit_order)
    Button submitOrder;
    /**
     * Popup for the delivery choice, replaced each time ShowSendTypeView builds one; the option
     * listeners dismiss whichever instance is current when they fire.
     */
    CustomPopWindow sendTypeView;
    /**
     * Parsed from the "userInfo" preference in initData; agrentSettle, getData, saveOrder and
     * sebmitOrder all read its user id, so it has to be set before any of them runs.
     */
    public LoginBean loginBean;
    private DefultAddressBean defultAddressBean;
    /**
     * Order received as the "goods" serializable extra; both submit paths read its order id, and
     * sebmitOrder also reads its status.
     */
    OrderdetailBean goods;
    /**
     * Stays -1 until an option in the popup is chosen, then holds 1 or 2; sebmitOrder sends it to
     * the server as the delivery mode.
     */
    private int SendType=-1;
    private String name;
    private int addressId;
    public static int CHANGE_ADDRESS = 80;
    /**
     * One entry per order item, filled in initData and serialized by saveOrder as the item list of
     * the new order.
     */
    private List<OrderJson> orderJsonList=new ArrayList<>();
    @Override

    protected int setLayoutId() {
        return R.layout.activity_willsendorder;
    }
    @Override
    protected void initData(){
        super.initData();
        // A missing or empty preference leaves loginBean null.
        String json = SPUtils.getData(this, "userInfo");
        if (json != null && !TextUtils.isEmpty(json)) {
            loginBean = new Gson().fromJson(json, LoginBean.class);
        }
        goods = (OrderdetailBean) getIntent().getSerializableExtra("goods");

        if (goods != null) {
            setRecycleriew(goods.getResult());
            double prices = 0;
            int num = 0;
            List<AgentJson> agentJsonList = new ArrayList<>();
            // Builds two parallel request lists from the same items: OrderJson keeps id, name and
            // quantity for saveOrder, and AgentJson keeps quantity and the id as a string for the
            // fee query. The totals multiply unit price by quantity, e.g. items at 10.5 x 2 and
            // 3.0 x 1 give num 3 and prices 24.0.
            for (int i = 0; i < goods.getResult().getOrderDetails().size(); i++) {
                OrderJson orderJson = new OrderJson();
                orderJson.setGoodsId(goods.getResult().getOrderDetails().get(i).getGoodsId());
                // Appending "" turns a null name into the text "null" rather than passing null on.
                orderJson.setGoodsName(goods.getResult().getOrderDetails().get(i).getGoodsName() + "");
                orderJson.setGoodsNum(goods.getResult().getOrderDetails().get(i).getGoodsNum());
                orderJsonList.add(orderJson);
                AgentJson agentJson = new AgentJson();
                agentJson.setGoodsNum(goods.getResult().getOrderDetails().get(i).getGoodsNum());
                agentJson.setGoodsId(goods.getResult().getOrderDetails().get(i).getGoodsId()+ "");
                agentJsonList.add(agentJson);
                num = num + goods.getResult().getOrderDetails().get(i).getGoodsNum();
                prices = prices + (goods.getResult().getOrderDetails().get(i).getGoodsPrice() * goods.getResult().getOrderDetails().get(i).getGoodsNum());
            }
            // The goods total is passed along so the fee callback can add freight to it for the
            // bottom total.
            agrentSettle(agentJsonList, prices);
            // Concatenating the double prints its Java form, so 24.0 shows as ￥24.0, not as a
            // fixed two-decimal amount.
            tv_good_prices.setText("￥" + prices);
            tv_goods_num.setText("共 " + num + " 件");
            tv_goods_nums.setText("共 " + num + " 件");
        }


        //获取用户地址信息
        getData();



    }

    /**
     * Serializes the item list to JSON and URL-encodes it as UTF-8 before sending it with the user
     * id; if encoding throws, the stack trace is printed and an empty string is sent. On code 200
     * the delivery fees of all returned goods are summed, e.g. fees 5.0 and 0.0 give ￥5.0 freight
     * and, with prices 24.0, a bottom total of ￥29.0. Any other code shows the server's
     * description.
     */
    private void agrentSettle(List<AgentJson> agentJsonList, double prices) {
        String json = new Gson().toJson(agentJsonList);
        String encode="";
        try {
            encode = URLEncoder.encode(json, "utf8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").agrentSettle(loginBean.getResult().getUserId(),encode), new Callback<AgrentSettleBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtil.show(WillSendOrderActivity2.this,"请检测网络");
            }

            @Override
            public void onSuccess(AgrentSettleBean data) {
                LogUtils.e(new Gson().toJson(data));
                if(data.getCode()==200){
                    double price=0;
                    for (int i = 0; i <data.getResult().getGoodsInfo().size() ; i++) {
                        price=price+data.getResult().getGoodsInfo().get(i).getDeliverPrice();
                    }
                    freight_price.setText("￥" + price );
                    tv_good_bottom_prices.setText("￥" + (prices+price));
                }else{
                    ToastUtil.show(WillSendOrderActivity2.this,data.getDescription());
                }

            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("确认订单");
        // The address block stays hidden until getData confirms a default address exists.
        rl_defult_address.setVisibility(View.GONE);
    }

    /**
     * Fetches the user's default address. A missing result or a null user name counts as no
     * address: the address row is hidden and ll_save_pingtai is shown instead. Otherwise the block
     * is revealed and filled with county plus street and with name plus phone, and the response
     * and its address id are kept. A failed request is only logged, so the views stay as initView
     * left them.
     */
    private void getData() {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getDefaultAddress(loginBean.getResult().getUserId()), new Callback<DefultAddressBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());

            }

            @Override
            public void onSuccess(DefultAddressBean data) {
                LogUtils.e(new Gson().toJson(data));
                if (data.getResult() == null || data.getResult().getUserName() == null) {
                    ll_address_item.setVisibility(View.GONE);
                    ll_save_pingtai.setVisibility(View.VISIBLE);
                } else {
                    rl_defult_address.setVisibility(View.VISIBLE);
                    user_address.setText(data.getResult().getCounties() + data.getResult().getAddress());
                    user_name.setText(data.getResult().getUserName() + "   " +data.getResult().getIphone());
                    defultAddressBean = data;
                    addressId = defultAddressBean.getResult().getAddressId();
                    ll_address_item.setVisibility(View.VISIBLE);
                    ll_save_pingtai.setVisibility(View.GONE);

                }
            }
        });

    }
    /**
     * 设置列表数据
     */
    private void setRecycleriew(OrderdetailBean.ResultBean data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter is given the order's detail list directly, one row per item.
        ListorderAdapter2 listorderAdapter = new ListorderAdapter2(R.layout.item_orderlist_item, data.getOrderDetails());
        listorderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //方便获取信息，进行跳转详情页面
                Intent intent = new Intent(WillSendOrderActivity2.this, OrderDetailActivity.class);
                // Every row opens the same detail screen keyed by the order id, whichever position
                // was tapped.
                intent.putExtra("id", data.getOrderId());
                startActivity(intent);
            }
        });
        listorderAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(listorderAdapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the two click handlers to this activity; the view fields
        // are null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Pressing submit with no choice only shows a prompt. Mode 1 goes through saveOrder, which
     * then calls sebmitOrder with the order id the server returns; mode 2 calls sebmitOrder at
     * once with the incoming order's id.
     */
    @OnClick({R.id.submit_order,R.id.text_choosesendtype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_choosesendtype:
                ShowSendTypeView();
                break;
            case R.id.submit_order:
                if(SendType==-1){
                    ToastUtil.show(WillSendOrderActivity2.this,"请选择发送方式");
                }else{
                    if(SendType==1){
                        saveOrder();
                    }else{
                        sebmitOrder(goods.getResult().getOrderId());
                    }
                }
                break;
        }
    }

    /**
     * 保存到平台仓库
     */
    public void saveOrder() {
        String json = new Gson().toJson(orderJsonList);
        String encode="";
        try {
            encode = URLEncoder.encode(json, "utf8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int userid=loginBean.getResult().getUserId();
        String remark=et_remark.getText().toString();
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").saveGoodsOrder(encode, 1, remark,userid,goods.getResult().getOrderId()), new Callback<SaveOrderBean>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.show(WillSendOrderActivity2.this, e.getMessage() != null ? e.getMessage() : "请检测网络");
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(SaveOrderBean data) {
                LogUtils.e(new Gson().toJson(data));
                if(data.getCode()==200) {
                    sebmitOrder(data.getResult().getOrderId());
                }else{
                    ToastUtil.show(WillSendOrderActivity2.this, "提交失败");
                }
            }
        });
    }

    /**
     * 提交订单
     */
    private void sebmitOrder(int orderid) {
        int status=0;
        if(goods.getResult().getStatus()==2){
            status=4;
        }else{
            status=0;
        }

        int userid=loginBean.getResult().getUserId();
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").editGoodsOrder(1,orderid , SendType, status,userid), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());

            }

            @Override
            public void onSuccess(ResulBaseBean data) {
                LogUtils.e(new Gson().toJson(data));
                if(data.getCode()==200) {
                    finish();
                    ToastUtil.show(WillSendOrderActivity2.this, "提交成功");
                }else{
                    ToastUtil.show(WillSendOrderActivity2.this, "提交失败");
                }

            }
        });

    }

    /**
     * 选择发送方式
     */
    private void ShowSendTypeView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_twochoice, null);
        // Option listeners are attached before the popup exists, which works because they read
        // sendTypeView only when clicked, after the assignment below has run.
        SetSendTypeView(contentView);
        //创建并显示popWindow
        sendTypeView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //popupWindow隐藏时恢复屏幕正常透明度
                        UIUtils.backgroundAlpha(1.0f, WillSendOrderActivity2.this);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getLayoutInflater().inflate(R.layout.activity_willsendorder, null), Gravity.BOTTOM, 0, 0);
        //popupWindow弹出后屏幕变暗
        UIUtils.backgroundAlpha(0.7f, this);
    }

    /**
     * 发送方式
     */
    private void SetSendTypeView(View contentView) {
        final TextView tv1 = contentView.findViewById(R.id.tv1);
        final TextView tv2 = contentView.findViewById(R.id.tv2);
        final TextView tv3 = contentView.findViewById(R.id.tv3);
        tv1.setText("平台发货");
        tv2.setText("仓库发货");
        tv1.setOnClickListener(v -> {
            SendType = 1;
            text_choosesendtype.setText("平台发货");
            sendTypeView.dissmiss();
        });
        tv2.setOnClickListener(v -> {
            SendType = 2;
            text_choosesendtype.setText("仓库发货");
            sendTypeView.dissmiss();
        });
        tv3.setOnClickListener(v -> sendTypeView.dissmiss());
    }
}
