/*
 * Shows one star-product card per string in the given list, inflating item_home_star_product for
 * each; only the list's size matters, since binding writes nothing into the card.
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleren.shopping.R;

import java.util.List;

public class MayLickAdapter extends RecyclerView.Adapter<MayLickAdapter.ViewHolder>{

    /**
     * Read only for its size in getItemCount, so it must not be null once the RecyclerView asks
     * for a count.
     */
    private List<String> mFruitList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public MayLickAdapter(List<String> fruitList) {
        mFruitList = fruitList;
    }

    @Override
    public MayLickAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView adds the view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_star_product, parent, false);
        return new MayLickAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MayLickAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mFruitList.size();
    }
}
