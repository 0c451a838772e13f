/*
 * Shows a paged, pull-to-refresh list of the logged-in user's profit records. A tab switches
 * between goods and fund data, a grade spinner filters the list, and an optional search keyword
 * narrows it. initView wires the tab, spinner, keyboard-search and refresh listeners, then fills
 * the spinner either from a cached list on App or from getGradeList, and most of these paths end
 * in smartrefresh.autoRefresh. The refresh listener resets pager to 1 and the load-more listener
 * increments it; both call getData, which picks one of eight request variants from flag, gradeId
 * and the keyword. All callbacks share list, pager and the refresh layout: page 1 replaces list,
 * later pages append, and a failed later page rolls pager back.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.Agent;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.ProfitBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ProfitAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The content layout comes from setLayoutId, and the view fields are filled by
 * GetManagerActivity_ViewBinding when onCreate calls ButterKnife.bind.
 */
public class GetManagerActivity extends BaseActivity {

    /**
     * Host used both for the grade-list request in getAgent and for every profit request built in
     * getData.
     */
    private static final String BASE_URL = "http://www.shop.example:8080";

    /**
     * These view fields are package-private so that the binding class in the same package can
     * assign them. All eight are set by findRequiredViewAsType and set back to null by unbind.
     */
    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    TabLayout tablayout;
    RecyclerView recycler;
    SmartRefreshLayout smartrefresh;
    EditText tv_like;
    Spinner sp_agenet;


