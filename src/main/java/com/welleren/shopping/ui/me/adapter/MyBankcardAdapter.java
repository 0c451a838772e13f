/*
 * Renders each bank-card entry as a row whose icon and background are looked up from the card's
 * English bank name, alongside the card number, the names and a status-dependent default marker;
 * taps on the default area and on the delete text go to the adapter's child-click listener.
 */
package com.welleren.shopping.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.BankListBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.R;

import java.util.List;

public class MyBankcardAdapter extends BaseQuickAdapter<BankListBean.ResultBean, BaseViewHolder> {
    int position=-1;
    public MyBankcardAdapter(int layoutResId, List<BankListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean.ResultBean item) {
        ImageView imgBankicon=helper.getView(R.id.img_bankicon);
        ImageView imgBankbg=helper.getView(R.id.img_bankbg);
        // Icon and background use the same English-name key, so both change together whenever that
        // field changes.
        imgBankicon.setImageResource(Constants.getBankImage(item.getEnglishName()));
        imgBankbg.setImageResource(Constants.getBankBackground(item.getEnglishName()));
        helper.setText(R.id.text_banknumber,"卡号"+item.getCardNum());
        helper.setText(R.id.text_bankname,item.getBankName()+" | "+item.getEnglishName());
        helper.addOnClickListener(R.id.linear_bankdefaut);
        ImageView checkImg=helper.getView(R.id.img_check);
        // Only status 2 gets the moren1 icon and the F36E89 label color; every other status value
        // falls through to moren2 and 666666.
        if (item.getStatus()==2){
            checkImg.setImageResource(R.mipmap.moren1);
            helper.setTextColor(R.id.text_check,mContext.getResources().getColor(R.color.color_F36E89));
        }else {
            checkImg.setImageResource(R.mipmap.moren2);
            helper.setTextColor(R.id.text_check,mContext.getResources().getColor(R.color.color_666666));
        }
        helper.addOnClickListener(R.id.text_delate);
    }

    public void select(int position){
        this.position=position;
    }
}
