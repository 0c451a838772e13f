/*
 * Binds shopping-mall goods into list rows, each with an image, price, name, a selection checkbox
 * and an editable quantity with minus and plus buttons. Every checkbox change, quantity edit and
 * button tap writes the new value into the row's item and then passes that item to the registered
 * OnChangeListenr, while the keyboard Done action calls onFinish. The contentBean field is shared
 * by all rows: touching a quantity box records its item, and later binds give focus back to the
 * row showing that item, so editing survives a rebind.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class ShoppingmallListAdapter extends BaseQuickAdapter<ListGoodsBean.ResultBean.ContentBean, BaseViewHolder> {


    public ShoppingmallListAdapter(int layoutResId, List<ListGoodsBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Listeners made here close over this call's item and tv_num, so their edits write to the item
     * bound in this call.
     */
    @Override
    protected void convert(BaseViewHolder helper, ListGoodsBean.ResultBean.ContentBean item) {
        helper.setIsRecyclable(false);//防止数据错乱
        ImageView view = helper.getView(R.id.iv_good_img);
        // Image order is the first goodSpuImgs attachment, else the first goodsImg attachment,
        // else the bundled error logo.
        if (item.getGoodSpuImgs() != null && item.getGoodSpuImgs().size() != 0) {
            GlideUtils.load(mContext, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + item.getGoodSpuImgs().get(0).getAttachId(), view);
        } else if (item.getGoodsImg() != null && item.getGoodsImg().size() != 0) {
            GlideUtils.load(mContext, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + item.getGoodsImg().get(0).getAttachId(), view);
        }else {
            GlideUtils.load(mContext, R.mipmap.logo_error, view);
        }
        helper.setText(R.id.tv_good_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        CheckBox checkBox = helper.getView(R.id.check);
        // This listener is set before setChecked below, so restoring the saved state fires it when
        // the box's state differs; it then stores the same value and calls onChange.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setChoose(isChecked);
            if (onChangeListenr != null) {
                onChangeListenr.onChange(item);
            }
        });
        checkBox.setChecked(item.isChoose());
        TextView reduceView = helper.getView(R.id.reduce_num);
        EditText tv_num = helper.getView(R.id.tv_num);
        TextView addView = helper.getView(R.id.add_num);
        // The text is set before the TextWatcher is added, so showing the stored count causes no
        // write-back.
        tv_num.setText(item.getNum() + "");
        tv_num.setTag(item);
        tv_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                contentBean = (ListGoodsBean.ResultBean.ContentBean) v.getTag();
                return false;
            }
        });
        // Only IME_ACTION_DONE reaches onFinish; returning false leaves the system's own handling
        // of the action in place.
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
        // For example, a touched item with goodId 5 refocuses only rows whose item also has goodId
        // 5; a zero goodId never matches, so goodsId is compared next.
        if (contentBean != null && contentBean.getGoodId() != 0 && contentBean.getGoodId() == item.getGoodId()) {
            // 恢复焦点 编辑的view
            tv_num.requestFocus();
            tv_num.setSelection(tv_num.getText().toString().length());
        } else if (contentBean!=null&&contentBean.getGoodsId()!=0&&contentBean.getGoodsId()==item.getGoodsId()){
            tv_num.requestFocus();
            tv_num.setSelection(tv_num.getText().toString().length());
        } else {
            // 取消其他的position的焦点
            tv_num.clearFocus();
        }
        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box writes "0", which re-enters this method and stores 0, so an
                // empty box counts as zero.
                if (TextUtils.isEmpty(tv_num.getText().toString())) {
                    tv_num.setText("0");
                } else {
                    item.setNum(Integer.parseInt(tv_num.getText().toString()));
                }
                if (onChangeListenr != null) {
                    onChangeListenr.onChange(item);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text "0" gives -1, which is clamped back to "0"; setText already runs the
                // watcher, and then the item is set again from the text.
                int num = Integer.parseInt(tv_num.getText().toString()) - 1;
                if (num < 0) {
                    tv_num.setText("0");
                } else {
                    tv_num.setText("" + num);
                }
                item.setNum(Integer.parseInt(tv_num.getText().toString()));
                if (onChangeListenr != null) {
                    onChangeListenr.onChange(item);
                }
            }
        });
        addView.setOnClickListener(v -> {
            // For example, "3" becomes "4"; onChange is reached both through the watcher and
            // directly below.
            int num = Integer.parseInt(tv_num.getText().toString()) + 1;
            if (num < 0) {
                tv_num.setText("0");
            } else {
                tv_num.setText("" + num);
            }
            item.setNum(Integer.parseInt(tv_num.getText().toString()));
            if (onChangeListenr != null) {
                onChangeListenr.onChange(item);
            }
        });
    }


    /**
     * One listener slot, set by onChange(...); each call checks it for null first.
     */
    OnChangeListenr onChangeListenr;
    public void onChange(OnChangeListenr onChangeListenr){
        this.onChangeListenr = onChangeListenr;
    }

    /**
     * Item of the quantity box last touched, shared by all rows; it stays null until the first
     * touch.
     */
    private ListGoodsBean.ResultBean.ContentBean contentBean;

    public interface OnChangeListenr {
        void onChange(ListGoodsBean.ResultBean.ContentBean bean);
        void onFinish();
    }
}
