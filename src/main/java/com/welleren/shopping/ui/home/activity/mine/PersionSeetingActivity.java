package com.welleren.shopping.ui.home.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.UIUtils;

/**
 * 个人设置
 */
public class PersionSeetingActivity extends BaseActivity {
    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    ImageView imgHead;
    LinearLayout llHead;
    LinearLayout llName;
    LinearLayout llSex;
    LinearLayout llTime;
    TextView textName;
    TextView textSetpassword;
    CustomPopWindow nicknameView;
    CustomPopWindow photoView;
    CustomPopWindow sexView;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("帐号管理");
    }

    private void ShowPhotoView() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_twochoice, null);
        SetPhotoView(view);
        photoView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UIUtils.backgroundAlpha(1.0f, PersionSeetingActivity.this);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getLayoutInflater().inflate(R.layout.activity_usersetting, null), Gravity.BOTTOM, 0, 0);
        UIUtils.backgroundAlpha(0.7f, this);
    }


    private void SetSexView(View item) {
        TextView textView1 = item.findViewById(R.id.tv1);
        TextView textView2 = item.findViewById(R.id.tv2);
        TextView textView3 = item.findViewById(R.id.tv3);
        textView1.setText("男");
        textView2.setText("女");
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexView.dissmiss();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexView.dissmiss();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexView.dissmiss();
            }
        });
    }

    private void ShowSexView() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_twochoice, null);
        SetSexView(view);
        sexView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UIUtils.backgroundAlpha(1.0f, PersionSeetingActivity.this);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getLayoutInflater().inflate(R.layout.activity_usersetting, null), Gravity.BOTTOM, 0, 0);
        UIUtils.backgroundAlpha(0.7f, this);
    }

    private void SetPhotoView(View view) {
        TextView textView1 = view.findViewById(R.id.tv1);
        TextView textView2 = view.findViewById(R.id.tv2);
        TextView textView3 = view.findViewById(R.id.tv3);
        textView1.setText("拍照");
        textView2.setText("相册");
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.dissmiss();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.dissmiss();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.dissmiss();
            }
        });
    }


    private void ShowNickName() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_edittext, null);
        SetEditView(view);
        nicknameView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UIUtils.backgroundAlpha(1.0f, PersionSeetingActivity.this);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getLayoutInflater().inflate(R.layout.activity_usersetting, null), Gravity.CENTER, 0, 0);
        UIUtils.backgroundAlpha(0.7f, this);
    }


    private void SetEditView(View view) {
        EditText textView1 = view.findViewById(R.id.tv1);
        textView1.setHint("请输入昵称");
        TextView textView2 = view.findViewById(R.id.tv3);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicknameView.dissmiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                ShowPhotoView();
                break;
            case R.id.ll_name:
                ShowNickName();
                break;
            case R.id.ll_sex:
                ShowSexView();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_usersetting;
    }
}
