/*
 * Shows a vertical list of message rows that can be swiped and tapped. onCreate binds the views,
 * and initView sets up the toolbar before calling setRecyclerView. setRecyclerView fills the row
 * data, builds the adapter over it and connects swipe handling through an ItemTouchHelper and
 * click handling through the adapter. A tap on any row opens MessageDetailActivity; swipe
 * callbacks log the position, and while a row moves a coloured background and hint text are
 * painted.
 */
package com.welleren.shopping.ui.home.activity.message;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.MessageListAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    RecyclerView recycler;
    SmartRefreshLayout smartrefresh;
    /**
     * Created in setRecyclerView, so it is null until initView has run.
     */
    MessageListAdapter adapter;
    /**
     * Row data handed to the adapter; each setRecyclerView call appends the same three entries.
     */
    private List<String> list = new ArrayList<>();
    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("我的消息");
        setRecyclerView();
    }

    /**
     * Steps run in order: data, hint paint, layout manager, adapter, touch helper, listeners, and
     * setAdapter last, so the recycler only receives the adapter once swipe, click and animation
     * are configured.
     */
    private void setRecyclerView() {
        list.add("价格升序");
        list.add("价格降序");
        list.add("销量");
        // Hint paint for the swipe background: white, 40 px text, anti-aliased; the anonymous
        // swipe listener captures it.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(40);
        paint.setColor(getResources().getColor(R.color.white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new MessageListAdapter(list);
        // The callback turns touch gestures into adapter swipe events, and they reach the list
        // only because the helper is attached to the recycler below.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recycler);
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Swipe start, clear and completion only log the row position.
                LogUtils.e(pos+"");
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.e(pos+"");
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.e(pos+"");
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                 // Fills the canvas with the highlight colour, then draws the hint text. Its
                 // position uses integer division, so a 1080 by 150 row puts the text at x =
                 // 1080/5 = 216 with its baseline at y = 150/3*2 = 100.
                 canvas.drawColor(ContextCompat.getColor(MessageListActivity.this, R.color.color_F36E89));
                 canvas.drawText("滑动删除",viewHolder.itemView.getWidth()/5*1,viewHolder.itemView.getHeight()/3*2,paint);
            }
        });
        // The recycler no longer dispatches nested scroll events to a scrolling parent.
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same detail screen; neither the position nor the row text is
                // passed along.
                Intent intent = new Intent();
                intent.setClass(MessageListActivity.this,MessageDetailActivity.class);
                startActivity(intent);
            }
        });
        // Rows fade in as they first appear.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_messagelist;
    }
}
