/*
 * Lists bank cards as single-text rows built from the bank name and the card number's tail with no
 * separator between them; a card ending in 1234 shows as the bank name immediately followed by
 * 1234.
 */
package com.welleren.shopping.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.BankListBean;
import com.welleren.shopping.R;

import java.util.List;

public class PopBankListAdapter extends BaseQuickAdapter<BankListBean.ResultBean, BaseViewHolder> {
    int position=-1;
    public PopBankListAdapter(int layoutResId, List<BankListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean.ResultBean item) {
        // bank name followed by the last four digits of the card number
        helper.setText(R.id.text_bankname,item.getBankName()+item.getCardNum().substring(item.getCardNum().length()-4));
    }

    public void select(int position){
        this.position=position;
    }
}
