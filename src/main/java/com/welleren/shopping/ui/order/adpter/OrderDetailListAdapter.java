/*
 * Adapter for a list of strings with a given row layout. convert binds nothing, so every row shows
 * the layout unchanged.
 */
package com.welleren.shopping.ui.order.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderDetailListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderDetailListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