    /**
     * Backing rows for ProfitAdapter. The adapter is constructed over this same instance, so the
     * callbacks change it in place and then call notifyDataSetChanged rather than handing over a
     * new list.
     */
    private List<ProfitBean.ResultBean.ContentBean> list = new ArrayList<>();
    private String[] tabTxt = {"商品收益", "基金收益"};
    /**
     * Set from the selected tab position, so it indexes tabTxt. getData sends 0 to goodsProfit and
     * any other value to fundProfit.
     */
    private int flag = 0;// 0商品 1 基金
    /**
     * 1-based page index, sent with a fixed page size of 20. Load-more increments it before
     * requesting, and the callbacks decrement it again when that page fails, so the next pull asks
     * for the same page.
     */
    private int pager = 1;
    ProfitAdapter adapter;
    /**
     * 6 means unfiltered: getData then calls the overloads that take no grade argument. The
     * spinner sets it to 6 - position, so position 0 gives 6, position 1 gives 5, and so on.
     */
    private int gradeId = 6;
    /**
     * Spinner labels, also passed to ProfitAdapter.setType after every successful page. getAgent
     * only appends to it, and initView otherwise copies the App cache into it.
     */
    List<String> mlist = new ArrayList<>();
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Saved login JSON. When it is missing or empty, loginBean stays null, yet every request
        // in getData reads loginBean.getResult().getUserId().
        String userinfo = SPUtils.getData(this, "userInfo");
        if (userinfo != null && !TextUtils.isEmpty(userinfo)) {
            loginBean = new Gson().fromJson(userinfo, LoginBean.class);
        }
        sp_agenet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner row to a grade id counted down from 6. With mlist [全部, C, B, A]
                // as built by getAgent, choosing B at position 2 gives gradeId 4, while 全部 at
                // position 0 gives 6, the no-filter case. The refresh then refetches page 1 with
                // the new filter.
                gradeId = 6 - position;
                smartrefresh.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tv_like.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // Only the keyboard search action is consumed; returning false for other actions
                // leaves their default handling in place. The keyword itself is not stored here,
                // because getData reads tv_like each time it builds a request.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // The refresh listener resets pager, so a new search always starts again from
                    // page 1.
                    smartrefresh.autoRefresh();
                    handled = true;
                }
                return handled;
            }
        });
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("收益管理");
        // Order matters here. The refresh listener set in setSmartRefush must exist before the
        // autoRefresh calls below can reach getData, and the callbacks registered there use
        // adapter, which setRecyclerView creates.
        setTablayout();
        setSmartRefush();
        setRecyclerView();
        // A non-empty cached list on App is copied as it is, without the 全部 entry or the reversal
        // that getAgent adds, so its own order decides which gradeId each position maps to.
        // Otherwise the list is fetched from the server.
        if (App.getInstance().getMlist()==null||App.getInstance().getMlist().size()==0){
            getAgent();
        }else {
            mlist.addAll(App.getInstance().getMlist());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(GetManagerActivity.this, R.layout.item, mlist);
            sp_agenet.setAdapter(adapter);
            smartrefresh.autoRefresh();
        }
    }

    /**
     * Requests the grade list and builds the spinner labels from it. A non-200 code leaves the
     * spinner without an adapter and triggers no refresh from here, and a network error only logs
     * and shows a toast.
     */
    private void getAgent() {
        RetrofitUtils.execute(RetrofitUtils.newIntance(BASE_URL).getGradeList(),
                new Callback<Agent>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        ToastUtil.show(GetManagerActivity.this, "请检测网络");
                    }

                    @Override
                    public void onSuccess(Agent resultBean) {
                        LogUtils.e(new Gson().toJson(resultBean));
                        if (resultBean.getCode() == 200) {
                            // A null or empty result still produces a spinner with a single entry,
                            // 全部.
                            if (resultBean.getResult() != null && resultBean.getResult().size() != 0) {
                                for (Agent.ResultBean resultBean1 : resultBean.getResult()) {
                                    mlist.add(resultBean1.getGradeName());
                                }
                            }
                            mlist.add("全部");
                            // Names are appended in server order and 全部 is added last, so
                            // reversing moves 全部 to position 0 and the server's last grade to
                            // position 1. For server names [A, B, C], the list becomes [A, B, C,
                            // 全部] and then [全部, C, B, A].
                            Collections.reverse(mlist);
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(GetManagerActivity.this, R.layout.item, mlist);
                            sp_agenet.setAdapter(adapter);
                            smartrefresh.autoRefresh();


                        }
                    }
                });
    }

    /**
     * Both listeners lead into getData and differ only in pager. A refresh resets it to 1 so the
     * callbacks clear list, while load-more increments it so the callbacks append.
     */
    private void setSmartRefush() {
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request so getData sends the next page; a
            // failed or non-200 reply lowers it again.
            pager++;
            getData();

        });
        // Starts the first load as soon as both listeners are registered.
        smartrefresh.autoRefresh();
    }

    /**
     * Attaches ProfitAdapter to list with a vertical LinearLayoutManager and a fade-in load
     * animation.
     */
    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new ProfitAdapter(R.layout.item_get_manager, list);
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    /**
     * Adds one tab per tabTxt entry, so the tab position equals the flag value that getData
     * checks. Selecting a tab resets pager and refreshes, while reselecting the current tab does
     * nothing.
     */
    private void setTablayout() {
        for (int i = 0; i < tabTxt.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTxt[i]));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                flag = tab.getPosition();
                pager = 1;
                smartrefresh.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through GetManagerActivity_ViewBinding, which throws if any of the
        // eight required views is missing from the content view.
        ButterKnife.bind(this);
    }

    /**
     * Chooses goodsProfit when flag is 0 and fundProfit otherwise. It then picks an overload based
     * on whether tv_like has text and whether gradeId is 6, and every overload takes userId, pager
     * and page size 20. For example, the fund tab with an empty keyword and the spinner on
     * position 1 calls fundProfit(5, userId, pager, 20). All eight callbacks share the same rules
     * for list, pager and smartrefresh.
     */
    private void getData() {
        if (flag == 0) {
            if (!TextUtils.isEmpty(tv_like.getText().toString())) {
                // If encoding throws, the request goes out with this empty keyword instead of the
                // typed text.
                String encode = "";
                try {
                    // The typed text is percent-encoded before it is passed as the keyword
                    // argument.
                    encode = URLEncoder.encode(tv_like.getText().toString(), "utf8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Keyword with no grade filter: only the keyword, userId and paging are sent.
                if (gradeId == 6) {
                    RetrofitUtils.execute(RetrofitUtils.newIntance(BASE_URL).
                                    goodsProfit(encode, loginBean.getResult().getUserId(), pager, 20),
                            new Callback<ProfitBean>() {
                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e(e.getMessage());
                                    // Ends whichever indicator is running. Page 1 always comes
                                    // from a refresh and later pages from load-more, and for
                                    // load-more the increment is undone so the next pull repeats
                                    // that page.
                                    if (pager == 1) {
                                        smartrefresh.finishRefresh();
                                    } else {
                                        pager--;
                                        smartrefresh.finishLoadMore();
                                    }
                                }

                                @Override
                                public void onSuccess(ProfitBean resultBean) {
                                    LogUtils.e(new Gson().toJson(resultBean));
                                    // Only code 200 changes the rows; any other code gets the same
                                    // indicator and pager handling as a network error.
                                    if (resultBean.getCode() == 200) {
                                        if (pager == 1) {
                                            // Clearing before the append lets page 1 replace rows
                                            // left from a previous filter, tab or search, while
                                            // later pages keep those rows and add to the end.
                                            list.clear();
                                            smartrefresh.finishRefresh();
                                        } else {
                                            smartrefresh.finishLoadMore();
                                        }
                                        list.addAll(resultBean.getResult().getContent());
                                        // setType receives the flag as it stands when the reply
                                        // arrives, together with the spinner labels, and
                                        // notifyDataSetChanged then redraws every row from list.
                                        adapter.setType(flag, mlist);
                                        adapter.notifyDataSetChanged();
                                    } else if (pager == 1) {
                                        smartrefresh.finishRefresh();
                                    } else {
                                        pager--;
                                        smartrefresh.finishLoadMore();
                                    }
                                }
                            });
                } else {
                    // Same keyword request, with gradeId added as a filter.
                    RetrofitUtils.execute(RetrofitUtils.newIntance(BASE_URL).
                                    goodsProfit(encode, gradeId, loginBean.getResult().getUserId(), pager, 20),
                            new Callback<ProfitBean>() {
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
                                public void onSuccess(ProfitBean resultBean) {
                                    LogUtils.e(new Gson().toJson(resultBean));
                                    if (resultBean.getCode() == 200) {
                                        if (pager == 1) {
                                            list.clear();
                                            smartrefresh.finishRefresh();
                                        } else {
                                            smartrefresh.finishLoadMore();
                                        }
                                        list.addAll(resultBean.getResult().getContent());
                                        adapter.setType(flag, mlist);
                                        adapter.notifyDataSetChanged();
                                    } else if (pager == 1) {
                                        smartrefresh.finishRefresh();
                                    } else {
                                        pager--;
                                        smartrefresh.finishLoadMore();
                                    }
                                }
                            });
                }

            } else {
                // No keyword: the gradeId 6 case sends only userId and paging, and the else branch
                // adds gradeId.
                if (gradeId == 6) {
                    RetrofitUtils.execute(RetrofitUtils.newIntance(BASE_URL).
                                    goodsProfit(loginBean.getResult().getUserId(), pager, 20),
                            new Callback<ProfitBean>() {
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
                                public void onSuccess(ProfitBean resultBean) {
                                    LogUtils.e(new Gson().toJson(resultBean));
                                    if (resultBean.getCode() == 200) {
                                        if (pager == 1) {
                                            list.clear();
                                            smartrefresh.finishRefresh();
                                        } else {
                                            smartrefresh.finishLoadMore();
                                        }
                                        list.addAll(resultBean.getResult().getContent());
                                        adapter.setType(flag, mlist);
                                        adapter.notifyDataSetChanged();
                                    } else if (pager == 1) {
                                        smartrefresh.finishRefresh();
                                    } else {
                                        pager--;
                                        smartrefresh.finishLoadMore();
                                    }
                                }
                            });
                } else {
                    RetrofitUtils.execute(RetrofitUtils.newIntance(BASE_URL).
                                    goodsProfit(gradeId, loginBean.getResult().getUserId(), pager, 20),
                            new Callback<ProfitBean>() {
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
                                public void onSuccess(ProfitBean resultBean) {
                                    LogUtils.e(new Gson().toJson(resultBean));
                                    if (resultBean.getCode() == 200) {
                                        if (pager == 1) {
                                            list.clear();
                                            smartrefresh.finishRefresh();
                                        } else {
                                            smartrefresh.finishLoadMore();
                                        }
                                        list.addAll(resultBean.getResult().getContent());
                                        adapter.setType(flag, mlist);
                                        adapter.notifyDataSetChanged();
                                    } else if (pager == 1) {
                                        smartrefresh.finishRefresh();
                                    } else {
                                        pager--;
                                        smartrefresh.finishLoadMore();
                                    }
                                }
                            });
                }


            }


        } else {
            // The fund tab mirrors the goods branch call for call using fundProfit; the keyword
            // encoding, the gradeId 6 check and the callback handling are the same.
            if (!TextUtils.isEmpty(tv_like.getText().toString())) {
                String encode = "";
                try {
                    // As in the goods branch, an encoding failure leaves the keyword empty.
                    encode = URLEncoder.encode(tv_like.getText().toString(), "utf8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (gradeId == 6) {
                    RetrofitUtils.execute(RetrofitUtils.newIntance(BASE_URL).
                                    fundProfit(encode, loginBean.getResult().getUserId(), pager, 20),
                            new Callback<ProfitBean>() {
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
                                public void onSuccess(ProfitBean resultBean) {
                                    LogUtils.e(new Gson().toJson(resultBean));
                                    if (resultBean.getCode() == 200) {
                                        if (pager == 1) {
                                            list.clear();
                                            smartrefresh.finishRefresh();
                                        } else {
                                            smartrefresh.finishLoadMore();
                                        }
                                        list.addAll(resultBean.getResult().getContent());
                                        adapter.setType(flag, mlist);
                                        adapter.notifyDataSetChanged();
                                    } else if (pager == 1) {
                                        smartrefresh.finishRefresh();
                                    } else {
                                        pager--;
                                        smartrefresh.finishLoadMore();
                                    }
                                }
                            });
                } else {
                    // Fund request with both the keyword and the grade filter.
                    RetrofitUtils.execute(RetrofitUtils.newIntance(BASE_URL).
                                    fundProfit(encode, gradeId, loginBean.getResult().getUserId(), pager, 20),
                            new Callback<ProfitBean>() {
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
                                public void onSuccess(ProfitBean resultBean) {
                                    LogUtils.e(new Gson().toJson(resultBean));
                                    if (resultBean.getCode() == 200) {
                                        if (pager == 1) {
                                            list.clear();
                                            smartrefresh.finishRefresh();
                                        } else {
                                            smartrefresh.finishLoadMore();
                                        }
                                        list.addAll(resultBean.getResult().getContent());
                                        adapter.setType(flag, mlist);
                                        adapter.notifyDataSetChanged();
                                    } else if (pager == 1) {
                                        smartrefresh.finishRefresh();
                                    } else {
                                        pager--;
                                        smartrefresh.finishLoadMore();
                                    }
                                }
                            });
                }


            } else {
                // Fund request without a keyword; gradeId 6 omits the grade filter.
                if (gradeId == 6) {
                    RetrofitUtils.execute(RetrofitUtils.newIntance(BASE_URL).
                                    fundProfit(loginBean.getResult().getUserId(), pager, 20),
                            new Callback<ProfitBean>() {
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
                                public void onSuccess(ProfitBean resultBean) {
                                    LogUtils.e(new Gson().toJson(resultBean));
                                    if (resultBean.getCode() == 200) {
                                        if (pager == 1) {
                                            list.clear();
                                            smartrefresh.finishRefresh();
                                        } else {
                                            smartrefresh.finishLoadMore();
                                        }
                                        list.addAll(resultBean.getResult().getContent());
                                        adapter.setType(flag, mlist);
                                        adapter.notifyDataSetChanged();
                                    } else if (pager == 1) {
                                        smartrefresh.finishRefresh();
                                    } else {
                                        pager--;
                                        smartrefresh.finishLoadMore();
                                    }
                                }
                            });
                } else {
                    // Grade-filtered fund request; for example, spinner position 2 sends gradeId 4
                    // with userId, pager and 20.
                    RetrofitUtils.execute(RetrofitUtils.newIntance(BASE_URL).
                                    fundProfit(gradeId, loginBean.getResult().getUserId(), pager, 20),
                            new Callback<ProfitBean>() {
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
                                public void onSuccess(ProfitBean resultBean) {
                                    LogUtils.e(new Gson().toJson(resultBean));
                                    if (resultBean.getCode() == 200) {
                                        if (pager == 1) {
                                            list.clear();
                                            smartrefresh.finishRefresh();
                                        } else {
                                            smartrefresh.finishLoadMore();
                                        }
                                        list.addAll(resultBean.getResult().getContent());
                                        adapter.setType(flag, mlist);
                                        adapter.notifyDataSetChanged();
                                    } else if (pager == 1) {
                                        smartrefresh.finishRefresh();
                                    } else {
                                        pager--;
                                        smartrefresh.finishLoadMore();
                                    }
                                }
                            });
                }


            }


        }

    }
    /**
     * Set only in initView from the saved user info, and read by every request in getData.
     */
    public LoginBean loginBean;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_vipmanager;
    }
}
