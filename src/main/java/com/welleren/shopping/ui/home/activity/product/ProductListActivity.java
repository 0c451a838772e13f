package com.welleren.shopping.ui.home.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ProductListAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged product list for one category, with price and sales sort tabs and a list/grid layout
 * toggle.
 */
public class ProductListActivity extends BaseActivity {


    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    TabLayout tablayout;
    RecyclerView recycler;
    SmartRefreshLayout smartrefresh;
    ImageView imgChangeSetType;


    /**
     * true 表示列表  false表示方格
     */
    private boolean TYPE_SET_CHANGE = true;

    private List<String> list = new ArrayList<>();

    /**
     * 1-based page index with a fixed page size of 10. Page 1 replaces the loaded items and higher
     * pages append to them.
     */
    private int pager = 1;
    /**
     * Direction for the next press of the sales tab. true means the next press sorts with "0", and
     * the flag keeps its value when other tabs are chosen in between.
     */
    private boolean isSales = true;
    /**
     * initData overwrites this with the "goodCategoryId" extra. "0" selects the request overload
     * that takes no category.
     */
    private String goodCategoryId = "0";

    private String[] tabTxt = new String[]{"价格升序", "价格降序", "销量"};
    private List<ListGoodsBean.ResultBean.ContentBean> contentBeans = new ArrayList<>();
    ProductListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

        goodCategoryId= getIntent().getStringExtra("goodCategoryId");

        // Logged-in users sort on a grade-dependent price field. When logged out, gradeId stays 0,
        // yet tabs 0 and 1 later call pricetype(0) instead of reusing "price".
        if (App.getInstance().getLoginBean() != null) {
            gradeId = App.getInstance().getLoginBean().getResult().getUser().getGradeId();
            sortField = Constants.pricetype(gradeId);

        } else {
            sortField = "price";
        }
        sortType = "0";

        // Categories 1, 2 and 4 get their own titles. Any other id falls back to the generic
        // title.
        if (goodCategoryId.equals("1")) {
            toolbarTitle.setText("美丽购");
        } else if (goodCategoryId.equals("2")) {
            toolbarTitle.setText("精品商品");
        } else  if (goodCategoryId.equals("4")) {
            toolbarTitle.setText("明星产品");
        }else {
            toolbarTitle.setText("商品列表");
        }


        getData();
    }

    int gradeId;
    //筛选字段
    private String sortField;
    //筛选类型
    private String sortType;

    /**
     * Both branches handle the response the same way and differ only in whether goodCategoryId is
     * sent.
     */
    private void getData() {
        if (goodCategoryId.equals("0")) {
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getGoodsSpuList(pager, 10,
                    sortField, sortType, "", ""), new Callback<ListGoodsBean>() {
                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                    if (pager == 1) {
                        smartrefresh.finishRefresh();
                    } else {
                        pager--;
                        smartrefresh.finishLoadMore();
                    }
                }

                @Override
                public void onSuccess(ListGoodsBean bean) {
                    LogUtils.e(new Gson().toJson(bean));
                    // Page 1 is a refresh or a new sort, so the old items are cleared before
                    // adding and the refresh indicator is closed. Later pages only close the
                    // load-more indicator.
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
        } else {
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getGoodsSpuList(goodCategoryId, pager, 10,
                    sortField, sortType, "", ""), new Callback<ListGoodsBean>() {
                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                    if (pager == 1) {
                        smartrefresh.finishRefresh();
                    } else {
                        pager--;
                        smartrefresh.finishLoadMore();
                    }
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
    }

    @Override
    protected void initView() {
        super.initView();
        // setRecyclerView must create the adapter before any getData response arrives, since
        // onSuccess calls adapter.notifyDataSetChanged().
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        setTablayout();
        setRecyclerView();
        setSmartRefush();

    }


    private void setSmartRefush() {
        smartrefresh = this.findViewById(R.id.smartrefresh);
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();

        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page number advances before the request is sent.
            pager++;
            getData();
        });
    }

    private void setTablayout() {
        for (int i = 0; i < tabTxt.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTxt[i]));
        }

        tablayout.setTabIndicatorFullWidth(false);
        // Every branch resets pager to 1, so a new sort always restarts from the first page.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 sorts by price ascending ("0") and tab 1 by price descending ("1"), both
                // on the grade-dependent field.
                if (tab.getPosition() == 0) {
                    pager = 1;
                    sortField = Constants.pricetype(gradeId);
                    sortType = "0";
                } else if (tab.getPosition() == 1) {
                    pager = 1;
                    sortField = Constants.pricetype(gradeId);
                    sortType = "1";
                } else {
                    pager = 1;
                    // Each press of the sales tab flips direction. For example, select gives "0",
                    // reselect gives "1", and the next reselect gives "0" again.
                    if (isSales) {
                        isSales = false;
                        sortField = "sales";
                        sortType = "0";

                    } else {
                        isSales = true;
                        sortField = "sales";
                        sortType = "1";

                    }
                }
                getData();


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the sales tab reacts to reselection, because the price tabs have a fixed
                // direction.
                if (tab.getPosition() == 2) {
                    pager = 1;
                    if (isSales) {
                        isSales = false;
                        sortField = "sales";
                        sortType = "0";

                    } else {
                        isSales = true;
                        sortField = "sales";
                        sortType = "1";


                    }
                    getData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });


    }

    /**
     * Each call builds a new adapter over the same contentBeans list, so switching layouts keeps
     * the loaded items and the current page.
     */
    private void setRecyclerView() {
        if (TYPE_SET_CHANGE) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recycler.setLayoutManager(manager);
            adapter = new ProductListAdapter(R.layout.item_product_vertical, contentBeans);
        } else {
            // The grid uses 2 columns with the horizontal item layout.
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            recycler.setLayoutManager(manager);
            adapter = new ProductListAdapter(R.layout.item_product_horizontal, contentBeans);

        }
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((adapter, view, i) -> {

            Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
            // The goods id is passed as a String under "GOODSID".
            intent.putExtra("GOODSID", ""+contentBeans.get(i).getGoodId());
            startActivity(intent);

        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_productlist;
    }


    /**
     * Flips between list and grid, then rebuilds the layout manager and adapter.
     */
    public void onViewClicked() {
        if (TYPE_SET_CHANGE) {

            TYPE_SET_CHANGE = false;
            setRecyclerView();
        } else {
            TYPE_SET_CHANGE = true;
            setRecyclerView();

        }
    }
}
