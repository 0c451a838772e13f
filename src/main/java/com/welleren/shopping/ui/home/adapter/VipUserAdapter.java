/*
 * Binds member users into rows showing a display name with grade, the phone number and the order
 * count, with each number behind a fixed Chinese label.
 */
package com.welleren.shopping.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.VipUserBean;
import com.welleren.shopping.R;

import java.util.List;

public class VipUserAdapter extends BaseQuickAdapter<VipUserBean.ResultBean, BaseViewHolder> {
    public VipUserAdapter(int layoutResId, List<VipUserBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipUserBean.ResultBean item) {
        // The nickname wins when it is non-empty, otherwise the user name is used; for example, an
        // empty nickname, user name "u1" and grade "Gold" give "u1(Gold)".
        String user = (TextUtils.isEmpty(item.getNickName())?item.getUserName():item.getNickName())+"("+item.getGradeName()+")";
        helper.setText(R.id.tv_name, user);
        helper.setText(R.id.tv_phone, "电话号码："+item.getIphone());
        helper.setText(R.id.tv_order_num, "下单数："+item.getOrders());
    }


}
