/*
 * Searches goods by name and keeps a local history of searched terms. A search can be typed,
 * started from the keyboard's search action or picked from the history list, and each one goes
 * through search(). search() saves the term to the records table, reloads the history, swaps the
 * history panel for the results panel and fetches page 1. getData pages results 10 at a time using
 * like and pager, which it shares with the load-more listener, and adds them to contentBeans, the
 * list behind the result adapter. The history ListView is likewise backed by records, which
 * queryRecords refills.
 */
package com.welleren.shopping.ui.home.activity.search;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.SQLite.RecordSQLiteOpenHelper;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.activity.product.ProductDetailActivity;
import com.welleren.shopping.ui.home.adapter.ProductListAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品：按名称搜索，搜索历史存在 records 表
 */
public class SearchActivity extends BaseActivity {

    Toolbar toolbar;
    EditText edtSearch;
    TextView textSearch;
    LinearLayout linearHistory;
    TextView textClear;
    ListView listHistory;
    SmartRefreshLayout smartrefresh;
    RecyclerView recycler;

    /**
     * Opened in initView and closed in onDestroy; every history read and write goes through it.
     */
    private RecordSQLiteOpenHelper helper;
    private List<String> records = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    private List<ListGoodsBean.ResultBean.ContentBean> contentBeans = new ArrayList<>();
    private ProductListAdapter adapter;
    /**
     * The last term search() accepted. Load-more reuses it, so later pages match the first page
     * even if the text box has been edited since.
     */
    private String like;
    private int pager = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        helper = new RecordSQLiteOpenHelper(this);

        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, records);
        listHistory.setAdapter(historyAdapter);
        listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Putting the tapped term into the box first lets search() read it back the same
                // way as typed input.
                edtSearch.setText(records.get(position));
                search();
            }
        });
        queryRecords();

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action; any other editor action returns
                    // false and is handled the default way.
                    return true;
                }
                return false;
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductListAdapter(R.layout.item_product_vertical, contentBeans);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(SearchActivity.this, ProductDetailActivity.class);
            intent.putExtra(Constants.GOODSID, "" + contentBeans.get(i).getGoodId());
            startActivity(intent);
        });
        recycler.setAdapter(adapter);
        // Pull-to-refresh is turned off, so only search() ever restarts from page 1.
        smartrefresh.setEnableRefresh(false);
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            pager++;
            getData();
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_search:
                search();
                break;
            case R.id.text_clear:
                // Deletes every history row, then queries again so the list view shows empty.
                helper.getWritableDatabase().execSQL("delete from records");
                queryRecords();
                break;
        }
    }

    private void search() {
        like = edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(like)) {
            ToastUtil.show(this, "请输入商品名称");
            return;
        }
        // 同名的记录只留最新的一条
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting any rows with this name before inserting moves the term to the top, because
        // queryRecords orders by id descending. Searching a, then b, then a again lists a, b.
        db.execSQL("delete from records where name = ?", new Object[]{like});
        db.execSQL("insert into records(name) values(?)", new Object[]{like});
        queryRecords();
        linearHistory.setVisibility(View.GONE);
        smartrefresh.setVisibility(View.VISIBLE);
        // Setting page 1 makes onSuccess clear the previous results instead of appending to them.
        pager = 1;
        getData();
    }

    private void queryRecords() {
        records.clear();
        // Newest first; the cursor is closed before the adapter is notified.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select name from records order by id desc", null);
        while (cursor.moveToNext()) {
            records.add(cursor.getString(0));
        }
        cursor.close();
        historyAdapter.notifyDataSetChanged();
    }

    private void getData() {
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl).getGoodsSpuList(pager, 10,
                "", "", like, ""), new Callback<ListGoodsBean>() {
            @Override
            public void onError(Throwable e) {
                smartrefresh.finishLoadMore();
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ListGoodsBean bean) {
                // Page 1 replaces the list, and later pages append and end the load-more
                // indicator. The empty check looks at the whole list, so the toast shows only when
                // page 1 came back empty, not when a later page adds nothing.
                if (pager == 1) {
                    contentBeans.clear();
                } else {
                    smartrefresh.finishLoadMore();
                }
                contentBeans.addAll(bean.getResult().getContent());
                adapter.notifyDataSetChanged();
                if (contentBeans.size() == 0) {
                    ToastUtil.show(SearchActivity.this, "没有找到相关商品");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.close();
    }
}
