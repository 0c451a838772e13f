/*
 * Lists tracking trace entries, one row per entry, with its accept time and accept station text.
 */
package com.welleren.shopping.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.WLInfo;
import com.welleren.shopping.R;

import java.util.List;

public class WlAdapter extends BaseQuickAdapter<WLInfo.ResultBean.Trace, BaseViewHolder> {
    public WlAdapter(int layoutResId, List<WLInfo.ResultBean.Trace> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WLInfo.ResultBean.Trace item) {
        // Both values are shown as given, with no formatting of the time string.
        helper.setText(R.id.tv_time,item.getAcceptTime());
        helper.setText(R.id.tv_detail,item.getAcceptStation());
    }
}
