/*
 * Connects an OrderDetailActivity to the views of its layout and later detaches it. The
 * constructor looks up each required view in source by resource id and stores it in the matching
 * target field. For eight clickable views it also keeps a private reference and installs a
 * listener that forwards the tap to target.onViewClicked. unbind reverses this by nulling the
 * target's fields, clearing those eight listeners and dropping the target, so it must follow the
 * constructor and may run only once.
 */
package com.welleren.shopping.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

@SuppressWarnings("unchecked")
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * The Target.
     */
    protected T target;

    /**
     * Each of the eight view fields below keeps one clickable view after the constructor returns,
     * so that unbind can remove its listener.
     */
    private View view2131296340;

    private View view2131296353;

    private View view2131296336;

    private View view2131296342;

    private View view2131296338;

    private View view2131296351;

    private View view2131296736;

    private View view2131296608;

    /**
     * source is the root view searched for every id. A missing id makes the lookup throw, and the
     * quoted field or method text goes into the error message, so the layout must contain all 22
     * ids used here.
     */
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: the view is looked up untyped, cast for
        // the target field where one exists, copied to its private field and given a listener.
        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.order_goods_list, "field 'recycler'", RecyclerView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_order_sure = Utils.findRequiredViewAsType(source, R.id.tv_order_sure, "field 'tv_order_sure'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
        target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
        target.tv_deliverprice = Utils.findRequiredViewAsType(source, R.id.tv_deliverprice, "field 'tv_deliverprice'", TextView.class);
        target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", TextView.class);
        target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
        target.tv_paytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tv_paytime'", TextView.class);
        // Looked up as a plain View because the same object also needs a listener; castView then
        // checks that it is a Button before it is stored.
        view = Utils.findRequiredView(source, R.id.bt_cancel_order, "field 'bt_cancel_order' and method 'onViewClicked'");
        target.bt_cancel_order = Utils.castView(view, R.id.bt_cancel_order, "field 'bt_cancel_order'", Button.class);
        view2131296340 = view;
        // The listener captures the final target. Every clickable view calls the same
        // onViewClicked, so that method must tell the views apart by the id of v.
        // DebouncingOnClickListener drops further taps until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_sure_order, "field 'bt_sure_order' and method 'onViewClicked'");
        target.bt_sure_order = Utils.castView(view, R.id.bt_sure_order, "field 'bt_sure_order'", Button.class);
        view2131296353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_address_order, "field 'bt_address_order' and method 'onViewClicked'");
        target.bt_address_order = Utils.castView(view, R.id.bt_address_order, "field 'bt_address_order'", Button.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_del_order, "field 'bt_del_order' and method 'onViewClicked'");
        target.bt_del_order = Utils.castView(view, R.id.bt_del_order, "field 'bt_del_order'", Button.class);
        view2131296342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_call, "field 'bt_call' and method 'onViewClicked'");
        target.bt_call = Utils.castView(view, R.id.bt_call, "field 'bt_call'", Button.class);
        view2131296338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_send_order, "field 'btSendOrder' and method 'onViewClicked'");
        target.btSendOrder = Utils.castView(view, R.id.bt_send_order, "field 'btSendOrder'", Button.class);
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back area and the contact row get only a click handler, because the activity has no
        // field for them; unbind therefore only clears their listeners.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
        view2131296608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the null check and the clearing use one value; this.target itself
        // is cleared only at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the fields set in the constructor are cleared, so rl_back and ll_contact have no
        // entry here.
        target.recycler = null;
        target.tv_status = null;
        target.tv_order_sure = null;
        target.tv_address = null;
        target.tv_user = null;
        target.tv_goods_num = null;
        target.tv_goods_price = null;
        target.tv_deliverprice = null;
        target.tv_all_price = null;
        target.tv_remark = null;
        target.tv_order_num = null;
        target.tv_createtime = null;
        target.ll_pay = null;
        target.tv_paytime = null;
        target.bt_cancel_order = null;
        target.bt_sure_order = null;
        target.bt_address_order = null;
        target.bt_del_order = null;
        target.bt_call = null;
        target.btSendOrder = null;

        // Each listener holds the target, so clearing it stops the views from pointing at the
        // activity. The field is nulled afterwards because its view is needed to reach
        // setOnClickListener.
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296342.setOnClickListener(null);
        view2131296342 = null;
        view2131296338.setOnClickListener(null);
        view2131296338 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131296608.setOnClickListener(null);
        view2131296608 = null;
        // Marks the binding as spent; a repeat call finds this null and throws.
        this.target = null;
    }
}
