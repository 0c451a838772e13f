/*
 * Renders banner entries as picture rows: each entry's own attachment id feeds the image load, and
 * its title and creation time fill the two text views.
 */
package com.welleren.shopping.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.ShoppingBannerBean;
import com.welleren.shopping.R;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<ShoppingBannerBean.ResultBean.ContentBean, BaseViewHolder> {

    public PictureAdapter(int layoutResId, List<ShoppingBannerBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingBannerBean.ResultBean.ContentBean item) {
        ImageView img_goods=helper.getView(R.id.img_goods);
        // Glide's error(home_pc) shows that placeholder when the load fails, so a row still gets
        // an image for a bad attachment id.
        Glide.with(mContext).load("http://www.shop.example:8080/meiye/attach/showPic?attachId="+item.getAttachId()).error(R.mipmap.home_pc).into(img_goods);
        helper.setText(R.id.text_goodsname,item.getTitle());
        helper.setText(R.id.text_saled,item.getCreateTime());
    }
}
