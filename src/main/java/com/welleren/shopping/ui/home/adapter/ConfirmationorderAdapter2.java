/*
 * Shows the detail lines of an existing order: the first SPU image, the goods name, the quantity
 * prefixed by "x" and the price prefixed by "￥".
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class ConfirmationorderAdapter2 extends BaseQuickAdapter<OrderListBean.ResultBean.ContentBean.OrderDetail, BaseViewHolder> {
    public ConfirmationorderAdapter2(int layoutResId, @Nullable List<OrderListBean.ResultBean.ContentBean.OrderDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultBean.ContentBean.OrderDetail item) {
        ImageView imgProduct = helper.getView(R.id.img_product);
        // Only the first entry of getGoodsSpuImgList is used. A null or empty list shows the error
        // logo.
        if (item.getGoodsSpuImgList() != null && item.getGoodsSpuImgList().size() != 0) {
            GlideUtils.load(mContext, "http://images.example:8080/meiye/attach/showPic?attachId=" + item.getGoodsSpuImgList().get(0).getAttachId(), imgProduct);
        } else if (item.getGoodsSpuImgList() != null && item.getGoodsSpuImgList().size() != 0) {
            GlideUtils.load(mContext, "http://images.example:8080/meiye/attach/showPic?attachId=" + item.getGoodsSpuImgList().get(0).getAttachId(), imgProduct);
        } else {
            GlideUtils.load(mContext, R.mipmap.logo_error, imgProduct);
        }
        helper.setText(R.id.text_title, item.getGoodsName());
        // The quantity and price come straight from the detail's goodsNum and goodsPrice, with no
        // arithmetic here.
        helper.setText(R.id.text_sum, "x" + item.getGoodsNum());
        helper.setText(R.id.text_price, "￥" + item.getGoodsPrice());
    }
}
