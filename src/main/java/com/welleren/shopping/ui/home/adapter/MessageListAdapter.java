/*
 * Backs a drag- or swipe-capable message list with the item_messagelist layout fixed in the
 * constructor; rows stay as the layout defines them because convert binds nothing from the string
 * items.
 */
package com.welleren.shopping.ui.home.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.R;

import java.util.List;

public class MessageListAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    public MessageListAdapter(List<String> data) {
        super(R.layout.item_messagelist,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
