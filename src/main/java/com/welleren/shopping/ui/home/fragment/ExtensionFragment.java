/*
 * Shows a QR code encoding a registration address that carries the logged-in user's id, and lets
 * the user save the framed code as an image. onResume re-reads the stored login and redraws the
 * code each time the fragment comes back, while initView squares the save frame after a short
 * delay so it has a measured width. Views are bound in onCreateView and released in onDestroyView.
 */
package com.welleren.shopping.ui.home.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.zxing.encoding.EncodingHandler;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.ShoppingBannerBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseFragment;
import com.welleren.utils.GlideUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ExtensionFragment extends BaseFragment {

    @BindView(R.id.imgECode)
    ImageView imgECode;
    @BindView(R.id.btExtension)
    Button btExtension;
    @BindView(R.id.LinearSave)
    LinearLayout linearSave;

    /**
     * Keeps the last parsed login; showData reuses it when nothing is stored.
     */
    private LoginBean loginBean;
    Unbinder unbinder;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_extension;
    }

    @Override
    protected void initView() {
        super.initView();

        // Waits 300 ms so the frame has been laid out, since its width reads 0 before layout, then
        // sets its height to that width to make it square.
        linearSave.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams linearSaveLayoutParams = (RelativeLayout.LayoutParams) linearSave.getLayoutParams();
                linearSaveLayoutParams.height = linearSave.getWidth();
                linearSave.setLayoutParams(linearSaveLayoutParams);
            }
        }, 300);

    }

    @Override
    public void onResume() {
        super.onResume();
        showData();
    }

    /**
     * 生成二维码
     */
    public void showData() {
        // With no stored login, the code is redrawn from the login parsed earlier, if any.
        String userInfo = SPUtils.getData(mActivity, "userInfo");
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }

        if (loginBean != null) {
            // The code is a 500 by 500 bitmap and is set as the view's background rather than its
            // image.
            Bitmap qrCode = EncodingHandler.createQRCode("http://www.shop.example//meiyeSale/register.html?parentId=" + loginBean.getResult().getUserId(), 500, 500, null);
            if (qrCode != null) {
                imgECode.setBackground(new BitmapDrawable(qrCode));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by the base class, so the annotated fields are set before
        // initView runs only if the base class calls it afterwards.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.btExtension)
    public void onViewClicked() {
        // From Android M on, a missing storage write permission is requested with code 101 and the
        // tap ends there, so saving happens on a later tap once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String permission : permissions) {
                int status = mActivity.checkSelfPermission(permission);
                if (status != PackageManager.PERMISSION_GRANTED) {//拒绝后的操作
                    mActivity.requestPermissions(permissions, 101);
                    return;
                } else {
                    try {
                        // Saves the frame holding the code as a PNG; if saving throws, the
                        // exception is only printed and the success toast is skipped.
                        ViewUtils.saveView(mActivity, linearSave, "welleren.shopping.png");
                        ToastUtil.show(mActivity, "图片已保存到相册");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private List<ShoppingBannerBean.ResultBean.ContentBean> list = new ArrayList<>();

    private void getData() {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getAdvertList(4, 1, 20), new Callback<ShoppingBannerBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ShoppingBannerBean shoppingBannerBean) {
                LogUtils.e(new Gson().toJson(shoppingBannerBean));
                if (shoppingBannerBean.getCode() == 200) {
                    list.clear();
                    list.addAll(shoppingBannerBean.getResult().getContent());
                    if (list != null && list.size() != 0) {
                        GlideUtils.load(getActivity(), "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + list.get(0).getAttachId(), imgECode);
                    }
                }
            }
        });
    }
}
