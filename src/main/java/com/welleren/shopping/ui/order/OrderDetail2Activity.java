/*
 * Order detail screen. initData reads the order id and the cached login, then getData fetches the
 * order and fills the views from it. The order status decides which action buttons are visible.
 * The buttons confirm and cancel (status 16) or delete the order, open a payment dialog, or open
 * logistics and shipping screens. Each of these reads detailBean from the last successful fetch.
 * The list field is shared with the RecyclerView adapter created in initView, which getData
 * notifies after appending the order lines.
 */
package com.welleren.shopping.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Bean.OrderdetailBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.CustomDialog;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.activity.mall.LogisticsActivity;
import com.welleren.shopping.ui.home.activity.mall.WillSendOrderActivity;
import com.welleren.shopping.ui.home.adapter.ListorderdetailAdapter;
import com.welleren.shopping.ui.me.ContactActivity;
import com.welleren.shopping.ui.me.ParentUserActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页面
 */
public class OrderDetail2Activity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_order_sure)
    TextView tv_order_sure;
    @BindView(R.id.bt_look_order)
    Button bt_look_order;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_deliverprice)
    TextView tv_deliverprice;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_createtime)
    TextView tv_createtime;
    @BindView(R.id.tv_paytime)
    TextView tv_paytime;
    @BindView(R.id.tv_address_time)
    TextView tv_address_time;
    @BindView(R.id.bt_cancel_order)
    Button bt_cancel_order;
    @BindView(R.id.bt_sure_order)
    Button bt_sure_order;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Shared by the cancel and delete confirmations; each confirm handler dismisses whichever
     * dialog was assigned last.
     */
    CustomDialog dialog;
    @BindView(R.id.bt_del_order)
    Button bt_del_order;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_address_time)
    LinearLayout ll_address_time;
    @BindView(R.id.bt_address_order)
    Button bt_address_order;
    @BindView(R.id.btSendOrder)
    Button btSendOrder;
    @BindView(R.id.tv_cancel_time)
    TextView tv_cancel_time;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.bt_call)
    Button bt_call;

    ListorderdetailAdapter adapter;
    /**
     * Order id from the "id" extra, 0 when absent; it is the argument to getGoodsOrder.
     */
    private int id;
    /**
     * Assigned only in getData on a code-200 response; the click handlers that read it assume a
     * response has already arrived.
     */
    OrderdetailBean detailBean;
    /**
     * Parsed from the "userInfo" preference and left null when nothing is stored; bt_call and
     * cancelOrder read its result.
     */
    LoginBean loginBean;



    /**
     * Order lines shown by the adapter; getData appends to it rather than replacing it.
     */
    private List<OrderdetailBean.ResultBean.OrderDetail> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and registers the @OnClick handler below.
        ButterKnife.bind(this);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();

    }

    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getIntExtra("id", 0);
        String data = SPUtils.getData(this, "userInfo");
        // TextUtils.isEmpty also returns true for null, so an empty or missing preference leaves
        // loginBean null.
        if (data != null && !TextUtils.isEmpty(data)) {
            loginBean = new Gson().fromJson(data, LoginBean.class);
        }
        getData();
    }

    private void getData() {

        // Fetches the order by id; onError only logs, so on failure the views keep their layout
        // defaults.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getGoodsOrder(id), new Callback<OrderdetailBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(OrderdetailBean orderBeans) {




                // Any code other than 200 is ignored, and detailBean keeps its previous value.
                if (orderBeans.getCode() == 200) {
                    detailBean = orderBeans;
                    // Status values: 1 unpaid, 2 awaiting shipment, 4 awaiting receipt, 16
                    // cancelled. Any other value falls to the completed branch; for example,
                    // status 8 shows "交易完成" with only the delete button visible.
                    if (orderBeans.getResult().getStatus() == 1) {//待付款
                        bt_look_order.setVisibility(View.GONE);
                        tv_status.setText("等待买家付款");
                        tv_order_sure.setText("订单待确定");
                        bt_cancel_order.setVisibility(View.GONE);
                        bt_sure_order.setVisibility(View.GONE);
                        bt_address_order.setVisibility(View.GONE);
                        bt_del_order.setVisibility(View.GONE);
                        bt_call.setVisibility(View.GONE);
                        btSendOrder.setVisibility(View.GONE);
                    } else if (orderBeans.getResult().getStatus() == 2) {//待发货
                        tv_status.setText("等待卖家发货");
                        tv_order_sure.setText("订单待确定");
                        // Hidden here, but the pay-time check further down makes it visible again
                        // whenever getPayTime is non-empty.
                        ll_pay.setVisibility(View.GONE);
                        bt_look_order.setVisibility(View.GONE);
                        tv_paytime.setText(orderBeans.getResult().getPayTime());
                        btSendOrder.setVisibility(View.GONE);
                        bt_call.setVisibility(View.GONE);
                        bt_cancel_order.setVisibility(View.VISIBLE);
                        bt_sure_order.setVisibility(View.GONE);
                        // In this state the buyer can cancel or go to the shipping screen through
                        // bt_address_order.
                        bt_address_order.setVisibility(View.VISIBLE);
                        bt_del_order.setVisibility(View.GONE);
                    } else if (orderBeans.getResult().getStatus() == 4) {//待收货
                        tv_status.setText("等待收货");
                        tv_order_sure.setText("订单待确定");
                        bt_call.setVisibility(View.GONE);
                        // Only the awaiting-receipt state offers the logistics button.
                        bt_look_order.setVisibility(View.VISIBLE);
                        btSendOrder.setVisibility(View.GONE);
                        bt_cancel_order.setVisibility(View.VISIBLE);
                        bt_sure_order.setVisibility(View.GONE);
                        bt_address_order.setVisibility(View.GONE);
                        bt_del_order.setVisibility(View.GONE);
                    } else if (orderBeans.getResult().getStatus() == 16) {//已取消
                        tv_status.setText("订单已取消");
                        tv_order_sure.setText("");
                        btSendOrder.setVisibility(View.GONE);
                        bt_call.setVisibility(View.GONE);
                        bt_cancel_order.setVisibility(View.GONE);
                        bt_look_order.setVisibility(View.GONE);
                        bt_sure_order.setVisibility(View.GONE);
                        bt_address_order.setVisibility(View.GONE);
                        bt_del_order.setVisibility(View.VISIBLE);
                    } else {//完成
                        tv_status.setText("交易完成");
                        tv_order_sure.setText("");
                        btSendOrder.setVisibility(View.GONE);
                        bt_call.setVisibility(View.GONE);
                        bt_cancel_order.setVisibility(View.GONE);
                        bt_sure_order.setVisibility(View.GONE);
                        bt_address_order.setVisibility(View.GONE);
                        bt_del_order.setVisibility(View.VISIBLE);
                        bt_look_order.setVisibility(View.GONE);
                    }

                    // An empty or null address means platform pickup: the address row shows "平台收货"
                    // and the name/phone row is hidden.
                    if (TextUtils.isEmpty(orderBeans.getResult().getAddress())) {
                        tv_address.setText("平台收货");
                        tv_user.setVisibility(View.GONE);
                    } else {
                        tv_address.setText(orderBeans.getResult().getAddress());
                        tv_user.setText(orderBeans.getResult().getUserName() + "      " + orderBeans.getResult().getIphone());
                    }
                    // The count sums getGoodsNum over every line; for example, lines of 2 and 3
                    // give "共5件商品". With null details the count text and the list stay unchanged.
                    int num = 0;
                    if (orderBeans.getResult().getOrderDetails()!=null) {
                        for (OrderdetailBean.ResultBean.OrderDetail orderDetail : orderBeans.getResult().getOrderDetails()) {
                            num += orderDetail.getGoodsNum();
                        }
                        tv_goods_num.setText("共" + num + "件商品");
                        list.addAll(orderBeans.getResult().getOrderDetails());
                    }


                    // Needs the adapter from initView, so initView must have run before the
                    // response is handled.
                    adapter.notifyDataSetChanged();
                    // Goods price is derived as total minus delivery; for example, allPrice 105
                    // and deliverPrice 5 show 100 after "￥".
                    tv_goods_price.setText("￥" + (orderBeans.getResult().getAllPrice() -orderBeans.getResult().getDeliverPrice()));
                    tv_deliverprice.setText("￥" + orderBeans.getResult().getDeliverPrice());
                    tv_all_price.setText("￥" + orderBeans.getResult().getAllPrice());
                    tv_remark.setText(orderBeans.getResult().getRemark());
                    tv_order_num.setText(orderBeans.getResult().getOrderNum());
                    tv_createtime.setText(orderBeans.getResult().getCreateTime());

                    // These time rows are only ever made visible here, never hidden, so their
                    // starting visibility comes from the layout.
                    if (!TextUtils.isEmpty(orderBeans.getResult().getPayTime())) {
                        ll_pay.setVisibility(View.VISIBLE);
                        tv_paytime.setText(orderBeans.getResult().getPayTime());
                    }
                    if (!TextUtils.isEmpty(orderBeans.getResult().getDeliveryTime())) {
                        ll_address_time.setVisibility(View.VISIBLE);
                        tv_address_time.setText(orderBeans.getResult().getDeliveryTime());
                    }
                    if (!TextUtils.isEmpty(orderBeans.getResult().getCancelTime())) {
                        ll_cancel.setVisibility(View.VISIBLE);
                        tv_cancel_time.setText(orderBeans.getResult().getCancelTime());
                    }


                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        //RecyclerView的布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        //初始化适配器
        adapter = new ListorderdetailAdapter(R.layout.item_orderlist_item, list);
        //给RecyclerView添加分割线
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Items fade in as they are bound.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    @OnClick({R.id.rl_back, R.id.bt_cancel_order, R.id.bt_sure_order, R.id.bt_look_order, R.id.bt_del_order, R.id.bt_address_order, R.id.btSendOrder,R.id.ll_contact,R.id.bt_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_call:
                // A parentId of 0 means the user has no superior and gets a toast; any other value
                // opens ParentUserActivity. Requires loginBean to have been parsed.
                if (loginBean.getResult().getUser().getParentId()!=0) {
                    startActivity(new Intent(this, ParentUserActivity.class));
                    return;
                }
                ToastUtil.show(this, "您没有上级");
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_contact:
                startActivity(new Intent(this, ContactActivity.class));
                break;
            case R.id.bt_cancel_order: //取消订单
                dialog = new CustomDialog(this);
                dialog.setString("是否取消订单？", "取消", "确定");
                dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                    @Override
                    public void onClick() {
                        // 16 is the cancelled status; cancelOrder also uses it to pick its failure
                        // message.
                        cancelOrder(detailBean.getResult().getOrderId(), 16);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.bt_sure_order: {
                OrderDialog dialog = new OrderDialog(this);
                // Stays empty when the order has no lines; otherwise the dialog shows the first
                // line's goods name.
                String name = "";
                //取第一件商品的名称
                if (detailBean.getResult().getOrderDetails() != null && detailBean.getResult().getOrderDetails().size() != 0) {
                    name = detailBean.getResult().getOrderDetails().get(0).getGoodsName();
                }
                // The total price is passed as a string built by concatenation.
                dialog.setPrice(detailBean.getResult().getOrderId(), detailBean.getResult().getAllPrice() + "", detailBean.getResult().getOrderNum(), name);
                dialog.show();
                break;
            }

            case R.id.bt_look_order: { //查看物流
                Intent intent = new Intent(this, LogisticsActivity.class);
                // Converts the detail result into the list item type by round-tripping it through
                // JSON. Only fields whose JSON names match carry over; the rest keep their
                // defaults.
                String s = new Gson().toJson(detailBean.getResult());
                intent.putExtra("goods", new Gson().fromJson(s, OrderListBean.ResultBean.ContentBean.class));
                startActivity(intent);
                break;
            }
            case R.id.bt_del_order: //删除订单
                dialog = new CustomDialog(this);
                dialog.setString("是否删除订单？", "取消", "确定");
                dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                    @Override
                    public void onClick() {
                        deleteOrder(detailBean.getResult().getOrderId());
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.bt_address_order:
                Intent intent1 = new Intent();
                intent1.setClass(this, WillSendOrderActivity.class);
                String s1 = new Gson().toJson(detailBean.getResult());
                // Same JSON conversion as the logistics case, so the shipping screen gets the list
                // item type.
                intent1.putExtra("goods", new Gson().fromJson(s1, OrderListBean.ResultBean.ContentBean.class));
                startActivity(intent1);
                // Closes this screen so going back from the shipping screen does not return to
                // stale details.
                finish();
                break;
        }
    }


    //取消订单
    private void cancelOrder(int orderId, int status) {
        // Sends the new status with the current user id from loginBean. A 200 result closes the
        // screen; any other code shows a toast chosen by status.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").editGoodsOrder(orderId, status, loginBean.getResult().getUserId()), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean resultBean) {
                LogUtils.e(new Gson().toJson(resultBean));
                if (resultBean.getCode() == 200) {
                    finish();
                } else {
                    // 16 means a cancel attempt; any other status is reported as a failed receipt
                    // confirmation.
                    if (status == 16) {
                        ToastUtil.show(OrderDetail2Activity.this, "取消失败");
                    } else {
                        ToastUtil.show(OrderDetail2Activity.this, "确认收货失败");
                    }

                }
            }
        });
    }

    //删除订单
    private void deleteOrder(int id) {
        // The order id is sent as its decimal string.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").delGoodsOrder(id + ""), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean resultBean) {
                LogUtils.e(new Gson().toJson(resultBean));
                // Success closes the screen after the toast; on failure the user stays on the
                // details.
                if (resultBean.getCode() == 200) {
                    ToastUtil.show(OrderDetail2Activity.this, "删除成功");
                    finish();
                } else {
                    ToastUtil.show(OrderDetail2Activity.this, "删除失败");
                }
            }
        });
    }


}
