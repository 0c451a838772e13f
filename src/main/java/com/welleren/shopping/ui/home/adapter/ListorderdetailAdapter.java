/*
 * Renders order-detail goods rows exactly as ListorderAdapter2 does, over the same item type;
 * callers choose the layout through the constructor's resource id.
 */
package com.welleren.shopping.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.OrderdetailBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class ListorderdetailAdapter extends BaseQuickAdapter<OrderdetailBean.ResultBean.OrderDetail, BaseViewHolder> {
    public ListorderdetailAdapter(int layoutResId, List<OrderdetailBean.ResultBean.OrderDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderdetailBean.ResultBean.OrderDetail item) {
        ImageView img_product=helper.getView(R.id.img_product);
        // The null check runs before size(), so a missing image list never throws; an empty list
        // likewise loads nothing.
        if(item.getGoodsSpuImgList()!=null&&item.getGoodsSpuImgList().size()!=0){
            GlideUtils.load(mContext,"http://www.shop.example:8080/meiye/attach/showPic?attachId="+item.getGoodsSpuImgList().get(0).getAttachId(),img_product);
        }
        helper.setText(R.id.text_title,item.getGoodsName());
        // Quantity is shown with an x prefix, so 2 becomes x2.
        helper.setText(R.id.text_sum,"x"+item.getGoodsNum());
        helper.setText(R.id.text_price,"￥"+item.getGoodsPrice());
    }
}
