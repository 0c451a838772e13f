/*
 * Shows a payment-success screen with the paid amount and payment method from the launching
 * intent, and below it a two-column product list loaded page by page on pull-up. Load-more
 * advances pager and calls getData, which replaces the list on page 1 and appends otherwise.
 * Pull-down refresh is disabled, so the list starts only from the initial getData in initView. The
 * buttons either close the screen or open the paid order's detail and then close.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.activity.product.ProductDetailActivity;
import com.welleren.shopping.ui.home.adapter.ProductListAdapter;
import com.welleren.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PaySucessfulActivity extends BaseActivity {
    TextView tv_goods_price;
    TextView tv_pay_type;
    private String price;
    private int type;
    RecyclerView recycler;
    SmartRefreshLayout smartrefresh;
    private int pager = 1;
    private List<ListGoodsBean.ResultBean.ContentBean> contentBeans = new ArrayList<>();
    ProductListAdapter adapter;
    private int orderId;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Extras: price is shown as given after a currency sign, orderId defaults to 0, and type
        // defaults to 1.
        price = getIntent().getStringExtra("price");
        orderId = getIntent().getIntExtra("orderId", 0);
        type = getIntent().getIntExtra("type", 1);
        tv_goods_price.setText("￥" + price);
        // Type 1 shows Alipay, 2 shows WeChat Pay, and any other value shows balance payment.
        if (type == 1) {
            tv_pay_type.setText("支付方式：支付宝支付");
        } else if (type == 2) {
            tv_pay_type.setText("支付方式：微信支付");
        } else {
            tv_pay_type.setText("支付方式：余额支付");
        }
        setSmartRefush();
        setRecyclerView();
        getData();
    }

    private void setSmartRefush() {
        smartrefresh = findViewById(R.id.smartrefresh);
        // The refresh listener only resets pager and does not load; refresh is disabled just
        // below.
        smartrefresh.setOnRefreshListener(refreshLayout -> pager = 1);
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            pager++;
            getData();
        });
        smartrefresh.setEnableRefresh(false);
    }

    private void getData() {
        // Requests products with a first argument of 5, the current page and a page size of 10,
        // using the user id from App's login bean. The response is applied without checking its
        // code.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").getGoodsSpuList(5, pager, 10, App.getInstance().getLoginBean().getResult().getUserId()), new com.welleren.shopping.Interfaces.Callback<ListGoodsBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ListGoodsBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (pager == 1) {
                    contentBeans.clear();
                    smartrefresh.finishRefresh();
                } else {
                    smartrefresh.finishLoadMore();
                }
                contentBeans.addAll(bean.getResult().getContent());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setRecyclerView() {
        //第一个参数上下文，第二个列数
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(mLayoutManager);
        adapter = new ProductListAdapter(R.layout.item_product_horizontal, contentBeans);
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent mIntent = new Intent(PaySucessfulActivity.this, ProductDetailActivity.class);
            // The product id is passed to the detail screen as a string under GOODSID.
            mIntent.putExtra("GOODSID", "" + contentBeans.get(position).getGoodId());
            startActivity(mIntent);
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay_sucessful;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_to_orderdetail:
                // Opens the order package's detail screen with this screen's orderId as the id
                // extra, then closes this screen.
                Intent intent = new Intent(PaySucessfulActivity.this, com.welleren.shopping.ui.order.OrderDetailActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
