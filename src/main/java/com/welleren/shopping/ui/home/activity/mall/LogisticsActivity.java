/*
 * Shows the shipping progress of one order, which arrives in the intent extra "goods". initView
 * lists the order's items and sets up an empty trace list. It then asks the server which carrier
 * matches the order's express number. On success, the first carrier's name fills two labels and
 * its code drives a second request, whose trace entries are appended to mlist, the list that
 * wlAdapter displays. Both requests send the logged-in user's id from the App singleton, log
 * network errors, and show the server's description as a toast when the code is not 200.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Bean.WLCompanyName;
import com.welleren.shopping.Bean.WLInfo;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ListorderAdapter;
import com.welleren.shopping.ui.home.adapter.WlAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.tv_cp_1)
    TextView tv_cp_1;
    @BindView(R.id.tv_cp_2)
    TextView tv_cp_2;
    @BindView(R.id.rv_logistics)
    RecyclerView rv_logistics;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_logistics;
    }


    /**
     * Builds two vertical lists. The goods list gets a fresh adapter over the order details. The
     * logistics list gets wlAdapter over mlist, which is still empty here and fills later in
     * getWLInfo. wlAdapter has to exist before that callback calls notifyDataSetChanged on it.
     */
    private void setRecycleriew(OrderListBean.ResultBean.ContentBean goods) {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rv_goods.setLayoutManager(layoutManager);
        ListorderAdapter adapter=new ListorderAdapter(R.layout.item_orderlist_item,goods.getOrderDetails());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_goods.setAdapter(adapter);

        //物流
        LinearLayoutManager layoutManager1=new LinearLayoutManager(this);
        rv_logistics.setLayoutManager(layoutManager1);
        wlAdapter =new WlAdapter(R.layout.item_logistics, mlist);
        wlAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_logistics.setAdapter(wlAdapter);
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this,toolbar);
        toolbarTitle.setText("物流详情");
        // Must be read before setRecycleriew and getWLCompanyName, because both of them
        // dereference goods.
        goods = (OrderListBean.ResultBean.ContentBean) getIntent().getSerializableExtra("goods");
        setRecycleriew(goods);
        // Starts the request chain; the trace request is sent only after this one succeeds with at
        // least one carrier.
        getWLCompanyName();
    }

    OrderListBean.ResultBean.ContentBean goods;



    private void getWLCompanyName(){
        // A new client is built for each request from the same base address.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop-api.example:8080").getWLCompanyName(goods.getExpressNo(),App.getInstance().getLoginBean().getResult().getUserId()), new Callback<WLCompanyName>() {
            @Override
            public void onError(Throwable ex) {
                LogUtils.e(ex.getMessage());
            }

            @Override
            public void onSuccess(WLCompanyName bean) {
                LogUtils.e(new Gson().toJson(bean));

                if (bean.getCode()==200){
                    String jsonstr=bean.getResult();
                    // The result field carries a JSON string, so it is parsed a second time into
                    // the nested result type.
                    WLCompanyName.ResultBean resultBean=new Gson().fromJson(jsonstr,WLCompanyName.ResultBean.class);
                    // When several carriers match, only the first is used, for both labels and for
                    // the follow-up request. A missing or empty list leaves the labels unchanged
                    // and sends no second request.
                    if (resultBean!=null&&resultBean.getShippers()!=null&&resultBean.getShippers().size()!=0){
                        tv_cp_1.setText(resultBean.getShippers().get(0).getShipperName());
                        tv_cp_2.setText(resultBean.getShippers().get(0).getShipperName());
                        getWLInfo(resultBean.getShippers().get(0).getShipperCode());
                    }
                }else {
                    ToastUtil.show(LogisticsActivity.this,bean.getDescription());
                }
            }
        });
    }

    private WlAdapter wlAdapter;

    /**
     * Backing list shared with wlAdapter, so it is changed in place rather than replaced.
     */
    private  List<WLInfo.ResultBean.Trace> mlist=new ArrayList<>();
    private void getWLInfo(String ShipperCode){
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop-api.example:8080").getWLInfo(ShipperCode,goods.getExpressNo(),App.getInstance().getLoginBean().getResult().getUserId()), new Callback<WLInfo>() {
            @Override
            public void onError(Throwable ex) {
                LogUtils.e(ex.getMessage());
            }

            @Override
            public void onSuccess(WLInfo bean) {
                LogUtils.e(new Gson().toJson(bean));

                if (bean.getCode()==200){
                  String jsonstr=bean.getResult();

                    WLInfo.ResultBean resultBean=new Gson().fromJson(jsonstr,WLInfo.ResultBean.class);
                    if (resultBean!=null&&resultBean.getTraces()!=null){
                        List<WLInfo.ResultBean.Trace> list=resultBean.getTraces();
                        // Appends to whatever is already in the list, then tells the adapter that
                        // the whole data set changed.
                        mlist.addAll(list);
                        wlAdapter.notifyDataSetChanged();
                    }
                }else {
                    ToastUtil.show(LogisticsActivity.this,bean.getDescription());
                }
            }
        });
    }
}
