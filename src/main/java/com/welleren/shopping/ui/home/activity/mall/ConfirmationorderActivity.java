/*
 * Shows the checkout screen for goods passed in the launching intent: it totals price and item
 * count, builds order entries for each item, loads the user's default address and submits the
 * order. initData reads the intent extras and the stored login JSON, fills the order lists and
 * price labels through initPirce, then calls getData, whose reply decides whether the address row
 * or the alternative panel is visible. The submit click calls saveOrder when the address row is
 * visible and saveOrder1 otherwise; both read the lists and loginBean prepared earlier.
 * onActivityResult takes an address picked in ReceivingAddressActivity and recomputes freight and
 * the grand total from the label texts.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.content.Intent;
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
import com.welleren.shopping.Bean.AddressBean;
import com.welleren.shopping.Bean.AgrentSettleBean;
import com.welleren.shopping.Bean.DefultAddressBean;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.SaveOrderBean;
import com.welleren.shopping.Bean.req.OrderJson;
import com.welleren.shopping.Bean.req.OrderMallJson;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ConfirmationorderAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Each BindView field is filled by ConfirmationorderActivity_ViewBinding and set back to null by
 * its unbind.
 */
public class ConfirmationorderActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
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

    ConfirmationorderAdapter adapter;
    public LoginBean loginBean;
    /**
     * Request code for the address picker; onActivityResult only reacts when the returned request
     * code equals it.
     */
    public static int CHANGE_ADDRESS = 80;
    /**
     * Backing list for the adapter; setRecycleriew passes this same list object, so goods added by
     * initPirce are the rows the adapter shows.
     */
    List<ListGoodsBean.ResultBean.ContentBean>contentBeanArrayList = new ArrayList<>();
    List<ListGoodsBean.ResultBean.ContentBean> goods;
    private AgrentSettleBean.ResultBean agrentResultBean;
    private DefultAddressBean defultAddressBean;
    /**
     * Chosen address id; 0 is the starting value and means none, which the submit handler rejects
     * while the address row is visible.
     */
    private int addressId;
    /**
     * Item name passed to the order dialog after a successful save; initPirce overwrites it per
     * item, so it ends as the last item's name.
     */
    private String name;
    /**
     * Order entries for the non-mall path, serialized to JSON when the order is saved.
     */
    private List<OrderJson> orderJsonList = new ArrayList<>();
    /**
     * Order entries for the mall path; each also carries a collect id that the save methods join
     * into the ids parameter.
     */
    private List<OrderMallJson> orderMallJsons =new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_confirmationorder;
    }

    @Override
    protected void initView() {
        super.initView();
        setRecycleriew();
        rl_defult_address.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();
        // The goods extra must be a serializable List of ContentBean; the cast is unchecked.
        goods = (List<ListGoodsBean.ResultBean.ContentBean>) getIntent().getSerializableExtra("goods");
        agrentResultBean = (AgrentSettleBean.ResultBean) getIntent().getSerializableExtra("agent");
        initPirce();
        String userInfo = SPUtils.getData(ConfirmationorderActivity.this, "userInfo");
        // Only a non-empty stored userInfo is parsed; otherwise loginBean stays null, and getData
        // and both save methods read it.
        if (userInfo!=null && !TextUtils.isEmpty(userInfo)){
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }
        getData();
    }

    /**
     * Does nothing when no goods were passed. Each item adds nowPrice times num to price and num
     * to the count, whichever branch runs. Example: items at 12.5 × 2 and 3.0 × 1 give price 28.0
     * and a count of 3.
     */
    private void initPirce() {
        if (goods !=null){
            contentBeanArrayList.addAll(goods);
        double price = 0;
            boolean mall = getIntent().getBooleanExtra("isMall", false);
        int goodconut=0;
        for (ListGoodsBean.ResultBean.ContentBean  bean :contentBeanArrayList){
            // The isMall extra decides whether the goodId/goodName or goodsId/goodsName getters
            // feed the entry, and which list receives it.
            if (!mall){
               price =price+ bean.getNowPrice()*bean.getNum();

                 OrderJson orderJson = new OrderJson();
                orderJson.setGoodsId(bean.getGoodId());
                orderJson.setGoodsName(bean.getGoodName());
                orderJson.setGoodsNum(bean.getNum());
                 orderJsonList.add(orderJson);
                 name = bean.getGoodName();
             }else {

                 OrderMallJson orderMallJson =new OrderMallJson();
                 orderMallJson.setGoodsId(bean.getGoodsId());
                 orderMallJson.setGoodsName(bean.getGoodsName());
                 orderMallJson.setGoodsNum(bean.getNum());
                 orderMallJson.setCollectId(bean.getCollectId());
                 orderMallJsons.add(orderMallJson);
                 name = bean.getGoodsName();

                 price =price+ bean.getNowPrice()*bean.getNum();
             }
            goodconut =goodconut + bean.getNum();
            }
        if(agrentResultBean!=null&& agrentResultBean.getGoodsInfo()!=null){
            for (AgrentSettleBean.ResultBean.GoodsInfoBean bean :agrentResultBean.getGoodsInfo()){
                bean.getDeliverPrice();
            }
        }
        freight_price.setText("￥"+agrentResultBean.getDeliverPrice());
        // Rounds to two decimals by scaling: 28.004 × 100 = 2800.4, rounded to 2800, divided by
        // 100.0 gives 28.0. onActivityResult later parses this label back, so it must stay ￥
        // followed by a plain number.
        tv_good_prices.setText("￥"+(Math.round(price*100)/100.0));
        // The agent's delivery price is added once for the whole order, not per item; e.g. 28.0 +
        // 6.0 shows ￥34.0.
        tv_good_bottom_prices.setText("￥"+(Math.round((price+agrentResultBean.getDeliverPrice())*100)/100.0));
        // Both count labels show the same total of num values.
        tv_goods_num.setText("共 "+goodconut+" 件");
        tv_goods_nums.setText("共 "+goodconut+" 件");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets ImmersionBar adjust the toolbar view so it sits correctly under the status bar.
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    private void setRecycleriew() {
        // Vertical list of item_orderlist_confirm rows, faded in as they first appear.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new ConfirmationorderAdapter(R.layout.item_orderlist_confirm,contentBeanArrayList );
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    @OnClick({R.id.ll_address,R.id.rl_back, R.id.tv_address,R.id.tv_to_address,R.id.submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_address:
                startActivityForResult(new Intent(ConfirmationorderActivity.this, ReceivingAddressActivity.class), CHANGE_ADDRESS);
                break;
            case R.id.tv_to_address:
                startActivityForResult(new Intent(ConfirmationorderActivity.this, ReceivingAddressActivity.class), CHANGE_ADDRESS);
                break;
            case R.id.tv_address:
                startActivityForResult(new Intent(ConfirmationorderActivity.this, ReceivingAddressActivity.class), CHANGE_ADDRESS);
                break;
            case R.id.submit_order:
                //提交订单
                if(ll_address_item.getVisibility()==View.VISIBLE){
                    // While the address row is visible an address is required; 0 means none was
                    // loaded or picked.
                    if(addressId==0){
                        ToastUtil.show(this,"请选择收货地址");
                        return;
                    }
                    saveOrder();
                }else {
                    saveOrder1();
                }



                break;
        }
    }
    private void getData() {
        // Fetches the default address for the logged-in user. A result with a user name fills the
        // address block, stores addressId and shows the address row. Otherwise grade 4 or 5 users
        // get the alternative panel with zero freight; other users see the address row with no
        // address, so submit asks them to choose one.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getDefaultAddress(loginBean.getResult().getUserId()), new Callback<DefultAddressBean>() {
            @Override
            public void onError(Throwable t) {
                // Errors are only logged; no view is changed.
                LogUtils.e(t.getMessage());
            }

            @Override
            public void onSuccess(DefultAddressBean addressBean) {
                LogUtils.e(new Gson().toJson(addressBean));
                if (addressBean.getResult() != null  && addressBean.getResult().getUserName()!=null) {
                    rl_defult_address.setVisibility(View.VISIBLE);
                    user_address.setText(addressBean.getResult().getCounties() + addressBean.getResult().getAddress());
                    user_name.setText(addressBean.getResult().getUserName() + "   " + addressBean.getResult().getIphone());
                    defultAddressBean = addressBean;
                    addressId = defultAddressBean.getResult().getAddressId();
                    ll_address_item.setVisibility(View.VISIBLE);
                    ll_save_pingtai.setVisibility(View.GONE);
                } else {
                    if (loginBean.getResult().getUser().getGradeId() == 4 ||loginBean.getResult().getUser().getGradeId() == 5){
                        ll_address_item.setVisibility(View.GONE);
                        ll_save_pingtai.setVisibility(View.VISIBLE);
                        // Copies the goods label text unchanged, so the total keeps the ￥ format
                        // and leaves out freight.
                        tv_good_bottom_prices.setText(tv_good_prices.getText().toString());
                        freight_price.setText("￥0.00");
                    }else {
                        ll_address_item.setVisibility(View.VISIBLE);
                        ll_save_pingtai.setVisibility(View.GONE);
                        rl_defult_address.setVisibility(View.GONE);
                    }
                }


            }
        });
    }
    //展示收货地址 提交订单
    public void saveOrder() {
        // Submits with the chosen addressId. Mall orders send the mall JSON plus ids, the collect
        // ids joined with a trailing comma (7 and 9 give "7,9,"); other orders send the plain list
        // to an endpoint chosen by the gradeid extra.
        String json =null;
        String ids="";
         boolean mall = getIntent().getBooleanExtra("isMall", false);
        if(mall){
             json = new Gson().toJson(orderMallJsons);
            for (OrderMallJson bean :orderMallJsons){
                ids = ids +bean.getCollectId()+",";
            }
        } else {
             json = new Gson().toJson(orderJsonList);
        }
        String encode = "";
        try {
            // Form encoding makes the JSON fit in a request parameter; if the charset were
            // rejected encode would stay empty and the request would still be sent.
            encode = URLEncoder.encode(json, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int userId = loginBean.getResult().getUserId();
        String remarks = et_remark.getText().toString();
        if (getIntent().getBooleanExtra("isMall", false)) {
            //商城
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").saveGoodsOrder(1, addressId, encode, 1, remarks, userId,ids), new Callback<SaveOrderBean>() {
                @Override
                public void onError(Throwable t) {
                    // Falls back to a fixed text when the throwable has no message.
                    ToastUtil.show(ConfirmationorderActivity.this,t.getMessage() != null ? t.getMessage() : "请检测网络");
                    LogUtils.e(t.getMessage());
                }

                @Override
                public void onSuccess(SaveOrderBean SaveOrderBean) {
                    LogUtils.e(new Gson().toJson(SaveOrderBean));
                    if (SaveOrderBean.getCode() == 200) {
                        OrderDialog dialog =new OrderDialog(ConfirmationorderActivity.this);
                        // The dialog gets the order id and number from the reply, the total from
                        // the bottom label with its ￥ removed, and the last item name.
                        dialog.setPrice(SaveOrderBean.getResult().getOrderId(),tv_good_bottom_prices.getText().toString().replace("￥",""),SaveOrderBean.getResult().getOrderNum(),name);
                        dialog.show();
                    }else {
                        ToastUtil.show(ConfirmationorderActivity.this, SaveOrderBean.getDescription());
                    }
                }
            });
        } else {
            // A non-zero gradeid extra uses the overload that also sends that grade, with 2 where
            // ordinary orders pass 1.
            if(getIntent().getIntExtra("gradeid",0)!=0){
                //升级经销商单
                RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").saveGoodsOrder2(getIntent().getIntExtra("gradeid",0),2,addressId, encode, 1, remarks, userId), new Callback<SaveOrderBean>() {
                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.show(ConfirmationorderActivity.this,t.getMessage() != null ? t.getMessage() : "请检测网络");
                        LogUtils.e(t.getMessage());
                    }

                    @Override
                    public void onSuccess(SaveOrderBean SaveOrderBean) {
                        LogUtils.e(new Gson().toJson(SaveOrderBean));
                        if (SaveOrderBean.getCode() == 200) {
                            OrderDialog dialog =new OrderDialog(ConfirmationorderActivity.this);
                            dialog.setPrice(SaveOrderBean.getResult().getOrderId(),tv_good_bottom_prices.getText().toString().replace("￥",""),SaveOrderBean.getResult().getOrderNum(),name);
                            dialog.show();
                        } else {
                            ToastUtil.show(ConfirmationorderActivity.this, SaveOrderBean.getDescription());
                        }
                    }
                });
            }else {
                //提交订单
                RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").saveGoodsOrder2(1,addressId, encode, 1, remarks, userId), new Callback<SaveOrderBean>() {
                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.show(ConfirmationorderActivity.this,t.getMessage() != null ? t.getMessage() : "请检测网络");
                        LogUtils.e(t.getMessage());
                    }

                    @Override
                    public void onSuccess(SaveOrderBean SaveOrderBean) {
                        LogUtils.e(new Gson().toJson(SaveOrderBean));
                        if (SaveOrderBean.getCode() == 200) {
                            OrderDialog dialog =new OrderDialog(ConfirmationorderActivity.this);
                            dialog.setPrice(SaveOrderBean.getResult().getOrderId(),tv_good_bottom_prices.getText().toString().replace("￥",""),SaveOrderBean.getResult().getOrderNum(),name);
                            dialog.show();
                        } else {
                            ToastUtil.show(ConfirmationorderActivity.this, SaveOrderBean.getDescription());
                        }
                    }
                });
            }


         }
    }

    //不展示收货地址 提交订单
    public void saveOrder1() {
        // Builds the same payload as saveOrder but sends no address id, for the path where the
        // address row is hidden.
        String json =null;
        String ids="";
        boolean mall = getIntent().getBooleanExtra("isMall", false);
        if(mall){
            json = new Gson().toJson(orderMallJsons);
            for (OrderMallJson bean :orderMallJsons){
                ids = ids +bean.getCollectId()+",";
            }
        } else {
            json = new Gson().toJson(orderJsonList);
        }
        String encode = "";
        try {
            encode = URLEncoder.encode(json, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int userId = loginBean.getResult().getUserId();
        String remarks = et_remark.getText().toString();
        if (getIntent().getBooleanExtra("isMall", false)) {
            //商城
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").saveGoodsOrder2( 1,encode, 1, remarks, userId,ids), new Callback<SaveOrderBean>() {
                @Override
                public void onError(Throwable t) {
                    ToastUtil.show(ConfirmationorderActivity.this,t.getMessage() != null ? t.getMessage() : "请检测网络");
                    LogUtils.e(t.getMessage());
                }

                @Override
                public void onSuccess(SaveOrderBean SaveOrderBean) {
                    LogUtils.e(new Gson().toJson(SaveOrderBean));
                    if (SaveOrderBean.getCode() == 200) {
                        OrderDialog dialog =new OrderDialog(ConfirmationorderActivity.this);
                        dialog.setPrice(SaveOrderBean.getResult().getOrderId(),tv_good_bottom_prices.getText().toString().replace("￥",""),SaveOrderBean.getResult().getOrderNum(),name);
                        dialog.show();
                    }else {
                        ToastUtil.show(ConfirmationorderActivity.this, SaveOrderBean.getDescription());
                    }
                }
            });
        } else {
            // Only whether the gradeid extra is non-zero reaches the request: 2 if it is, 1
            // otherwise.
            int gradeid =0;
            if(getIntent().getIntExtra("gradeid",0)!=0){
                //升级经销商单
                gradeid =2;

            }else {
                //提交订单
                 gradeid =1;
            }
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").saveGoodsOrder3(gradeid, encode, 1, remarks, userId), new Callback<SaveOrderBean>() {
                @Override
                public void onError(Throwable t) {
                    ToastUtil.show(ConfirmationorderActivity.this,t.getMessage() != null ? t.getMessage() : "请检测网络");
                    LogUtils.e(t.getMessage());
                }

                @Override
                public void onSuccess(SaveOrderBean SaveOrderBean) {
                    LogUtils.e(new Gson().toJson(SaveOrderBean));
                    if (SaveOrderBean.getCode() == 200) {
                        OrderDialog dialog =new OrderDialog(ConfirmationorderActivity.this);
                        dialog.setPrice(SaveOrderBean.getResult().getOrderId(),tv_good_bottom_prices.getText().toString().replace("￥",""),SaveOrderBean.getResult().getOrderNum(),name);
                        dialog.show();
                    } else {
                        ToastUtil.show(ConfirmationorderActivity.this, SaveOrderBean.getDescription());
                    }
                }
            });

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the address picker with RESULT_OK are handled. An address extra
        // replaces the shown address and addressId and recomputes freight; without one, an isSave
        // flag switches to the alternative panel with zero freight.
        if (resultCode == RESULT_OK && requestCode == CHANGE_ADDRESS) {
            if (data.getSerializableExtra("address") != null) {
                AddressBean.ResultBean addresser = (AddressBean.ResultBean) data.getSerializableExtra("address");
                rl_defult_address.setVisibility(View.VISIBLE);
                user_address.setText(addresser.getCounties() + addresser.getAddress());
                user_name.setText(addresser.getUserName() + "   " + addresser.getIphone());
                // Status 2 shows tv_address; any other status hides it.
                if (addresser.getStatus() == 2) {
                    tv_address.setVisibility(View.VISIBLE);
                } else {
                    tv_address.setVisibility(View.GONE);
                }
                addressId = addresser.getAddressId();
                ll_address_item.setVisibility(View.VISIBLE);
                ll_save_pingtai.setVisibility(View.GONE);
                 //重新计算运费
                double sum = 0;
                // Freight is the sum of every goods info's deliver price, e.g. 5.0 and 3.5 give
                // ￥8.5, and with a goods label of ￥28.0 the total becomes ￥36.5.
                if(agrentResultBean!=null&& agrentResultBean.getGoodsInfo()!=null){
                     for (AgrentSettleBean.ResultBean.GoodsInfoBean bean: agrentResultBean.getGoodsInfo()){
                         sum =sum+ bean.getDeliverPrice();
                     }
                }

                freight_price.setText("￥"+(Math.round(sum*100)/100.0));
                // The goods subtotal is read back from its label, so that text must be ￥ followed
                // by a number parseDouble accepts, as initPirce writes it.
                String replace = tv_good_prices.getText().toString().replace("￥", "");
                double parseDouble = Double.parseDouble(replace);
                tv_good_bottom_prices.setText("￥"+(Math.round((parseDouble+sum)*100)/100.0));
            } else {
                if (data.getBooleanExtra("isSave", false)) {
                    ll_address_item.setVisibility(View.GONE);
                    ll_save_pingtai.setVisibility(View.VISIBLE);
                    tv_good_bottom_prices.setText(tv_good_prices.getText().toString());
                    freight_price.setText("￥0.00");
                }
            }

        }

        // The base class is called after this screen's own handling, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
