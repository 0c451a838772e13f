/*
 * Binds one order per row: each row gets a nested list of its goods, a status label and action
 * buttons chosen by the order's status, a total unit count and the order's price. Taps on the row
 * or on any goods line open the order detail screen with the order id, and a tap on the contact
 * area opens the contact screen. The action buttons do no work themselves. They pass the bound
 * order to the single OnClick listener stored by setOnClick, and taps are dropped while none is
 * set.
 */
package com.welleren.shopping.ui.order.adpter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.adapter.ListorderAdapter;
import com.welleren.shopping.ui.me.ContactActivity;
import com.welleren.shopping.ui.order.OrderDetailActivity;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderListBean.ResultBean.ContentBean, BaseViewHolder> {

    public MyOrderListAdapter(int layoutResId, List<OrderListBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind, including rows recycled from another order, so each button's visibility
     * and each listener is set again on every call rather than once.
     */
    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.ResultBean.ContentBean item) {

        // The listener captures this call's item, so setting it again on each bind keeps taps tied
        // to the order now shown in the row.
        helper.getView(R.id.ll_order_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("id",item.getOrderId());
                mContext.startActivity(intent);
            }
        });

        // A new layout manager and goods adapter are built on every bind, because one
        // LinearLayoutManager cannot be attached to two RecyclerViews, so each row needs its own.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        RecyclerView goodsRec = helper.getView(R.id.item_goods);

        goodsRec.setLayoutManager(manager);
        // The nested list shows the order's detail lines with the item_orderlist_item layout. A
        // tap on any goods line opens the same detail screen as a tap on the row.
        ListorderAdapter adapter = new ListorderAdapter(R.layout.item_orderlist_item, item.getOrderDetails());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("id",item.getOrderId());
                mContext.startActivity(intent);
            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        goodsRec.setAdapter(adapter);
        // Statuses 1, 2 and 4 use text_state1, with a status-specific text set below. Any other
        // status hides it and shows text_state2, so exactly one label is visible. For example,
        // status 3 falls into both else branches.
        if (item.status==1||item.status==2||item.status==4){
            helper.getView(R.id.text_state1).setVisibility(View.VISIBLE);
            helper.getView(R.id.text_state2).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.text_state1).setVisibility(View.GONE);
            helper.getView(R.id.text_state2).setVisibility(View.VISIBLE);
        }
        // Each branch sets all six buttons, so a recycled row never keeps buttons from an earlier
        // status. Status 1 shows only bt_sure_order, 2 shows only bt_call_order, and 4 shows
        // bt_send_order, bt_call_order and bt_address_order. Every other status shows only
        // bt_del_order.
        if (item.status==1) {
            helper.getView(R.id.bt_cancel_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_sure_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.bt_address_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_del_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_call_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_send_order).setVisibility(View.GONE);
            helper.setText(R.id.text_state1,"等待买家付款");

        }else if (item.status==2){
            helper.getView(R.id.bt_call_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.bt_cancel_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_sure_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_address_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_del_order).setVisibility(View.GONE);
            helper.setText(R.id.text_state1,"等待卖家发货");
            helper.getView(R.id.bt_send_order).setVisibility(View.GONE);
        }else if (item.status==4){
            helper.getView(R.id.bt_send_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.bt_call_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.bt_cancel_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_sure_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_address_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.bt_del_order).setVisibility(View.GONE);
            helper.setText(R.id.text_state1,"等待买家收货");
        }else {
            helper.getView(R.id.bt_send_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_call_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_cancel_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_sure_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_address_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_del_order).setVisibility(View.VISIBLE);
            helper.setText(R.id.text_state2,"订单已完成");

        }

        // Counts units, not lines: two details with goods numbers 2 and 3 give 5. A null or empty
        // detail list leaves 0.
        int sum = 0;
        if (item.getOrderDetails() != null && item.getOrderDetails().size() != 0) {
            for (OrderListBean.ResultBean.ContentBean.OrderDetail detail : item.getOrderDetails()) {
                sum+=detail.getGoodsNum();
            }
        }

        helper.setText(R.id.tv_num, "共"+sum+"件商品，合计：");
        // The price is joined to the prefix exactly as getAllPrice returns it, with no formatting.
        helper.setText(R.id.tv_price, "￥" + item.getAllPrice());
        helper.getView(R.id.ll_all_goods).setVisibility(View.VISIBLE);
        // These six listeners only forward the item. The server action that follows is decided by
        // the OnClick given to setOnClick, and the null check ignores taps made before one is set.
        helper.getView(R.id.bt_send_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick!=null){
                    onClick.OnSendOrderClick(item);
                }
            }
        });
        helper.getView(R.id.bt_sure_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick!=null){
                    onClick.OnSureClick(item);
                }
            }
        });
        helper.getView(R.id.bt_cancel_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick!=null){
                    onClick.OnCancelClick(item);
                }
            }
        });
        helper.getView(R.id.bt_address_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick!=null){
                    onClick.OnAddressClick(item);
                }
            }
        });
        helper.getView(R.id.bt_del_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick!=null){
                    onClick.OnDeleteClick(item);
                }
            }
        });
        helper.getView(R.id.bt_call_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick!=null){
                    onClick.OnCallClick(item);
                }
            }
        });

        // Opens the contact screen with no extras, the same for every order.
        helper.getView(R.id.ll_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ContactActivity.class);
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * One listener receives the button taps from all rows, and a later setOnClick replaces the
     * earlier one.
     */
    OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Each button calls exactly one of these methods with the row's order bean: send, sure,
     * cancel, address, delete and call map to the methods of the same name.
     */
    public interface OnClick {
        void OnSendOrderClick(OrderListBean.ResultBean.ContentBean bean);

        void OnSureClick(OrderListBean.ResultBean.ContentBean item);

        void OnCancelClick(OrderListBean.ResultBean.ContentBean item);

        void OnDeleteClick(OrderListBean.ResultBean.ContentBean item);

        void OnAddressClick(OrderListBean.ResultBean.ContentBean item);

        void OnCallClick(OrderListBean.ResultBean.ContentBean item);

    }
}
