/*
 * Adapter over a list of strings; convert leaves every row untouched, so each row appears as its
 * inflated layout regardless of the string.
 */
package com.welleren.shopping.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StrategyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StrategyAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
