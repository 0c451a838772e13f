/*
 * Renders order beans as a one-line text summary with delivery details, and opens
 * Confirmationorder2Activity with the order when the confirm text is tapped. The summary,
 * send-type label and recipient rows are rebuilt from the bean on each bind. Each optional view is
 * explicitly shown or hidden so a recycled row does not keep another order's state.
 */
package com.welleren.shopping.ui.home.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.activity.mall.Confirmationorder2Activity;
import com.welleren.utils.AppUtils;

import java.util.List;

public class ExamineAdapter extends BaseQuickAdapter<OrderListBean.ResultBean.ContentBean, BaseViewHolder> {
    public ExamineAdapter(int layoutResId, @Nullable List<OrderListBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.ResultBean.ContentBean item) {
        StringBuffer sb = new StringBuffer();
        // For details A×2 and B×1 with a total of 30, this yields
        // nickname(grade),提交订单【A】2件，【B】1件，共30元. When the detail list is null, the total is left
        // out as well.
        sb.append(AppUtils.EmptyText(item.getNickName()) + "(" + Constants.gradle(item.getGradeId()) + ")" + ",提交订单");
        if (item.getOrderDetails() != null) {
            for (int i = 0; i < item.getOrderDetails().size(); i++) {
                sb.append("【" + item.getOrderDetails().get(i).getGoodsName() + "】");
                sb.append(item.getOrderDetails().get(i).getGoodsNum() + "件，");
            }
            sb.append("共" + item.getAllPrice() + "元");
        }
        helper.setText(R.id.tv_order_info, sb.toString());
        TextView tvOrderSendtype = helper.getView(R.id.tv_order_sendtype);
        // sendType "1" selects the platform-stock label and any other non-null value the own-stock
        // label; null hides the view.
        if (item.getSendType() != null) {
            tvOrderSendtype.setVisibility(View.VISIBLE);
            if (item.getSendType().equals("1")) {
                helper.setText(R.id.tv_order_sendtype, "平台库存发货");
            } else {
                helper.setText(R.id.tv_order_sendtype, "我的库存发货");
            }
        } else {
            tvOrderSendtype.setVisibility(View.GONE);
        }
        // An empty address marks a stock order, and the recipient rows are hidden. Both branches
        // set visibility because rows are recycled.
        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.tv_order_type, "库存订单");
            helper.getView(R.id.tv_get_name).setVisibility(View.GONE);
            helper.getView(R.id.tv_get_phone).setVisibility(View.GONE);
            helper.getView(R.id.tv_get_address).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_get_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_get_phone).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_get_address).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_order_type, "订单详情");
            helper.setText(R.id.tv_get_name, "收件人：" + AppUtils.EmptyText(item.getUserName()));
            helper.setText(R.id.tv_get_phone, "手机号：" + AppUtils.EmptyText(item.getIphone()));
            helper.setText(R.id.tv_get_address, "地址：" + AppUtils.EmptyText(item.getAddress()));
        }

        helper.setText(R.id.tv_createtime, item.getCreateTime());
        helper.addOnClickListener(R.id.tv_sure_order);
        helper.addOnClickListener(R.id.tv_sure_order);
        // Tapping passes the whole order bean as the "order" extra of the Intent that starts
        // Confirmationorder2Activity.
        helper.getView(R.id.tv_sure_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, Confirmationorder2Activity.class);
                i.putExtra("order", item);
                mContext.startActivity(i);
            }
        });
    }
}
