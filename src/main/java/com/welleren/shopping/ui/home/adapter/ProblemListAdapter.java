/*
 * Lists problem entries by title only, writing each entry's title into text_title of the layout
 * the caller supplies; no other field or view is touched.
 */
package com.welleren.shopping.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.ProblemListBean;
import com.welleren.shopping.R;

import java.util.List;

public class ProblemListAdapter extends BaseQuickAdapter<ProblemListBean.ResultBean.ContentBean, BaseViewHolder> {

    /**
     * The layout id comes from the caller, so that layout must contain a view with id text_title.
     */
    public ProblemListAdapter(int layoutResId, List<ProblemListBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemListBean.ResultBean.ContentBean item) {
        helper.setText(R.id.text_title,item.getTitle());
    }
}
