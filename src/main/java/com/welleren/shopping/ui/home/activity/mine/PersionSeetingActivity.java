/*
 * Account settings screen where the user changes their avatar and nickname. initData reads the
 * cached login JSON and, when present, loads the current profile. Taps on the head, name and sex
 * rows open popups built with CustomPopWindow. A new avatar comes from the camera or the gallery,
 * is read back in onActivityResult and uploaded as multipart; a new nickname is uploaded the same
 * way. Each upload that returns 200 refetches the profile, which refreshes the name and avatar
 * views and writes the merged login object back to "userInfo".
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.GetUserBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.SaveUserResultBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.GlideUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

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
    /**
     * Each popup field is reassigned every time its popup is shown; the option handlers use it to
     * dismiss that popup.
     */
    CustomPopWindow nicknameView;
    CustomPopWindow photoView;
    CustomPopWindow sexView;
    /**
     * onActivityResult only distinguishes CAMERA_REQUEST_CODE; any other code reads the uri
     * returned in the result data.
     */
    private static final int ALBUM_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 2;
    /**
     * File the camera writes into. getPicFromCamera sets it, and onActivityResult reads it for
     * camera results.
     */
    private File tempFile;
    /**
     * Null when no cached login exists; saveUser and getData read its user id.
     */
    private LoginBean loginBean;

    @Override
    protected void initData() {
        super.initData();
        String result = SPUtils.getData(this, "userInfo");
        if (result != null && !TextUtils.isEmpty(result)) {
            loginBean = new Gson().fromJson(result, LoginBean.class);
            getData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("帐号管理");
    }

    /**
     * Inflates the two-choice layout, fills its labels and handlers through SetPhotoView, shows it
     * at the bottom, and dims the window to 0.7 alpha. Dismissing the popup restores alpha 1.0.
     */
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


    /**
     * Labels tv1 as 男 and tv2 as 女; each of the three options dismisses the sex popup.
     */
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

    /**
     * Wires the photo popup: tv1 takes a picture, tv2 picks from the gallery, and tv3 just closes
     * the popup.
     */
    private void SetPhotoView(View view) {
        TextView textView1 = view.findViewById(R.id.tv1);
        TextView textView2 = view.findViewById(R.id.tv2);
        TextView textView3 = view.findViewById(R.id.tv3);
        textView1.setText("拍照");
        textView2.setText("相册");
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage write and camera permissions are both checked. If either is missing,
                // both are requested with code 101 and the tap returns with the popup still open,
                // so the user taps again after granting.
                String[] lType = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                for (String permission : lType) {
                    if (ContextCompat.checkSelfPermission(PersionSeetingActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PersionSeetingActivity.this, lType, 101);
                        return;
                    }
                }
                getPicFromCamera();
                photoView.dissmiss();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK with an image type lets the user choose from the gallery; the chosen
                // uri comes back in onActivityResult under ALBUM_REQUEST_CODE.
                Intent adIntent = new Intent(Intent.ACTION_PICK);
                adIntent.setType("image/*");
                startActivityForResult(adIntent, ALBUM_REQUEST_CODE);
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


    /**
     * Same pattern as the photo popup, but it uses the edit-text layout and shows it centred.
     */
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
                // The input is trimmed, so "  Tom " is sent as "Tom". An empty or whitespace-only
                // entry skips the upload but still closes the popup.
                String name = textView1.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    List<MultipartBody.Part> parts = new ArrayList<>();
                    parts.add(MultipartBody.Part.createFormData("nickName", name));
                    saveUser(parts);
                }
                nicknameView.dissmiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Row click handler; it opens the popup that matches the tapped row.
     */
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

    private void getPicFromCamera() {
        // The file is named after the current time in milliseconds, so each capture gets a new
        // file in external storage.
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".png");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 及以上通过 FileProvider 共享文件
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority must match a FileProvider declared as the package name followed by
            // ".provider", or getUriForFile throws.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", tempFile));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera or gallery result does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 头像图片读出后上传
        Uri uri = requestCode == CAMERA_REQUEST_CODE ? Uri.fromFile(tempFile) : data == null ? null : data.getData();
        // try-with-resources closes the stream. The whole image is read into memory, and any
        // failure is only logged.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), Okio.buffer(Okio.source(in)).readByteArray());
            List<MultipartBody.Part> parts = new ArrayList<>();
            // Sent under the part name "files" with the file name "head.png", whatever the source
            // format.
            parts.add(MultipartBody.Part.createFormData("files", "head.png", image));
            saveUser(parts);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 修改昵称或头像，成功后重新取用户信息
     */
    private void saveUser(List<MultipartBody.Part> parts) {
        // Appends userId to the caller's list before sending. On code 200 it refetches the
        // profile; otherwise it shows the server's description as a toast. Network errors are only
        // logged.
        parts.add(MultipartBody.Part.createFormData("userId", loginBean.getResult().getUserId() + ""));
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").saveUser2(parts), new Callback<SaveUserResultBean>() {
            @Override
            public void onError(Throwable t) {
                LogUtils.e(t.getMessage());
            }

            @Override
            public void onSuccess(SaveUserResultBean bean) {
                if (bean.getCode() == 200) {
                    getData();
                } else {
                    ToastUtil.show(PersionSeetingActivity.this, bean.getDescription());
                }
            }
        });
    }

    /**
     * 显示昵称和头像，并存回登录信息
     */
    private void getData() {
        // Fetches the profile by user id. Only a 200 code with a non-null result updates state;
        // anything else is ignored.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").findByUser(loginBean.getResult().getUserId() + ""), new Callback<GetUserBean>() {
            @Override
            public void onError(Throwable t) {
                LogUtils.e(t.getMessage());
            }

            @Override
            public void onSuccess(GetUserBean data) {
                if (data.getCode() == 200 && data.getResult() != null) {
                    // Replaces the user part of the cached login and saves it, so later reads of
                    // "userInfo" see the new nickname and avatar.
                    loginBean.getResult().setUser(data.getResult());
                    SPUtils.setData(PersionSeetingActivity.this, "userInfo", new Gson().toJson(loginBean));
                    textName.setText(data.getResult().getNickName());
                    // Loads the returned avatar URL into imgHead through GlideUtils.loadRound.
                    GlideUtils.loadRound(PersionSeetingActivity.this, data.getResult().getHeadUrl(), imgHead);
                }
            }
        });
    }
}
