/*
 * Shows one order. initData reads the order id from the intent extra "id" and the saved login from
 * SPUtils, then getData fetches the order and fills the header, address, totals and goods list,
 * choosing which action buttons are visible from the order status. detailBean keeps that response,
 * and the click handler reads it to build confirmation dialogs, the order dialog or the logistics
 * screen. cancelOrder sends a status change (16 to cancel, 8 to confirm receipt) and deleteOrder
 * removes the order; on success both close the screen. The goods rows live in list, which the
 * adapter built in initView displays.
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
import com.welleren.shopping.ui.home.adapter.ListorderdetailAdapter;
import com.welleren.shopping.ui.me.ContactActivity;
import com.welleren.shopping.ui.me.ParentUserActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.order_goods_list)
    RecyclerView recycler;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_order_sure)
    TextView tv_order_sure;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_user)
    TextView tv_user;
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
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.tv_paytime)
    TextView tv_paytime;

    @BindView(R.id.bt_cancel_order)
    Button bt_cancel_order;
    @BindView(R.id.bt_sure_order)
    Button bt_sure_order;
    @BindView(R.id.bt_address_order)
    Button bt_address_order;
    @BindView(R.id.bt_del_order)
    Button bt_del_order;
    @BindView(R.id.bt_call)
    Button bt_call;
    @BindView(R.id.bt_send_order)
    Button btSendOrder;
    /**
     * Order id from the intent, 0 when the extra is missing, and passed as is to getGoodsOrder.
     */
    private int id;
    /**
     * Last successful response. It stays null until getData succeeds, and the cancel, sure,
     * receipt, delete and send buttons all read it.
     */
    OrderdetailBean detailBean;
    ListorderdetailAdapter adapter;
    /**
     * Backing list handed to the adapter. getData appends to this same instance, so
     * notifyDataSetChanged makes the rows appear.
     */
    private List<OrderdetailBean.ResultBean.OrderDetail> list = new ArrayList<>();
    /**
     * Shared by the cancel, receipt and delete branches. Each click replaces it, and the confirm
     * callback dismisses whichever instance the field holds at that moment.
     */
    CustomDialog dialog;
    /**
     * Stays null when no saved user info exists; cancelOrder and the call button both read its
     * result.
     */
    LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds views in the activity's content view, so the layout must already be
        // set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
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
        String loginMessage = SPUtils.getData(this, "userInfo");
        // Parses only when saved JSON exists; otherwise loginBean stays null.
        if (loginMessage != null && !TextUtils.isEmpty(loginMessage)) {
            Gson gson = new Gson();
            loginBean =  gson.fromJson(loginMessage, LoginBean.class);
        }
        getData();

    }

    private void getData() {
        // Runs asynchronously. The success callback fills views and calls adapter, so initView
        // must have created adapter and the views must be bound before a response arrives.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getGoodsOrder(id), new Callback<OrderdetailBean>() {
            @Override
            public void onError(Throwable e) {
                // Failures are only logged, and the screen keeps its layout defaults.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(OrderdetailBean orderdetailBean) {
                // A code other than 200 leaves detailBean and every view untouched.
                if (orderdetailBean.getCode() == 200) {
                    detailBean= orderdetailBean;
                    // Status picks the visible buttons. 1 shows only bt_sure_order; 2 shows the
                    // pay time and bt_call; 4 shows bt_call, btSendOrder and bt_address_order. Any
                    // other value is treated as finished and shows only bt_del_order.
                    if (orderdetailBean.getResult().getStatus() == 1) {

                        tv_status.setText("等待买家付款");
                        tv_order_sure.setText("订单待确定");
                        bt_cancel_order.setVisibility(View.GONE);
                        bt_sure_order.setVisibility(View.VISIBLE);
                        bt_address_order.setVisibility(View.GONE);
                        bt_del_order.setVisibility(View.GONE);
                        bt_call.setVisibility(View.GONE);
                        btSendOrder.setVisibility(View.GONE);

                    } else if (orderdetailBean.getResult().getStatus() == 2) {
                        tv_status.setText("等待平台发货");
                        tv_order_sure.setText("订单待确定");
                        // ll_pay is made visible only here; other statuses keep whatever
                        // visibility the layout sets.
                        ll_pay.setVisibility(View.VISIBLE);
                        tv_paytime.setText(orderdetailBean.getResult().getPayTime());
                        btSendOrder.setVisibility(View.GONE);
                        bt_call.setVisibility(View.VISIBLE);

                        bt_cancel_order.setVisibility(View.GONE);
                        bt_sure_order.setVisibility(View.GONE);
                        bt_address_order.setVisibility(View.GONE);
                        bt_del_order.setVisibility(View.GONE);
                    } else if (orderdetailBean.getResult().getStatus() == 4) {
                        tv_status.setText("已发货");
                        tv_order_sure.setText("订单待确定");
                        bt_call.setVisibility(View.VISIBLE);
                        btSendOrder.setVisibility(View.VISIBLE);
                        bt_cancel_order.setVisibility(View.GONE);
                        bt_sure_order.setVisibility(View.GONE);
                        bt_address_order.setVisibility(View.VISIBLE);
                        bt_del_order.setVisibility(View.GONE);
                    } else {
                        tv_status.setText("交易完成");
                        tv_order_sure.setText("");
                        btSendOrder.setVisibility(View.GONE);
                        bt_call.setVisibility(View.GONE);
                        bt_cancel_order.setVisibility(View.GONE);
                        bt_sure_order.setVisibility(View.GONE);
                        bt_address_order.setVisibility(View.GONE);
                        bt_del_order.setVisibility(View.VISIBLE);
                    }
                    // An empty address shows the fixed 平台收货 label and hides the user line.
                    if (TextUtils.isEmpty(orderdetailBean.getResult().getAddress())) {
                        tv_address.setText("平台收货");
                        tv_user.setVisibility(View.GONE);
                    } else {
                        tv_address.setText(orderdetailBean.getResult().getAddress());
                        // The name and phone are joined with six spaces.
                        tv_user.setText(orderdetailBean.getResult().getUserName()+ "      "+orderdetailBean.getResult().getIphone());
                    }
                    // Example: two rows with goodsNum 2 and 3 show 共5件商品. With null details, the
                    // count text and list are left as they are.
                    int good_num=0;
                    if(orderdetailBean.getResult().getOrderDetails()!=null){
                        for(OrderdetailBean.ResultBean.OrderDetail bean:orderdetailBean.getResult().getOrderDetails()){
                            good_num+=bean.getGoodsNum();
                        }
                        tv_goods_num.setText("共" + good_num + "件商品");
                        list.addAll(orderdetailBean.getResult().getOrderDetails());
                    }

                    // Called even when no details were added, so the adapter redraws from list
                    // either way.
                    adapter.notifyDataSetChanged();
                    // The goods subtotal is derived rather than read: allPrice 58 with
                    // deliverPrice 8 shows ￥ followed by 50.
                    tv_goods_price.setText("￥" + (orderdetailBean.getResult().getAllPrice() - orderdetailBean.getResult().getDeliverPrice()));
                    tv_deliverprice.setText("￥" + orderdetailBean.getResult().getDeliverPrice());
                    tv_all_price.setText("￥" + orderdetailBean.getResult().getAllPrice());
                    tv_remark.setText(orderdetailBean.getResult().getRemark());
                    tv_order_num.setText(orderdetailBean.getResult().getOrderNum());
                    tv_createtime.setText(orderdetailBean.getResult().getCreateTime());
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        // Receives list, the same instance that getData later appends to, which is why getData
        // adds to list instead of replacing it.
        adapter = new ListorderdetailAdapter(R.layout.item_orderlist_item, list);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    /**
     * Only views whose ids are listed here reach this method, and each listed id has its own case
     * below.
     */
    @OnClick({R.id.rl_back, R.id.ll_contact, R.id.bt_cancel_order, R.id.bt_sure_order, R.id.bt_address_order, R.id.bt_del_order, R.id.bt_call, R.id.bt_send_order})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_contact:
                intent=new Intent(OrderDetailActivity.this, ContactActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_cancel_order:
                dialog =new CustomDialog(this);
                dialog.setString("是否取消订单？","取消","确定");
                dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                    @Override
                    public void onClick() {
                        // 16 is the status sent for cancellation; cancelOrder also uses it to pick
                        // the failure message.
                        cancelOrder(detailBean.getResult().getOrderId(),16);
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
            case R.id.bt_sure_order: {
                // This local OrderDialog shadows the dialog field, so this branch leaves the field
                // unchanged.
                OrderDialog dialog=new OrderDialog(this);
                String str="";
                // The first goods name labels the dialog; with null or empty details, an empty
                // string is passed.
                if(detailBean.getResult().getOrderDetails()!=null&&detailBean.getResult().getOrderDetails().size()!=0){
                    str=detailBean.getResult().getOrderDetails().get(0).getGoodsName();
                }
                dialog.setPrice(detailBean.getResult().getOrderId(),detailBean.getResult().getAllPrice()+"",detailBean.getResult().getOrderNum(),str);
                dialog.show();
                break;
            }
            case R.id.bt_address_order:
                dialog =new CustomDialog(this);
                dialog.setString("是否确认收到货物？","取消","确定");
                dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                    @Override
                    public void onClick() {
                        // 8 is sent for confirming receipt, and any status other than 16 gets the
                        // receipt failure toast.
                        cancelOrder(detailBean.getResult().getOrderId(),8);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.bt_del_order:
                dialog =new CustomDialog(this);
                dialog.setString("是否删除订单？","取消","确定");
                dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                    @Override
                    public void onClick() {
                        deleteOrder(detailBean.getResult().getOrderId());
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.bt_call:
                // A parentId of 0 means there is no superior, so a toast replaces the navigation.
                if(loginBean.getResult().getUser().getParentId()!=0) {
                    intent = new Intent(OrderDetailActivity.this, ParentUserActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.show(OrderDetailActivity.this,"您没有上级");
                }
                break;
            case R.id.bt_send_order:
                intent=new Intent();
                intent.setClass(this, LogisticsActivity.class);
                Gson gson=new Gson();
                // Converts the detail result into the list-item type through a JSON round trip.
                // Fields with matching JSON names carry over and the rest keep their defaults.
                String json= gson.toJson(detailBean.getResult());
                OrderListBean.ResultBean.ContentBean orderItem=new  Gson().fromJson(json,OrderListBean.ResultBean.ContentBean.class);
                intent.putExtra("goods",orderItem);

                startActivity(intent);
                break;
        }
    }

    /**
     * Changes the order status on behalf of the logged-in user and needs loginBean to be set. On
     * code 200 the screen closes; otherwise a toast names the failed action based on status.
     */
    private void cancelOrder(int id,int status) {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").editGoodsOrder(id,status,loginBean.getResult().getUserId()), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean baseBean) {
                // Logs the whole response as JSON through the error log.
                LogUtils.e(new Gson().toJson(baseBean));
                if(baseBean.getCode()==200){
                    finish();
                }else{
                    if(status==16) {
                        ToastUtil.show(OrderDetailActivity.this, "取消失败");
                    } else{
                        ToastUtil.show(OrderDetailActivity.this, "确认收货失败");
                    }
                }
            }
        });
    }

    private void deleteOrder(int id) {
        // The id is sent as a string, so 42 becomes "42".
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").delGoodsOrder(""+id), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean baseBean) {
                LogUtils.e(new Gson().toJson(baseBean));
                if(baseBean.getCode()==200){
                    ToastUtil.show(OrderDetailActivity.this,"删除成功");
                    // The toast is shown with this activity as context, and the screen then
                    // closes.
                    finish();
                }else{
                    ToastUtil.show(OrderDetailActivity.this,"删除失败");
                }
            }
        });
    }
}
