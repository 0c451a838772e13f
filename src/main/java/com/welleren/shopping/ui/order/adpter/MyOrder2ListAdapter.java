/*
 * Binds one order to each list row. For each item, convert makes taps on the row and on its nested
 * goods list open OrderDetail2Activity with the order id. It fills a nested RecyclerView with the
 * order's details, uses item.status to choose which status label and action buttons show, totals
 * the goods count and shows the order price. Action-button taps are passed, together with the
 * item, to the OnClick callback set through setOnClick, while the contact row opens
 * ContactActivity directly.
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
import com.welleren.shopping.ui.order.OrderDetail2Activity;

import java.util.List;

/**
 * Description:订单列表Adapter
 */
public class MyOrder2ListAdapter extends BaseQuickAdapter<OrderListBean.ResultBean.ContentBean, BaseViewHolder> {


    /**
     * layoutResId is the row layout and must contain every id read in convert; data holds the
     * orders, one per row.
     */
    public MyOrder2ListAdapter(int layoutResId, List<OrderListBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.ResultBean.ContentBean item) {

        // The listener is replaced on each bind, so it always sends the id of the order now in
        // this row, under the extra key "id".
        helper.getView(R.id.ll_order_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetail2Activity.class);
                intent.putExtra("id", item.getOrderId());
                mContext.startActivity(intent);
            }
        });

        // A new layout manager and child adapter are built on each bind; the inner list shows
        // item.getOrderDetails() using the item_orderlist_item layout.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        RecyclerView recyclerView2 = helper.getView(R.id.item_goods);
        recyclerView2.setLayoutManager(mLayoutManager);
        ListorderAdapter listorderAdapter2 = new ListorderAdapter(R.layout.item_orderlist_item, item.getOrderDetails());
        // Tapping any goods line opens the same detail screen as tapping the row; the tapped
        // position is not used.
        listorderAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDetail2Activity.class);
                intent.putExtra("id", item.getOrderId());
                mContext.startActivity(intent);
            }
        });
        listorderAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView2.setAdapter(listorderAdapter2);

        // Codes 1, 2 and 4 show the first status label; every other code shows the second one. Only
        // the visible label receives text in the branches below.
        if (item.status == 1 || item.status == 2 || item.status == 4) {
            helper.getView(R.id.text_state1).setVisibility(View.VISIBLE);
            helper.getView(R.id.text_state2).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.text_state1).setVisibility(View.GONE);
            helper.getView(R.id.text_state2).setVisibility(View.VISIBLE);
        }
        // Each branch sets all seven buttons to visible or gone, so no state leaks from an order
        // shown earlier in a reused row. For example, status 2 shows cancel and address, status 4
        // shows look and cancel, and status 1 shows none.
        if (item.status == 1) { //待付款
            helper.getView(R.id.bt_look_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_cancel_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_sure_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_address_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_del_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_call_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_send_order).setVisibility(View.GONE);
            helper.setText(R.id.text_state1, "等待买家付款");
        } else if (item.status == 2) {//待发货
            helper.getView(R.id.bt_look_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_call_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_cancel_order).setVisibility(View.VISIBLE);

            helper.getView(R.id.bt_sure_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_address_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.bt_del_order).setVisibility(View.GONE);
            helper.setText(R.id.text_state1, "等待卖家发货");
            helper.getView(R.id.bt_send_order).setVisibility(View.GONE);
        } else if (item.status == 4) {//待收货
            helper.getView(R.id.bt_look_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.bt_send_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_call_order).setVisibility(View.GONE);

            helper.getView(R.id.bt_cancel_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.bt_sure_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_address_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_del_order).setVisibility(View.GONE);
            helper.setText(R.id.text_state1, "等待收货");
        } else if (item.status == 16) {//已取消
            helper.getView(R.id.bt_look_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_send_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_call_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_cancel_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_sure_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_address_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_del_order).setVisibility(View.VISIBLE);
            helper.setText(R.id.text_state2, "订单已取消");
        } else {
            helper.getView(R.id.bt_look_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_send_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_call_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_cancel_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_sure_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_address_order).setVisibility(View.GONE);
            helper.getView(R.id.bt_del_order).setVisibility(View.VISIBLE);
            helper.setText(R.id.text_state2, "订单已完成");
        }
        // Adds the goods count of every detail line. A null or empty detail list leaves the sum at
        // 0, so the row reads 共0件商品. For two lines with counts 2 and 3, the text becomes
        // 共5件商品，合计：.
        int sum = 0;
        if (item.getOrderDetails() == null || item.getOrderDetails().size() == 0) {

        } else {
            for (OrderListBean.ResultBean.ContentBean.OrderDetail bean : item.getOrderDetails()) {
                sum += bean.getGoodsNum();
            }
        }

        helper.setText(R.id.tv_num, "共" + sum + "件商品，合计：");
        // The value from getAllPrice is appended after the ￥ sign as it is, with no formatting
        // here.
        helper.setText(R.id.tv_price, "￥" + item.getAllPrice());
        helper.getView(R.id.ll_all_goods).setVisibility(View.VISIBLE);

        // Each action button reports the current item through the callback, and the field is
        // checked at tap time, so taps do nothing while no callback is set. Buttons set to gone
        // keep their listeners but cannot be tapped.
        helper.getView(R.id.bt_send_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.OnSendOrderClick(item);
                }
            }
        });

        helper.getView(R.id.bt_look_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.OnLookClick(item);
                }
            }
        });

        helper.getView(R.id.bt_sure_order).setOnClickListener(new View.OnClickListener() {//确认收货
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.OnSureClick(item);
                }
            }
        });

        helper.getView(R.id.bt_cancel_order).setOnClickListener(new View.OnClickListener() { //取消订单
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.OnCancelClick(item);
                }
            }
        });

        helper.getView(R.id.bt_address_order).setOnClickListener(new View.OnClickListener() { //地址
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.OnAddressClick(item);
                }
            }
        });
        helper.getView(R.id.bt_del_order).setOnClickListener(new View.OnClickListener() {//删除订单
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.OnDeleteClick(item);
                }

            }
        });
        helper.getView(R.id.bt_call_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.OnCallClick(item);
                }
            }
        });
        // 联系我们
        helper.getView(R.id.ll_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact screen with no order data, unlike the other row taps.
                Intent intent = new Intent(mContext, ContactActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * 事件监听回调
     */
    OnClick onClick;

    /**
     * 说明：订单点击事件回调接口定义
     */
    public interface OnClick {
        /**
         * Each method receives the order whose button was tapped, with one method per button:
         * bt_send_order calls OnSendOrderClick, bt_call_order calls OnCallClick, and so on.
         */
        void OnSendOrderClick(OrderListBean.ResultBean.ContentBean content);

        void OnAddressClick(OrderListBean.ResultBean.ContentBean content);

        void OnCallClick(OrderListBean.ResultBean.ContentBean content);

        void OnCancelClick(OrderListBean.ResultBean.ContentBean content);

        void OnSureClick(OrderListBean.ResultBean.ContentBean content);

        void OnDeleteClick(OrderListBean.ResultBean.ContentBean content);

        void OnLookClick(OrderListBean.ResultBean.ContentBean content);
    }

    /**
     * 说明：设置订单点击事件回调
     *
     * @param onClick 回调
     */
    public void setOnClick(OnClick onClick) {
        // Replaces any earlier callback. Bound listeners read the field when tapped, so a callback
        // set after rows appear still applies, and passing null turns action taps into no-ops.
        this.onClick = onClick;
    }

}
