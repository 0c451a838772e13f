/*
 * Binds goods-list rows with image, price, name and sales count. The image comes from the first
 * SPU image when present, otherwise from the first goods image, otherwise from the logo_error
 * placeholder.
 */
package com.welleren.shopping.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ListGoodsBean.ResultBean.ContentBean, BaseViewHolder> {

    public ProductListAdapter(int layoutResId, List<ListGoodsBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListGoodsBean.ResultBean.ContentBean item) {
        ImageView img_goods = helper.getView(R.id.img_goods);
        // SPU images take precedence over goods images; for example, an item with an empty SPU
        // list and two goods images shows the first goods image.
        if (item.getGoodSpuImgs() != null && item.getGoodSpuImgs().size() != 0) {
            GlideUtils.load(mContext, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + item.getGoodSpuImgs().get(0).getAttachId(), img_goods);
        } else if (item.getGoodsImg() != null && item.getGoodsImg().size() != 0) {
            GlideUtils.load(mContext, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + item.getGoodsImg().get(0).getAttachId(), img_goods);
        } else {
            GlideUtils.load(mContext, R.mipmap.logo_error, img_goods);
        }
        helper.setText(R.id.text_price, "￥" + item.getPrice());
        helper.setText(R.id.text_goodsname, item.getGoodName());
        // The sales text is the word for sales followed by the raw number, for example 销量12.
        helper.setText(R.id.text_saled, "销量" + item.getSales());
    }
}
