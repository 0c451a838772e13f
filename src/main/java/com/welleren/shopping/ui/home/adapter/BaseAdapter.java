/*
 * Adapter over plain strings whose convert binds nothing, so each row shows its inflated layout
 * unchanged whatever the string holds.
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BaseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BaseAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
