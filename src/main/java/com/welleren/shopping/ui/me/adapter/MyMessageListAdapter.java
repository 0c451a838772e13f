/*
 * Binds a list of strings to rows inflated from the caller's layout id; its bind step leaves each
 * row's views as the layout inflated them.
 */
package com.welleren.shopping.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyMessageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MyMessageListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
