/*
 * Binds the home page's star goods into rows: the name, the price with a ￥ prefix, and the first
 * SPU image, fetched by its attachId.
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.MallIndexBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;
import com.welleren.utils.SPUtils;

import java.util.List;

public class Home_StarAdapter extends BaseQuickAdapter<MallIndexBean.ResultBean.StarGoodsBean.ContentBean, BaseViewHolder> {
    public Home_StarAdapter(int layoutResId, @Nullable List<MallIndexBean.ResultBean.StarGoodsBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallIndexBean.ResultBean.StarGoodsBean.ContentBean item) {
        // Name and price are set on every bind. The image below is only set when an SPU image
        // exists.
        helper.setText(R.id.text_goodsname,item.getGoodName());
        SPUtils.getData(mContext, "userInfo");
        helper.setText(R.id.text_price,"￥"+item.getPrice()+"");
        ImageView imgGoods = helper.getView(R.id.img_goods);
        // Only the first SPU image is shown; with no image list nothing is loaded for this bind.
        if (item.getGoodSpuImgs() != null && item.getGoodSpuImgs().size() != 0) {
            GlideUtils.load(mContext,"http://images.example:8080/meiye/attach/showPic?attachId="+item.getGoodSpuImgs().get(0).getAttachId(),imgGoods);
        }
    }
}
