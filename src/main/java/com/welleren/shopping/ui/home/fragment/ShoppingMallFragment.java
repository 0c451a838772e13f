/*
 * Shows the user's collected goods as a paged list with pull-to-refresh, per-item and select-all
 * choices, and a bottom bar with the chosen quantity and total price. ButterKnife binds the views
 * in onCreateView, initView wires the list and refresh listeners, and showData reads the saved
 * login JSON before loading a page. Each page load, select-all toggle or adapter change ends in
 * getResult, which recomputes the totals from contentBeans. The checkout button sends the chosen
 * items to the settle endpoint and opens the confirmation screen on success. The manage toggle
 * swaps in a delete bar whose button removes the chosen items and reloads page one.
 */
package com.welleren.shopping.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.AgrentSettleBean;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Bean.ResultBean;
import com.welleren.shopping.Bean.req.ChangeMallJson;
import com.welleren.shopping.Bean.req.MallJson;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseFragment;
import com.welleren.shopping.ui.home.activity.mall.ConfirmationorderActivity;
import com.welleren.shopping.ui.home.adapter.ShoppingmallListAdapter;
import com.welleren.shopping.ui.login.LoginActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ShoppingMallFragment extends BaseFragment {
    Toolbar toolbar;
    RecyclerView recycler;

    SmartRefreshLayout smartrefresh;
    TextView bt_price;
    Button bt_buy;
    TextView tv_manager;
    LinearLayout ll_order;
    LinearLayout ll_manager;
    LinearLayout ll_check;
    ImageView all_checkbox;
    Unbinder unbinder;
    /**
     * One-based page index sent with each request; load-more increments it before the call and
     * onError rolls it back.
     */
    private int pager = 1;
    /**
     * Backing list for the adapter; the same instance is handed to the adapter, so it is changed
     * in place and then announced with notifyDataSetChanged.
     */
    private List<ListGoodsBean.ResultBean.ContentBean> contentBeans = new ArrayList<>();
    ShoppingmallListAdapter adapter;
    /**
     * Flipped by the select-all row; getResult clears it as soon as it meets an unchosen item.
     */
    private boolean isAllSelected = false;
    /**
     * Totals written only by getResult; the checkout click reads num to refuse an empty order.
     */
    int num = 0;
    double price = 0.00;
    /**
     * True while the delete bar is showing instead of the order bar.
     */
    private boolean isManager;
    /**
     * Set by the checkout click so the next onResume reloads the list once.
     */
    private boolean isRre;
    /**
     * Parsed from saved preferences in showData; while it is null, requests are replaced by
     * opening the login screen.
     */
    private LoginBean loginBean;

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        setRecycleriew();
        setSmartRefush();
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is applied to every loaded item, overriding choices made one by
                // one before the click.
                isAllSelected = !isAllSelected;
                all_checkbox.setSelected(isAllSelected);
                if (contentBeans != null) {
                    for (ListGoodsBean.ResultBean.ContentBean contentBean : contentBeans) {
                        contentBean.setChoose(isAllSelected);
                    }
                }
                adapter.notifyDataSetChanged();
                getResult();
            }
        });
    }

    private void setSmartRefush() {
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts at page one, which makes getData clear the list before
            // adding results.
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            // On page 2, load-more asks for page 3; if that fails, onError puts pager back to 2 so
            // the next load-more asks for page 3 again.
            pager = pager + 1;
            getData();
        });
    }

    private void getData() {

        if (loginBean != null) {
            String userid = "" + loginBean.getResult().getUserId();
            // Asks for 10 items per page for this user.
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").
                    getGoodsSpuCollect(pager, 10, userid), new com.welleren.shopping.Interfaces.Callback<ListGoodsBean>() {
                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                    // With pager at 1 the call was a refresh or first load, so only the refresh
                    // indicator is stopped; otherwise the page step is undone.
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
                    // Page one replaces the list; later pages are appended after the items already
                    // shown.
                    if (pager == 1) {
                        contentBeans.clear();
                        smartrefresh.finishRefresh();
                    } else {
                        smartrefresh.finishLoadMore();
                    }
                    contentBeans.addAll(bean.getResult().getContent());
                    // The empty layout is shown by the adapter when the list has no items.
                    adapter.setEmptyView(R.layout.item_empty_view, recycler);
                    adapter.notifyDataSetChanged();
                    getResult();
                }
            });
        } else {
            LoginActivity.startActivityForLogin(mActivity);
        }
    }

    private void setRecycleriew() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);

        // The adapter keeps contentBeans itself, so later edits to that list show up after a
        // notify call.
        adapter = new ShoppingmallListAdapter(R.layout.item_home_shoppingmall, contentBeans);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.bindToRecyclerView(recycler);
        recycler.setAdapter(adapter);
        // onChange is answered by recomputing the totals from all items; onFinish hides the soft
        // keyboard.
        adapter.onChange(new ShoppingmallListAdapter.OnChangeListenr() {
            @Override
            public void onChange(ListGoodsBean.ResultBean.ContentBean contentBean) {
                getResult();
            }

            @Override
            public void onFinish() {
                View view = getActivity().getCurrentFocus();
                // The keyboard is hidden only when some view in the activity has focus, since its
                // window token is needed.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

    }

    /**
     * For each chosen item, adds its quantity to num and quantity times a unit price to price, and
     * stores that unit price on the item with setNowPrice. The unit price depends on the user's
     * grade: 2 to 5 pick the matching replenish price, any other grade the base price. Example
     * with the base price: items of 2 × 10.0 and 1 × 5.5 give num 3 and price 25.5.
     */
    private void getResult() {
        if (contentBeans != null) {
            // Reset before summing so that repeated calls do not add onto the previous totals.
            num = 0;
            price = 0.00;
            for (ListGoodsBean.ResultBean.ContentBean contentBean : contentBeans) {
                if (contentBean.isChoose()) {
                    num = num + contentBean.getNum();
                    double pprice;
                    switch (loginBean.getResult().getUser().getGradeId()) {
                        case 2:
                            pprice = contentBean.getExpreReplenishPrice();
                            break;
                        case 3:
                            pprice = contentBean.getShareReplenishPrice();
                            break;
                        case 4:
                            pprice = contentBean.getStoreReplenishPrice();
                            break;
                        case 5:
                            pprice = contentBean.getProvinceReplenishPrice();
                            break;
                            default:
                                pprice = contentBean.getPrice();
                                break;
                    }
                    price = price + contentBean.getNum() * pprice;
                    contentBean.setNowPrice(pprice);
                }


                // Any single unchosen item turns the select-all flag off.
                if (!contentBean.isChoose()) {
                    isAllSelected = false;
                }
            }
            ll_check.setSelected(isAllSelected);
            // The double is joined with its default string form, so 25.5 shows as ￥25.5.
            bt_price.setText("￥" + price);
            // Checkout label carries the chosen quantity.
            bt_buy.setText("去结算(" + num + ")");
        }

    }


    /**
     * Reloads the login from preferences on every call, then fetches the page currently held in
     * pager.
     */
    public void showData() {
        String userInfo = SPUtils.getData(getActivity(), "userInfo");
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields and click handlers; the Unbinder is kept so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shoppingmall;
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot refresh after returning from checkout; the flag is cleared so later resumes do
        // not reload.
        if (isRre) {
            smartrefresh.autoRefresh();
            isRre = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Click handler attached by the binding class to the buy, manage and delete views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_buy:
                // num is 0 when nothing is chosen or every chosen item has quantity 0.
                if (num == 0) {
                    ToastUtil.show(getActivity(), "请选择商品");
                } else {
                    List<MallJson> mallJsons = new ArrayList<>();
                    List<ListGoodsBean.ResultBean.ContentBean> contentBeanArrayList = new ArrayList<>();
                    for (ListGoodsBean.ResultBean.ContentBean contentBean : contentBeans) {
                        if (contentBean.isChoose()) {
                            // Chosen items with quantity 0 are left out of both the request and
                            // the list passed on.
                            if (contentBean.getNum() != 0) {
                                contentBeanArrayList.add(contentBean);
                                MallJson mallJson = new MallJson();
                                mallJson.setCollectId(contentBean.getCollectId());
                                mallJson.setNum(contentBean.getNum());
                                mallJson.setGoodsId(contentBean.getGoodsId());
                                mallJsons.add(mallJson);
                            }
                        }
                    }
                    settleOrder(mallJsons, contentBeanArrayList);
                }
                // Set whether or not an order was sent, so the list reloads on the next resume.
                isRre = true;
                break;
            case R.id.bt_del_mall:
                delMall();
                break;
            case R.id.tv_manager:
                // Swaps between the order bar and the delete bar and flips the label, then inverts
                // the flag.
                if (isManager){
                    tv_manager.setText("管理");
                    ll_order.setVisibility(View.VISIBLE);
                    ll_manager.setVisibility(View.GONE);
                }else {
                    tv_manager.setText("确定");
                    ll_order.setVisibility(View.GONE);
                    ll_manager.setVisibility(View.VISIBLE);
                }

                isManager=!isManager;
                break;
        }
    }

    /**
     * Joins the collect ids of chosen items with quantity above 0, each followed by a comma: ids 7
     * and 9 give "7,9,", URL-encoded as "7%2C9%2C". When the server answers 200 the list reloads
     * from page one.
     */
    private void delMall() {
        List<ListGoodsBean.ResultBean.ContentBean> contentBeanArrayList = new ArrayList<>();
        for (ListGoodsBean.ResultBean.ContentBean contentBean : contentBeans) {
            if (contentBean.isChoose()) {
                if (contentBean.getNum() != 0) {
                    contentBeanArrayList.add(contentBean);
                }
            }
        }
        String collectid="";
        for (ListGoodsBean.ResultBean.ContentBean contentBean : contentBeanArrayList) {
            collectid=collectid+contentBean.getCollectId()+",";
        }


        if (loginBean != null) {
            String userid = "" + loginBean.getResult().getUserId();
            String ids="";
            try {
                // If the encoding fails, ids stays empty and the request is still sent.
                ids= URLEncoder.encode(collectid,"utf8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").delGoodsCollect(ids, userid), new Callback<ResulBaseBean>() {
                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                }

                @Override
                public void onSuccess(ResulBaseBean bean) {
                    LogUtils.e(new Gson().toJson(bean));
                    if (bean.getCode()==200){
                        // Reloading page one clears the list, so deleted items drop out of view.
                        pager=1;
                        getData();
                    }else {
                        ToastUtil.show(getActivity(),"删除失败");
                    }
                }
            });
        } else {
            LoginActivity.startActivityForLogin(mActivity);
        }
    }

    /**
     * Serializes the order lines to JSON, URL-encodes it and sends it with the user id. A 200
     * reply opens the confirmation screen with the chosen items, the server result and the isMall
     * flag; any other code shows a toast.
     */
    private void settleOrder(List<MallJson> mallJsons, List<ListGoodsBean.ResultBean.ContentBean> contentBeanArrayList) {
//        发起结算
        String json = new Gson().toJson(mallJsons);
        String encodedJson = "";
        try {
            encodedJson = URLEncoder.encode(json, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").settleOrder(loginBean.getResult().getUserId(), encodedJson), new com.welleren.shopping.Interfaces.Callback<AgrentSettleBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtil.show(getActivity(), "请检测网络");

            }

            @Override
            public void onSuccess(AgrentSettleBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    Intent intent = new Intent(getActivity(), ConfirmationorderActivity.class);
                    // The list is an ArrayList; its items must also be serializable for the extra
                    // to be written.
                    intent.putExtra("goods", (Serializable) contentBeanArrayList);
                    intent.putExtra("agent", bean.getResult());
                    intent.putExtra("isMall",true);
                    startActivity(intent);
                }else {
                    ToastUtil.show(getActivity(),"结算失败");
                }
            }
        });
    }


    /**
     * Sends the collect id, quantity and user id of every loaded item, chosen or not, as
     * URL-encoded JSON; the reply is only logged.
     */
    private void AddGoodCollete() {
        String userid = "";
        if (loginBean != null) {
            userid = "" + loginBean.getResult().getUserId();
        } else {
            LoginActivity.startActivityForLogin(getActivity());
        }
        List<ChangeMallJson> changeMallJsons = new ArrayList<>();
        for (ListGoodsBean.ResultBean.ContentBean contentBean : contentBeans) {

            ChangeMallJson changeMallJson = new ChangeMallJson();
            changeMallJson.setCollectId(contentBean.getCollectId());
            changeMallJson.setNum(contentBean.getNum());
            changeMallJson.setUserId(loginBean.getResult().getUserId());
            changeMallJsons.add(changeMallJson);
        }
        String json = new Gson().toJson(changeMallJsons);
        String encodes = "";
        try {
            encodes = URLEncoder.encode(json, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").GoodCollect(encodes, userid), new Callback<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResultBean bean) {
                LogUtils.e(new Gson().toJson(bean));
            }
        });


    }
}
