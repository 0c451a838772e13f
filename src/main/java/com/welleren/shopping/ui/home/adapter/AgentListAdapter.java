/*
 * Binds goods rows for an order form: an image, a price chosen by agent grade, an editable
 * quantity with minus and plus buttons, and a selection checkbox. Quantity edits and checkbox
 * changes are written back into the row's bean and then reported through the single
 * OnChangeListenr registered via onChange; the keyboard Done action calls its onFinish. setType
 * and booleanChangeNum are read during convert, so changing them only affects rows bound
 * afterwards.
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleren.shopping.Bean.Agent;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.R;
import com.welleren.utils.GlideUtils;

import java.util.List;

public class AgentListAdapter extends BaseQuickAdapter<ListGoodsBean.ResultBean.ContentBean, BaseViewHolder> {
    OnChangeListenr onChangeListenr;
    /**
     * Null means no agent grade. Rows then show the province replenish price and a quantity of 0.
     */
    private Agent.ResultBean resultBean;
    /**
     * When true, every row's quantity starts from resultBean.getNum() instead of the item's own
     * num.
     */
    private boolean isChangeNum = false;
    private ListGoodsBean.ResultBean.ContentBean contentBean;

    public void booleanChangeNum(boolean isChangeNum) {
        this.isChangeNum = isChangeNum;
    }

    public void setType(Agent.ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public AgentListAdapter(int layoutResId, @Nullable List<ListGoodsBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final ListGoodsBean.ResultBean.ContentBean item) {
        ImageView imgGood = helper.getView(R.id.iv_good_img);
        // Image source order is the first SPU image, then the first goods image, then the error
        // logo. The image URL is built from the attachId.
        if (item.getGoodSpuImgs() != null && item.getGoodSpuImgs().size() != 0) {
            GlideUtils.load(mContext, "http://images.example:8080/meiye/attach/showPic?attachId=" + item.getGoodSpuImgs().get(0).getAttachId(), imgGood);
        } else if (item.getGoodsImg() != null && item.getGoodsImg().size() != 0) {
            GlideUtils.load(mContext, "http://images.example:8080/meiye/attach/showPic?attachId=" + item.getGoodsImg().get(0).getAttachId(), imgGood);
        } else {
            GlideUtils.load(mContext, R.mipmap.logo_error, imgGood);
        }

        final EditText tv_num = helper.getView(R.id.tv_num);
        if (tv_num.getTag() instanceof TextWatcher) {
            //移除上一个添加的监听
            tv_num.removeTextChangedListener((TextWatcher) tv_num.getTag());
        }
        //设置edittext的文字
        tv_num.setText("" + item.getNum());//设置值

        //设置edittext的监听，当文字改变时会调用
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field rewrites it to "0", which re-enters this method and sets num
                // to 0. So onChange is called twice for one clear.
                if (!TextUtils.isEmpty(s.toString())) {
                    item.setNum(Integer.parseInt(s.toString()));
                } else {
                    tv_num.setText("0");
                }
                if (onChangeListenr != null) {
                    onChangeListenr.onChange();
                }
            }
        };
        tv_num.addTextChangedListener(mTextWatcher);
        // The watcher is kept in the tag so the next bind of this recycled EditText can remove it
        // before setText. Otherwise old watchers would keep writing into the items that earlier
        // rows showed.
        tv_num.setTag(mTextWatcher);
        String p = "";
        // Price by grade id: 2 gives the expre discount, 3 the share discount, 4 the store
        // discount, and any other id the province discount. The setText calls below run with the
        // new watcher attached, so each bind also writes the shown number into item.num and calls
        // onChange. For example, with resultBean null the row's num becomes 0.
        if (resultBean != null) {
            if (resultBean.getGradeId() == 2) {
                p = item.getExpreDiscountPrice() + "";
            } else if (resultBean.getGradeId() == 3) {
                p = item.getShareDiscountPrice() + "";
            } else if (resultBean.getGradeId() == 4) {
                p = item.getStoreDiscountPrice() + "";
            } else {
                p = item.getProvinceDiscountPrice() + "";
            }
            if (isChangeNum) {
                tv_num.setText(resultBean.getNum() + "");
            } else {
                tv_num.setText(item.getNum() + "");
            }
        } else {
            p = item.getProvinceReplenishPrice() + "";
            tv_num.setText("0");
        }
        // nowPrice keeps the displayed price on the bean. ConfirmationorderAdapter shows this
        // field for the same bean type.
        item.setNowPrice(Double.parseDouble(p));
        helper.setText(R.id.tv_good_price, "￥" + p);
        helper.setText(R.id.tv_good_name, item.getGoodName());
        CheckBox checkBox = helper.getView(R.id.check);
        // The listener is replaced before setChecked, so restoring this item's state cannot write
        // into an item that a recycled row showed earlier. If the state does change, the new
        // listener stores the same value and calls onChange.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChoose(isChecked);
                if (onChangeListenr != null) {
                    onChangeListenr.onChange();
                }
            }
        });
        checkBox.setChecked(item.isChoose());
        TextView reduceNum = helper.getView(R.id.reduce_num);
        tv_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (onChangeListenr != null) {
                        onChangeListenr.onFinish();
                    }
                }
                // Returning false leaves the IME's default Done handling in place.
                return false;
            }
        });
        TextView addNum = helper.getView(R.id.add_num);
        reduceNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down by one and stops at 0: "3" gives 2, while "0" gives -1, which is
                // shown as "0". setText already runs the watcher, which stores num and calls
                // onChange, so both happen a second time below.
                int num = Integer.parseInt(tv_num.getText().toString()) - 1;
                if (num < 0) {
                    tv_num.setText("0");
                } else {
                    tv_num.setText(num + "");
                }
                item.setNum(Integer.parseInt(tv_num.getText().toString()));
                if (onChangeListenr != null) {
                    onChangeListenr.onChange();
                }
            }
        });
        addNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tv_num.getText().toString()) + 1;

                // A negative sum only comes from wrapping past Integer.MAX_VALUE, which resets the
                // field to "0".
                if (num < 0) {
                    tv_num.setText("0");
                } else {
                    tv_num.setText(num + "");
                }
                item.setNum(Integer.parseInt(tv_num.getText().toString()));
                if (onChangeListenr != null) {
                    onChangeListenr.onChange();
                }
            }
        });
    }

    public interface OnChangeListenr {
        void onChange();

        void onFinish();
    }

    /**
     * Despite its name, this is the setter for the change listener used by every row.
     */
    public void onChange(OnChangeListenr onChangeListenr) {
        this.onChangeListenr = onChangeListenr;
    }
}
