/*
 * Binds each address bean into a list row with name, county plus street address, phone and a
 * checkbox that is checked only when the bean's status is 2. Row actions go to one
 * onItemEditListener set through setOnItemEditListener: the edit and cancel texts report the row's
 * bean, and the checkbox reports the bean with its state. Every callback checks for a null
 * listener, so rows do nothing until one is set.
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.AddressBean;
import com.welleren.shopping.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean.ResultBean, BaseViewHolder> {

    /**
     * Single receiver for every row's callbacks. It is read at click time, so a listener set after
     * binding still takes effect.
     */
    onItemEditListener onItemEditListener;


    public AddressAdapter(int layoutResId, @Nullable List<AddressBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBean.ResultBean bean) {
        helper.setText(R.id.tv_name, bean.getUserName());
        // County and street are joined with no separator.
        helper.setText(R.id.tv_address, bean.getCounties() + bean.getAddress());
        helper.setText(R.id.tv_phone, bean.getIphone());
        CheckBox checkBox = helper.getView(R.id.check);
        // A recycled row still holds the listener of the address it showed before; setChecked
        // below must not report to it.
        checkBox.setOnCheckedChangeListener(null);
        // Status 2 is the only checked state; any other status leaves the box unchecked and
        // enabled.
        if (bean.getStatus() == 2){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A tap cannot clear the box. Setting it back to checked fires this same listener
                // with true, so ChangeBox runs with true whether the user checked or unchecked.
                if (isChecked == false) {
                    checkBox.setChecked(true);
                } else {
                    if (onItemEditListener != null) {
                        onItemEditListener.ChangeBox(bean, isChecked);
                    }
                }
            }
        });

        TextView tv_edit = helper.getView(R.id.tv_edit);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemEditListener != null) {
                    onItemEditListener.Edit(bean);
                }
            }
        });

        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemEditListener != null) {
                    onItemEditListener.Cancel(bean);
                }
            }
        });
    }


    /**
     * Every callback gets the bound row's bean. ChangeBox also gets the checkbox state, which the
     * listener above only ever passes as true.
     */
    public interface onItemEditListener {
        void Edit(AddressBean.ResultBean bean);

        void Cancel(AddressBean.ResultBean bean);

        void ChangeBox(AddressBean.ResultBean bean, boolean status);
    }

    public void setOnItemEditListener(onItemEditListener onItemEditListener) {
        this.onItemEditListener = onItemEditListener;
    }
}
