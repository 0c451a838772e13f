/*
 * Binds warehouse stock into rows showing an image, price, name, the available count and an
 * editable count to take, with a checkbox and minus and plus buttons. The taken count lives in
 * goodsNum and is kept between 1 and num by the TextWatcher, and the plus button also caps it at
 * num. Every change and checkbox toggle calls the listener's no-argument onChange, and the Done
 * key calls onFinish. The shared contentBean field records the touched item so that its row
 * regains focus after a rebind.
 */
package com.welleren.shopping.ui.home.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.MyWareHouseBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;
import com.welleren.utils.LogUtils;

import java.util.List;

public class WarehouseAdapter extends BaseQuickAdapter<MyWareHouseBean.ResultBean.ContentBean, BaseViewHolder> {
    public WarehouseAdapter(int layoutResId, List<MyWareHouseBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWareHouseBean.ResultBean.ContentBean item) {
        ImageView view = helper.getView(R.id.iv_good_img);
        // An image is loaded only when imgList has an entry, using the first attachment's id.
        if (item.getImgList() != null && item.getImgList().size() != 0) {
            GlideUtils.load(mContext, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + item.getImgList().get(0).getAttachId(), view);
        }

        EditText tv_num = helper.getView(R.id.tv_num);
        helper.setText(R.id.tv_good_price,"￥"+item.getPrice());
        helper.setText(R.id.tv_good_name,item.getGoodsName());
        // text_goodsnum shows num, the upper limit, while the editable box below shows goodsNum.
        helper.setText(R.id.text_goodsnum,""+item.getNum());
        // A recycled row still holds the watcher of the item it showed before; setText below
        // must not write into that item.
        tv_num.removeTextChangedListener((TextWatcher) tv_num.getTag(R.id.tv_num));
        // This runs while no watcher is attached, so showing goodsNum neither changes the item nor
        // calls onChange.
        tv_num.setText(""+item.getGoodsNum());
        CheckBox checkBox = helper.getView(R.id.check);
        // This listener is attached before setChecked, so restoring the saved state fires it only
        // when the view's state differs, and it then stores the same value.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChoose(isChecked);
                if (onChangeListenr!=null){
                    onChangeListenr.onChange();
                }
            }
        });
        checkBox.setChecked(item.isChoose());
        TextView addView = helper.getView(R.id.add_num);
        TextView reduceView = helper.getView(R.id.reduce_num);
        reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the watcher is attached, text "1" gives 0; setText("0") re-enters the
                // watcher, which rewrites it as "1", so goodsNum is read back as 1.
                int num = Integer.parseInt(tv_num.getText().toString())-1;
                if (num<0){
                    tv_num.setText("0");
                }else {
                    tv_num.setText(""+num);
                }
                item.setGoodsNum(Integer.parseInt(tv_num.getText().toString()));
                if (onChangeListenr!=null){
                    onChangeListenr.onChange();
                }
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With num 5, text "5" gives 6, which is above num and is shown as "5"; text "2"
                // becomes "3". The shown value is then read back into goodsNum.
                int num = Integer.parseInt(tv_num.getText().toString())+1;
                LogUtils.e(num+"/"+item.getNum());
                if (num<0){
                    tv_num.setText("0");
                }else if (num>item.getNum()){
                    tv_num.setText(item.getNum()+"");
                }else {
                    tv_num.setText(""+num);
                }
                item.setGoodsNum(Integer.parseInt(tv_num.getText().toString()));
                if (onChangeListenr!=null){
                    onChangeListenr.onChange();
                }
            }
        });
        // The default tag holds the item for the touch listener, while the watcher sits under the
        // separate R.id.tv_num key, so the two tags never overwrite each other.
        tv_num.setTag(item);
        tv_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                contentBean = (MyWareHouseBean.ResultBean.ContentBean) v.getTag();
                return false;
            }
        });
        tv_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    if (onChangeListenr!=null){
                        onChangeListenr.onFinish();
                    }
                    return false;
                }
                return false;
            }
        });
        // Only goodsId is compared here, and an id of 0 never restores focus.
        if (contentBean != null && contentBean.getGoodsId() != 0 && contentBean.getGoodsId() == item.getGoodsId()) {
            // 恢复焦点 编辑的view
            tv_num.requestFocus();
            tv_num.setSelection(tv_num.getText().toString().length());
        } else {
            // 取消其他的position的焦点
            tv_num.clearFocus();
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text becomes "0", which re-enters this watcher and, being below 1, is then
                // replaced by 1.
                if (TextUtils.isEmpty(tv_num.getText().toString())) {
                    tv_num.setText("0");
                } else if (Integer.parseInt(tv_num.getText().toString())>0&&Integer.parseInt(tv_num.getText().toString())<=item.getNum()){
                    item.setGoodsNum(Integer.parseInt(tv_num.getText().toString()));
                } else if (Integer.parseInt(tv_num.getText().toString())<1){
                    tv_num.setText("1");
                }else {
                    tv_num.setText(""+item.getNum());
                    item.setGoodsNum(item.getNum());
                }
                if (onChangeListenr != null) {
                    onChangeListenr.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        tv_num.addTextChangedListener(watcher);
        // Saving the watcher lets the next bind of this view detach it before setting new text.
        tv_num.setTag(R.id.tv_num, watcher);
    }

    /**
     * Holds a listener of AgentListAdapter.OnChangeListenr type; rows call its no-argument
     * onChange and onFinish.
     */
    AgentListAdapter.OnChangeListenr onChangeListenr;
    public void onChange(AgentListAdapter.OnChangeListenr onChangeListenr){
        this.onChangeListenr = onChangeListenr;
    }

    public interface OnChangeListenr {
        void onChange();
        void onFinish();
    }

    /**
     * Item of the last touched quantity box, read on each bind to decide which row keeps focus; it
     * stays null until a touch.
     */
    MyWareHouseBean.ResultBean.ContentBean contentBean;
}
