/*
 * Shows one favourite picture taken from the "picture" intent extra and lets the user remove it
 * from favourites or save it to the device. It reuses the recommendation detail layout and
 * relabels bt_shoucang as a remove button. initData parses the stored login and the extra, then
 * loads the image and title from the nested advert. Onclick, reached through the binding class's
 * click listeners, dispatches to delPicture or the download helper.
 */
package com.welleren.shopping.ui.home.activity.product;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.PictureBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.DonwloadSaveImg;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

public class PictureDetailActivity extends BaseActivity {

    /**
     * Comes from PictureActivity. The image id and title sit in its nested advert, while the
     * favourite record id sits on the bean itself.
     */
    private PictureBean.ResultBean.ContentBean contentBean;

    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    ImageView iv_picture;
    TextView tv_content;
    Button bt_shoucang;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_monsterecommenddetail;
    }

    /**
     * Parsed once in initData; delPicture reads its user id, so this screen needs a stored login.
     */
    LoginBean loginBean;
    @Override
    protected void initData() {
        super.initData();
        String login = SPUtils.getData(PictureDetailActivity.this, "userInfo");
        loginBean = new Gson().fromJson(login, LoginBean.class);

        // The activity must be started with this extra, because the lines below dereference it and
        // its advert.
        contentBean = (PictureBean.ResultBean.ContentBean) getIntent().getSerializableExtra("picture");
        Glide.with(this)
                .load("http://shop.example:8080/meiye/attach/showPic?attachId=" + contentBean.getAdvert().getAttachId())
                .error(R.mipmap.home_pc)
                .into(iv_picture);
        tv_content.setText(contentBean.getAdvert().getTitle());
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this,toolbar);
        UIUtils.toolBarListener(this,toolbar);
        toolbarTitle.setText("图片收藏");
        // The button keeps the id bt_shoucang, so Onclick maps it to removal here.
        bt_shoucang.setText("取消收藏");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.bt_shoucang: //取消收藏
                delPicture();
                break;
            case R.id.bt_download://下载
                // From Android 6.0 (M), a missing storage grant triggers a request with code 101
                // and returns without downloading. Below M, the download starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
                    for (String str : mPermissionList) {
                        if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                            //去申请权限
                            requestPermissions(mPermissionList, 101);
                            return;
                        } else {
                            //已经有权限、去保存图片
                            DonwloadSaveImg.donwloadImg(this, "http://shop.example:8080/meiye/attach/showPic?attachId=" + contentBean.getAdvert().getAttachId());
                        }
                    }
                } else {
                    DonwloadSaveImg.donwloadImg(this, "http://shop.example:8080/meiye/attach/showPic?attachId=" + contentBean.getAdvert().getAttachId());
                }
                break;
        }
    }

    /***
     * 取消收藏图片
     */
    public void delPicture() {
        // Turns the favourite record id into a string by concatenation and sends it with the user
        // id. Code 200 shows a toast but leaves the screen open; the list reloads when
        // PictureActivity resumes.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").delPictureCollect("" + contentBean.getPictureCollectId(), loginBean.getResult().getUserId()), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable throwable) {
                LogUtils.e(throwable.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    ToastUtil.showCustom(PictureDetailActivity.this, "取消收藏！", R.mipmap.shoucang_sucess);
                }
            }
        });
    }

}
