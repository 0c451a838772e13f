/*
 * Renders picture rows from PictureBean entries whose image id and title sit in a nested advert
 * object; Glide uses home_pc as the error image, and the creation time fills the secondary text.
 */
package com.welleren.shopping.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.PictureBean;
import com.welleren.shopping.R;

import java.util.List;

public class Picture2Adapter extends BaseQuickAdapter<PictureBean.ResultBean.ContentBean, BaseViewHolder> {

    public Picture2Adapter(int layoutResId, List<PictureBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureBean.ResultBean.ContentBean item) {
        ImageView img_goods=helper.getView(R.id.img_goods);
        // getAdvert() must be non-null for every item, since both the image id and the title are
        // read through it.
        Glide.with(mContext).load("http://www.shop.example:8080/meiye/attach/showPic?attachId="+item.getAdvert().getAttachId()).error(R.mipmap.home_pc).into(img_goods);
        helper.setText(R.id.text_goodsname,item.getAdvert().getTitle());
        helper.setText(R.id.text_saled,item.getCreateTime());
    }
}
