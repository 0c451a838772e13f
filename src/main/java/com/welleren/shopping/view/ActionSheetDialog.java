/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing strings in a
 * RecyclerView above a cancel button. setItem replaces the list contents and
 * setOnItemChildListener forwards row taps to the caller; both work only through the adapter built
 * in the constructor.
 */
package com.welleren.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表
 */
public class ActionSheetDialog extends Dialog {
    /**
     * The adapter is given this same list object, so setItem must change it in place rather than
     * assign a new one.
     */
    private List<String> items = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    public ActionSheetDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.view_action_sheet);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView list = findViewById(R.id.action_sheet_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_action_sheet_item, items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.action_sheet_item, item);
            }
        };
        list.setAdapter(adapter);
        findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setItem(List<String> list) {
        // Clearing before adding means a repeated call replaces the rows instead of appending;
        // passing null makes addAll throw.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 选项点击，position为选项下标
     */
    public void setOnItemChildListener(BaseQuickAdapter.OnItemClickListener listener) {
        // The listener receives the tapped row's position, which indexes the list last passed to
        // setItem.
        adapter.setOnItemClickListener(listener);
    }
}
