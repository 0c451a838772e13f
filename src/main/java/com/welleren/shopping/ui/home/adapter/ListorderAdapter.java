/*
 * Binds one order-detail entry per row: the first goods image is loaded by attachment id through
 * GlideUtils, and the name, quantity and price are written to the row's text views.
 */
package com.welleren.shopping.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class ListorderAdapter extends BaseQuickAdapter<OrderListBean.ResultBean.ContentBean.OrderDetail, BaseViewHolder> {

    public ListorderAdapter(int layoutResId, List<OrderListBean.ResultBean.ContentBean.OrderDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultBean.ContentBean.OrderDetail item) {
        ImageView img_product=helper.getView(R.id.img_product);
        // With a null or empty image list no load is made, so the image view keeps whatever
        // drawable it already holds.
        if(item.getGoodsSpuImgList()!=null&&item.getGoodsSpuImgList().size()!=0){
            GlideUtils.load(mContext,"http://www.shop.example:8080/meiye/attach/showPic?attachId="+item.getGoodsSpuImgList().get(0).getAttachId(),img_product);
        }
        helper.setText(R.id.text_title,item.getGoodsName());
        // A quantity of 3 shows as x3, and a price of 12.5 as ￥12.5.
        helper.setText(R.id.text_sum,"x"+item.getGoodsNum());
        helper.setText(R.id.text_price,"￥"+item.getGoodsPrice());
    }
}
