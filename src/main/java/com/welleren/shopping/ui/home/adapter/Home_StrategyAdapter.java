/*
 * Binds the home page's goods list into rows: the name, the price with a ￥ prefix, a total-sales
 * line labelled 总销量, and the first SPU image, fetched by its attachId.
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.MallIndexBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class Home_StrategyAdapter extends BaseQuickAdapter<MallIndexBean.ResultBean.GoodsBean.ContentBeanXX, BaseViewHolder> {
    public Home_StrategyAdapter(int layoutResId, @Nullable List<MallIndexBean.ResultBean.GoodsBean.ContentBeanXX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallIndexBean.ResultBean.GoodsBean.ContentBeanXX item) {
        helper.setText(R.id.text_goodsname,item.getGoodName());
        helper.setText(R.id.text_price,"￥"+item.getPrice());
        // The label is followed by the raw sales value with no formatting.
        helper.setText(R.id.tv_num,"总销量："+item.getSales());
        ImageView imgGoods = helper.getView(R.id.img_goods);
        helper.setText(R.id.text_goodsname,item.getGoodName());
        // When getGoodSpuImgs() is missing or empty, no image is loaded into imgGoods for this
        // bind.
        if (item.getGoodSpuImgs() != null && item.getGoodSpuImgs().size() >0){
            GlideUtils.load(mContext, "http://images.example:8080/meiye/attach/showPic?attachId="+item.getGoodSpuImgs().get(0).getAttachId(),imgGoods);
        }
    }
}
