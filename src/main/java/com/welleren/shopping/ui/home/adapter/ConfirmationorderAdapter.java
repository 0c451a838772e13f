/*
 * Shows the goods of an order being confirmed: an image, a title, the quantity as "x" plus num,
 * and the price as "￥" plus nowPrice. AgentListAdapter sets nowPrice on the same bean type.
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class ConfirmationorderAdapter extends BaseQuickAdapter<ListGoodsBean.ResultBean.ContentBean, BaseViewHolder> {
    public ConfirmationorderAdapter(int layoutResId, @Nullable List<ListGoodsBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListGoodsBean.ResultBean.ContentBean item) {
        ImageView imgProduct = helper.getView(R.id.img_product);
        // The image falls back from the first SPU image to the first goods image, then to the
        // error logo.
        if (item.getGoodSpuImgs() != null && item.getGoodSpuImgs().size() != 0) {
            GlideUtils.load(mContext, "http://images.example:8080/meiye/attach/showPic?attachId=" + item.getGoodSpuImgs().get(0).getAttachId(), imgProduct);
        } else if (item.getGoodsImg() != null && item.getGoodsImg().size() != 0) {
            GlideUtils.load(mContext, "http://images.example:8080/meiye/attach/showPic?attachId=" + item.getGoodsImg().get(0).getAttachId(), imgProduct);
        } else {
            GlideUtils.load(mContext, R.mipmap.logo_error, imgProduct);
        }
        // The bean carries two name fields. goodsName is used when it is non-empty; otherwise
        // goodName is shown, even if that is empty too.
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.text_title, item.getGoodsName());
        } else {
            helper.setText(R.id.text_title, item.getGoodName());
        }
        helper.setText(R.id.text_sum, "x" + item.getNum());
        helper.setText(R.id.text_price, "￥" + item.getNowPrice());
    }
}
