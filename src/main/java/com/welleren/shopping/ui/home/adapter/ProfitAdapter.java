/*
 * Shows profit records in one of two modes set by setType: mode 0 shows goods value and a buyer
 * line with a grade label, and any other mode shows fund profit and a seller line.
 */
package com.welleren.shopping.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.ProfitBean;
import com.welleren.shopping.R;

import java.util.List;

public class ProfitAdapter extends BaseQuickAdapter<ProfitBean.ResultBean.ContentBean, BaseViewHolder> {
    private List<String> mlist;
    private int type;
    public ProfitAdapter(int layoutResId, List<ProfitBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }
    /**
     * Until this is called, type is 0 and mlist is null; rows already bound keep their old text
     * until they are rebound.
     */
    public void setType(int type,List<String> mlist){
        this.type=type;
        this.mlist=mlist;
    }
    @Override
    protected void convert(BaseViewHolder helper, ProfitBean.ResultBean.ContentBean item) {
        helper.setText(R.id.tv_time,item.getCreateTime());
        if(type==0){
            helper.setText(R.id.tv_profit,"+"+item.getGoodValue()+"pv");
            // The grade label is mlist.get(6 - gradeId): gradeId 6 picks index 0 and gradeId 1
            // picks index 5, so mlist needs an entry at every index reached; a null or empty list
            // drops the label.
            helper.setText(R.id.tv_name,((mlist!=null)&&(mlist.size()!=0)?mlist.get(6-item.getGradeId()):"")+item.getBranchName()+"购买"+item.getNum()+"件【"+item.getRemark()+"】获得收益");
        }else{
            helper.setText(R.id.tv_profit,"+"+item.getFundProfit()+"pv");
            // An empty branch name blanks the whole line.
            helper.setText(R.id.tv_name,!TextUtils.isEmpty(item.getBranchName()) ?item.getBranchName()+"出售"+item.getNum()+"件【"+item.getRemark()+"】获得收益":"");
        }
    }

}
