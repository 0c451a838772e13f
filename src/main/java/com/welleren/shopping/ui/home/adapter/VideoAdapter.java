/*
 * Binds video entries into rows. Each row gets a cover image loaded through GlideUtils.loadCover
 * from the entry's video address, the entry's text in text_goodsname and its creation time in
 * text_saled.
 */
package com.welleren.shopping.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.VideoBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoBean.ResultBean.ContentBean, BaseViewHolder> {
    public VideoAdapter(int layoutResId, List<VideoBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.ResultBean.ContentBean item) {
        // loadCover takes the view first and the context last, the reverse of the GlideUtils.load
        // order used in the other adapters.
        ImageView imgGoods = helper.getView(R.id.img_goods);
        GlideUtils.loadCover(imgGoods,item.getVideo(),mContext);
        helper.setText(R.id.text_goodsname,item.getContext());
        helper.setText(R.id.text_saled,item.getCreateTime());
    }
}
