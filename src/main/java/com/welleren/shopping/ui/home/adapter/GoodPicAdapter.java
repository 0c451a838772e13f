/*
 * Pages through a list of image addresses, one page per entry, each inflated from item_goodsimg
 * and loaded with GlideUtils. The inflated view itself is the page key: instantiateItem adds and
 * returns it, isViewFromObject compares by identity, and destroyItem removes it from the
 * container.
 */
package com.welleren.shopping.ui.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodPicAdapter extends PagerAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, whose size getCount
     * reports.
     */
    List<String> imgs = new ArrayList<>();
    String goodsid;
    Context context;

    public GoodPicAdapter(List<String> imgs, String id, Context commodityDetailsActivity) {

        this.imgs = imgs;
        this.context = commodityDetailsActivity;
        this.goodsid = id;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_goodsimg, container, false);
        ImageView img_item = inflate.findViewById(R.id.img_item_img);
        // Each entry is passed to GlideUtils as given; no attachId URL is built here.
        GlideUtils.load(context, imgs.get(position), img_item);

        img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
