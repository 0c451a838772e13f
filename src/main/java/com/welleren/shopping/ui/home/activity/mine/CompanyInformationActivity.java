/*
 * Collects a company's account number, name, credit code and address plus three photos, and
 * uploads them. initData reads the stored login JSON and, when it is present, fills the form from
 * the server. Tapping a photo row records phototype and opens a camera/album chooser. The chosen
 * image goes through onActivityResult into a square crop written to the path from getPath, and the
 * cropped file lands in file1, file2 or file3. Submitting validates the form, then sends the three
 * photos in three chained requests that each repeat the text fields.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.CompanyInformationBean;
import com.welleren.shopping.Bean.CompanyResultBean;
import com.welleren.shopping.Bean.LoginBean;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CompanyInformationActivity extends BaseActivity {

    ImageView ivRight;
    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    ImageView imgYinyezhizhao;
    LinearLayout linearYinyezhizhao;
    ImageView imgCardTop;
    LinearLayout linearCardTop;
    ImageView imgCardBack;
    LinearLayout linearCardBack;
    TextView textTop;
    EditText editBussnessname;
    EditText editCreditCode;
    EditText edtAddress;
    EditText editBanknum;
    TextView txtSubmit;
    /**
     * Built in ShowPhotoView; each chooser button dismisses it.
     */
    CustomPopWindow photoView;
    /**
     * These request codes route results in onActivityResult: album pick, camera capture and crop.
     */
    private static final int ALBUM_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int CROP_SMALL_PICTURE = 3;
    /**
     * Camera output file, set in getPicFromCamera and read when the CAMERA_REQUEST_CODE result
     * arrives.
     */
    private File tempFile;
    /**
     * Parsed in initData; submit and getCompanyInformation both read userId from it.
     */
    private LoginBean loginBean;
    /**
     * Cropped images for phototype 1, 2 and 3; submit is reached only when all three are non-null.
     */
    File file1, file2, file3; //保存图片文件
    /**
     * Path of the current crop output, written by getPath before cropping and read back when the
     * crop result returns.
     */
    private String mFile;
    /**
     * phototype picks the slot (1 to 3) that the next cropped image fills. buessid stays 0 until
     * the server returns an existing record, and only a non-zero value is sent as businessId.
     */
    private int phototype, buessid=0;

    @Override
    protected void initData() {
        super.initData();
        String result = SPUtils.getData(this, "userInfo");
        // Without stored user info the form stays empty, no fetch runs and loginBean remains null.
        if (result != null && !TextUtils.isEmpty(result)) {
            loginBean = new Gson().fromJson(result, LoginBean.class);
            textTop.setText("您好，您是" + loginBean.getResult().getUser().getGradeName() + "，请填写公司详细资料");
            getCompanyInformation();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("公司信息");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_companyinformation;
    }

    /**
     * Each photo row sets phototype before opening the chooser, so the crop result later knows
     * which slot and image view to fill.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_yinyezhizhao:
                phototype = 1;
                ShowPhotoView();
                break;
            case R.id.linear_card_top:
                phototype = 2;
                ShowPhotoView();
                break;
            case R.id.linear_card_back:
                phototype = 3;
                ShowPhotoView();
                break;
            case R.id.txt_submit:
                // Checks run in a fixed order: account number, company name, credit code, address,
                // then the three photos. The first failure shows its toast and stops. Text is
                // trimmed, so whitespace-only input counts as empty.
                if (!TextUtils.isEmpty(editBanknum.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(editBussnessname.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(editCreditCode.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                                if (file1 != null) {
                                    if (file2 != null) {
                                        if (file3 != null) {
                                            // Starts the upload chain with the first photo; submit
                                            // sends the second and third itself after each
                                            // success.
                                            submit(file1, "1");
                                        } else {
                                            ToastUtil.show(this, "请上传身份证背面照片");
                                        }
                                    } else {
                                        ToastUtil.show(this, "请上传身份证正面面照片");
                                    }
                                } else {
                                    ToastUtil.show(this, "请上传营业执照照片");
                                }
                            } else {
                                ToastUtil.show(this, "对公账户地址不能为空");
                            }
                        } else {
                            ToastUtil.show(this, "统一社会信用代码不能为空");
                        }
                    } else {
                        ToastUtil.show(this, "公司名称不能为空");
                    }
                } else {
                    ToastUtil.show(this, "对公账户账号不能为空");
                }
                break;
        }

    }

    /**
     * 图片
     */
    private void ShowPhotoView() {
        // The inflated chooser offers camera (tv1), album (tv2) and cancel (tv3, which keeps its
        // layout text).
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_twochoice, null);
        SetPhotoView(contentView);
        photoView = new CustomPopWindow.PopupWindowBuilder(this).
                setView(contentView)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UIUtils.backgroundAlpha(1f, CompanyInformationActivity.this);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
        // Dims the window while the popup is shown; the dismiss listener above restores full
        // opacity.
        UIUtils.backgroundAlpha(0.7f, this);
    }

    private void SetPhotoView(View view) {
        TextView tv1, tv2, tv3;
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        tv1.setText("拍照上传");
        tv2.setText("本地上传");
        tv1.setOnClickListener((View v) -> {
            // Set to 2 only when the loop passes every permission. The first one not granted
            // triggers a request with code 101 and returns early, before the popup is dismissed.
            int STORAGEPERMISSIONCODE = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] lType = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                for (String permission : lType) {
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(lType, 101);
                        return;
                    }
                    STORAGEPERMISSIONCODE = 2;
                }
                if (STORAGEPERMISSIONCODE == 2) {
                    getPicFromCamera();
                }
            } else {
                // Below Android M there are no runtime permissions, so the camera starts directly.
                getPicFromCamera();
            }
            photoView.dissmiss();
        });

        tv2.setOnClickListener((View v) -> {
            getPicFromAlbm();
            photoView.dissmiss();
        });
        tv3.setOnClickListener((View v) -> photoView.dissmiss());
    }

    //提交图片
    private void submit(File file, String type) {
        // Each request carries one image plus all text fields, and type tells the server which
        // photo it is. Example: submit(file1, "1") succeeds, then submit(file2, "2") runs, then
        // submit(file3, "3"), then a toast and finish. A non-200 code at any step shows the server
        // description and stops the chain.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(toRequestBodyOfImage("files", file));
        parts.add(toRequestBodyOfText("userId", loginBean.getResult().getUserId() + ""));
        // Only bankNum is trimmed; the other text values are sent exactly as typed.
        parts.add(toRequestBodyOfText("creditCode", editCreditCode.getText().toString()));
        parts.add(toRequestBodyOfText("address", edtAddress.getText().toString()));
        parts.add(toRequestBodyOfText("bankNum", editBanknum.getText().toString().trim()));
        parts.add(toRequestBodyOfText("busName", editBussnessname.getText().toString()));
        parts.add(toRequestBodyOfText("imgType", type));
        // businessId is added only when getCompanyInformation found an existing record, so a
        // first-time save goes without it.
        if (buessid != 0) {
            parts.add(toRequestBodyOfText("businessId", buessid + ""));
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").saveBusiness(parts), new Callback<CompanyInformationBean>() {
            @Override
            public void onError(Throwable t) {
                // A network failure is only logged, which ends the chain at this step with nothing
                // shown to the user.
                LogUtils.e(t.getMessage());
            }

            @Override
            public void onSuccess(CompanyInformationBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    if (type.equals("1")){
                        submit(file2,"2");
                    }else if (type.equals("2")){
                        submit(file3,"3");
                    }else {
                        ToastUtil.show(CompanyInformationActivity.this,"提交成功");
                        finish();
                    }
                } else {
                    ToastUtil.show(CompanyInformationActivity.this, bean.getDescription());
                }
            }
        });
    }

    private void getCompanyInformation() {
        // Loads the saved record for this user and copies its fields and images into the form.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getBusiness(loginBean.getResult().getUserId()), new Callback<CompanyResultBean>() {
            @Override
            public void onError(Throwable t) {
                LogUtils.e(t.getMessage());
            }

            @Override
            public void onSuccess(CompanyResultBean bean) {
                LogUtils.e(bean.getCode() + "");
                if (bean.getCode() == 200) {
                    editBanknum.setText(bean.getResult().getBankNum());
                    editBussnessname.setText(bean.getResult().getBusName());
                    editCreditCode.setText(bean.getResult().getCreditCode());
                    edtAddress.setText(bean.getResult().getAddress());
                    // Keeping the id makes every later submit include businessId.
                    buessid = bean.getResult().getBusinessId();
                    // The images are read from the end of the list: third-last to the first photo,
                    // second-last to the ID front, last to the ID back. With five attachments that
                    // means indices 2, 3 and 4, so the list needs at least three entries. Loading
                    // them does not set file1 to file3, so submitting still requires all three
                    // photos to be picked.
                    GlideUtils.load(CompanyInformationActivity.this, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + bean.getResult().getBusinessImgList().get(bean.getResult().getBusinessImgList().size() - 3).getAttachId(), imgYinyezhizhao);
                    GlideUtils.load(CompanyInformationActivity.this, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + bean.getResult().getBusinessImgList().get(bean.getResult().getBusinessImgList().size() - 2).getAttachId(), imgCardTop);
                    GlideUtils.load(CompanyInformationActivity.this, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + bean.getResult().getBusinessImgList().get(bean.getResult().getBusinessImgList().size() - 1).getAttachId(), imgCardBack);
                }
            }
        });
    }

    /**
     * Launches the system crop action on uri with a 1:1 aspect and 100 by 100 output. return-data
     * is false, so the result goes to the file for the current phototype instead of coming back in
     * the intent.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Read and write grants let the crop app open content uris such as the FileProvider uri
        // from the camera path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //设置要裁剪的宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", false);
        // getPath also stores this path in mFile, which the CROP_SMALL_PICTURE branch reads back;
        // the parent folder is created if absent.
        File out = new File(getPath(phototype));
        if (!out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        Uri uritempFile = Uri.fromFile(out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        startActivityForResult(intent, CROP_SMALL_PICTURE);

    }

    public String getPath(int phototype) {
        // Builds one path per slot under external storage, e.g. phototype 2 gives
        // <external>/wode/2ad.png, so the three photos never share a file. As a side effect it
        // overwrites mFile.
        mFile = Environment.getExternalStorageDirectory() + "/wode/" + phototype + "ad.png";
        return mFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(requestCode + "");
        switch (requestCode) {
            case ALBUM_REQUEST_CODE:
                if (resultCode == RESULT_OK) { // 判断是否成功
                    // Gallery result: the picked content uri goes straight to cropping.
                    startPhotoZoom(data.getData());
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) { // 判断是否成功
                    // The uri form matches getPicFromCamera: a plain file uri up to Android M, a
                    // FileProvider uri from N on.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        startPhotoZoom(Uri.fromFile(tempFile));
                    } else {
                        Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", tempFile);
                        startPhotoZoom(uri);
                    }
                }
                break;
            case CROP_SMALL_PICTURE: //裁剪后处理
                // Success is judged by a non-null intent rather than resultCode, and the image is
                // decoded from mFile, the file the crop wrote.
                if (data != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(mFile);
                    File file = new File(mFile);
                    LogUtils.e("nilei" + file.getName());
                    // phototype 1 and 2 pick their slots; any other value, in practice 3, fills
                    // the ID-back slot.
                    if (phototype == 1) {
                        file1 = new File(mFile);
                        Glide.with(this).load(bitmap).into(imgYinyezhizhao);
                    } else if (phototype == 2) {
                        file2 = new File(mFile);
                        Glide.with(this).load(bitmap).into(imgCardTop);
                    } else {
                        file3 = new File(mFile);
                        Glide.with(this).load(bitmap).into(imgCardBack);
                    }
                } else {
                    Log.e("data", "data为空");

                }
                break;
        }
    }

    private MultipartBody.Part toRequestBodyOfText(String key, String value) {
        // Adds a plain text form field with no file name.
        MultipartBody.Part result = MultipartBody.Part.createFormData(key, value);
        return result;
    }

    private MultipartBody.Part toRequestBodyOfImage(String key, File file) {
        // The whole file becomes the part body, sent under its own name as the filename.
        RequestBody requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part result = MultipartBody.Part.createFormData(key, file.getName(), requestBodyFile);
        return result;
    }

    private void getPicFromCamera() {
        // Named by the current time in milliseconds at the root of external storage, and kept in
        // tempFile so the camera result can find it.
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".png");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N the camera gets a FileProvider content uri with a write grant; earlier
        // versions get a plain file uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 及以上通过 FileProvider 共享文件
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            Log.e("getPicFromCamera", contentUri.toString());
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    private void getPicFromAlbm() {
        // ACTION_PICK with an image type opens a gallery picker whose result arrives under
        // ALBUM_REQUEST_CODE.
        Intent adIntent = new Intent(Intent.ACTION_PICK);
        adIntent.setType("image/*"); //相片类型
        startActivityForResult(adIntent, ALBUM_REQUEST_CODE);
    }

}
