/*
 * Binds warehouse goods into order-confirmation rows: the first image attachment or a fallback
 * logo, then the goods name, the quantity with an x prefix and the unit price with a yuan sign.
 */
package com.welleren.shopping.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.MyWareHouseBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class MyWareHouseConfirmationorderAdapter extends BaseQuickAdapter<MyWareHouseBean.ResultBean.ContentBean, BaseViewHolder> {

    public MyWareHouseConfirmationorderAdapter(int layoutResId, List<MyWareHouseBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWareHouseBean.ResultBean.ContentBean item) {
        ImageView img_product=helper.getView(R.id.img_product);
        // Unlike the order adapters, a null or empty image list loads logo_error, so both branches
        // set an image on every bind.
        if(item.getImgList()!=null&&item.getImgList().size()!=0){
            GlideUtils.load(mContext,"http://www.shop.example:8080/meiye/attach/showPic?attachId="+item.getImgList().get(0).getAttachId(),img_product);
        }else{
            GlideUtils.load(mContext,R.mipmap.logo_error,img_product);
        }
        if(!TextUtils.isEmpty(item.getGoodsName())){
            helper.setText(R.id.text_title,item.getGoodsName());
        }else{
            helper.setText(R.id.text_title,item.getGoodsName());
        }
        // A quantity of 4 and a price of 30 show as x4 and ￥30; the price comes from getPrice
        // rather than a goods-price field.
        helper.setText(R.id.text_sum,"x"+item.getGoodsNum());
        helper.setText(R.id.text_price,"￥"+item.getPrice());
    }
}
