/*
 * Shows an order passed in the "order" extra, lists its detail lines, and either shows its address
 * or a fallback panel when it has none. The user then picks a ship type in an action sheet and
 * submits. For type 0, saveOrder posts the goods as URL-encoded JSON; on code 200 it chains to
 * saveOrder2, which calls editGoodsOrder and opens an OrderDialog. For type 1, saveOrder1 calls
 * editGoodsOrder directly and closes the screen on success. The logged-in user is read from the
 * stored "userInfo" preference, and sendType and finalOrderName carry state from the click handler
 * into the network callbacks.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Bean.SaveOrderBean;
import com.welleren.shopping.Bean.req.GoodsJson;
import com.welleren.shopping.Bean.req.OrderJson;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ConfirmationorderAdapter2;
import com.welleren.shopping.view.ActionSheetDialog;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Confirmationorder2Activity extends BaseActivity {


    RecyclerView recycler;
    TextView user_address;
    TextView user_name;
    TextView tv_good_prices;
    TextView tv_address;
    RelativeLayout rl_defult_address;
    EditText et_remark;
    private OrderListBean.ResultBean.ContentBean contentBean;
    ConfirmationorderAdapter2 adapter;
    LinearLayout ll_save_pingtai;
    LinearLayout ll_address_item;
    TextView tv_send_type;

    /**
     * The adapter created in setRecycleriew holds this same list instance, which initData fills
     * with the order's detail lines.
     */
    List<OrderListBean.ResultBean.ContentBean.OrderDetail> contentBeanArrayList = new ArrayList<>();
    /**
     * Stays null when no "userInfo" is stored; all three submit methods call
     * loginBean.getResult(), so they need a stored login.
     */
    public LoginBean loginBean;

    private  List<OrderJson> orderJsonList=new ArrayList<>();
    ActionSheetDialog dialog;//选择发货类型
    /**
     * -1 means no type chosen yet; submit only shows a toast until the action sheet sets this to
     * the tapped position.
     */
    private int sendType=-1;//发货类型  0平台 1自己
    @Override
    protected int setLayoutId() {
        return R.layout.activity_confirmationorder2;
    }

    @Override
    protected void initView() {
        super.initView();
        setRecycleriew();
        dialog = new ActionSheetDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String data = SPUtils.getData(this, "userInfo");
        // Parses the saved user JSON only when a non-empty value is present.
        if (data != null && !TextUtils.isEmpty(data)) {
            loginBean = new Gson().fromJson(data, LoginBean.class);
        }
        // The caller must pass the order as a Serializable extra; it is dereferenced immediately
        // below.
        contentBean = (OrderListBean.ResultBean.ContentBean) getIntent().getSerializableExtra("order");
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows ll_save_pingtai
        // instead of the address row.
        if (TextUtils.isEmpty(contentBean.getAddress())){
            ll_save_pingtai.setVisibility(View.VISIBLE);
            ll_address_item.setVisibility(View.GONE);
        }else {
            user_address.setText(contentBean.getAddress());
            user_name.setText(contentBean.getUserName()+"   "+contentBean.getIphone());
            ll_address_item.setVisibility(View.VISIBLE);
            ll_save_pingtai.setVisibility(View.GONE);
        }

        // The ￥ prefix added here is stripped off again in saveOrder2 before the price is passed
        // to the dialog.
        tv_good_prices.setText("￥"+contentBean.getAllPrice());
        // addAll throws on a null collection, so the order must carry a details list at this
        // point.
        contentBeanArrayList.addAll(contentBean.getOrderDetails());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    private void setRecycleriew() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new ConfirmationorderAdapter2(R.layout.item_orderlist_confirm, contentBeanArrayList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tv_send_type:
                // The option index becomes sendType directly: tapping the first entry gives 0,
                // which submit routes to saveOrder, and the second gives 1, which routes to
                // saveOrder1.
                List<String> list=new ArrayList<>();
                list.add("平台存库发货");
                list.add("自己的库存发货");
                dialog.setItem(list);
                dialog.setOnItemChildListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        sendType=position;
                        tv_send_type.setText(list.get(position));
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_to_address:
                break;
            case R.id.submit_order:
                if (sendType==0){
                    saveOrder();
                }else if (sendType==1){
                    saveOrder1();
                }else {
                    ToastUtil.show(this,"请选择发货类型");
                }

                break;
        }
    }

    String finalOrderName="";
    /**
     * Builds one GoodsJson per detail line with id, count and name, and takes the order name from
     * the first line. With a null or empty details list, the body is the JSON "[]" and the name
     * stays "".
     */
    public void saveOrder() {
        List<GoodsJson> list = new ArrayList<>();
        String orderName = "";
        if (contentBean.getOrderDetails() != null && contentBean.getOrderDetails().size() != 0) {
            orderName = contentBean.getOrderDetails().get(0).getGoodsName();
            for (OrderListBean.ResultBean.ContentBean.OrderDetail orderDetail : contentBean.getOrderDetails()) {
                GoodsJson goodsJson = new GoodsJson();
                goodsJson.setGoodsId(orderDetail.getGoodsId());
                goodsJson.setGoodsNum(orderDetail.getGoodsNum());
                goodsJson.setGoodsName(orderDetail.getGoodsName());
                list.add(goodsJson);
            }

        }
        String goods = new Gson().toJson(list);
        String encode = "";
        try {
            // If encoding throws, encode stays "" and the request is still sent with it.
            encode = URLEncoder.encode(goods, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int userId = loginBean.getResult().getUserId();
        String remark = et_remark.getText().toString();
        // Copied to a field because saveOrder2's callback needs the name after this method has
        // returned.
        finalOrderName = orderName;
        // The second step runs only when this response carries code 200; any other code just shows
        // a failure toast.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").saveGoodsOrder2(contentBean.getOrderId(), encode, 1, remark, userId), new Callback<SaveOrderBean>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.show(Confirmationorder2Activity.this, e.getMessage() != null ? e.getMessage() : "请检测网络");
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(SaveOrderBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    saveOrder2(bean);
                } else {
                    ToastUtil.show(Confirmationorder2Activity.this, "提交失败");
                }
            }
        });
    }
    public void saveOrder1() {
        int userId = loginBean.getResult().getUserId();
        String remark = et_remark.getText().toString();
        // Apart from the third argument (2 here, 1 in saveOrder2), this is the same editGoodsOrder
        // request. On code 200 it confirms and closes the screen; otherwise it shows the server's
        // description.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").editGoodsOrder(1, contentBean.getOrderId(),2,4, userId), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.show(Confirmationorder2Activity.this, e.getMessage() != null ? e.getMessage() : "请检测网络");
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                if (bean.getCode() == 200) {
                    ToastUtil.show(Confirmationorder2Activity.this, "发货成功");
                    finish();
                } else {
                    ToastUtil.show(Confirmationorder2Activity.this, bean.getDescription());
                }
            }
        });
    }
    /**
     * Needs the SaveOrderBean from saveOrder's successful response, since its order id and order
     * number feed the dialog.
     */
    public void saveOrder2(SaveOrderBean saveOrderBean) {
        int userId = loginBean.getResult().getUserId();
        String remark = et_remark.getText().toString();
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").editGoodsOrder(1, contentBean.getOrderId(),1,4, userId), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.show(Confirmationorder2Activity.this, e.getMessage() != null ? e.getMessage() : "请检测网络");
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                if (bean.getCode() == 200) {
                    OrderDialog orderDialog = new OrderDialog(Confirmationorder2Activity.this);
                    // Price text such as "￥99.00" becomes "99.00" after the replace; the order
                    // name comes from finalOrderName set in saveOrder.
                    orderDialog.setPrice(saveOrderBean.getResult().getOrderId(), tv_good_prices.getText().toString().replace("￥", ""), saveOrderBean.getResult().getOrderNum(), finalOrderName);
                    orderDialog.show();
                } else {
                    ToastUtil.show(Confirmationorder2Activity.this, bean.getDescription());
                }
            }
        });
    }
}
