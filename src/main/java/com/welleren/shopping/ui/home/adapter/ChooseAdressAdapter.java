/*
 * Lists region beans, binding only each region's name into the row's text view. The adapter adds
 * no listeners of its own and keeps no state.
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.RegionBean;
import com.welleren.shopping.R;

import java.util.List;

public class ChooseAdressAdapter extends BaseQuickAdapter<RegionBean.ResultBean, BaseViewHolder> {
    public ChooseAdressAdapter(int layoutResId, @Nullable List<RegionBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionBean.ResultBean item) {
        // Only the region name is shown.
        helper.setText(R.id.tv_address_name, item.getRegionName());
    }
}
