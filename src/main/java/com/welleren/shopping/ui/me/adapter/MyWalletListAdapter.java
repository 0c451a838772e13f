/*
 * Binds one wallet record per row, showing a signed amount in pv, the remaining balance after a
 * label prefix, the creation time and the remark text.
 */
package com.welleren.shopping.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.WalletRecordResultBean;
import com.welleren.shopping.R;

import java.util.List;

public class MyWalletListAdapter extends BaseQuickAdapter<WalletRecordResultBean.ResultBean.ContentBean, BaseViewHolder> {
    public MyWalletListAdapter(int layoutResId, List<WalletRecordResultBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletRecordResultBean.ResultBean.ContentBean item) {
        // Type 0 takes a minus sign and every other type a plus sign, so handleMoney 50 renders as
        // "-50pv" for type 0 and as "+50pv" for type 1.
        if (item.getType() == 0) {
            helper.setText(R.id.text_handlemoney, "-" + item.getHandleMoney() + "pv");
        } else {
            helper.setText(R.id.text_handlemoney, "+" + item.getHandleMoney() + "pv");
        }
        helper.setTextColor(R.id.text_handlemoney, mContext.getResources().getColor(R.color.color_F73C4B));
        helper.setText(R.id.text_money, "余额：" + item.getMoney());
        helper.setText(R.id.text_date, item.getCreateTime());
        helper.setText(R.id.text_type, item.getRemark());
    }
}
