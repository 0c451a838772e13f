/*
 * Lets the user pick one video and shows a preview. On save it reads the whole file into memory
 * and posts it as a multipart form with the user id and a video type. The request body writes the
 * bytes in 8192-byte chunks and reports each chunk to update, which moves the progress bar on the
 * main thread. While uploading, the pick area is hidden and the progress area shown. A server
 * error or failed request swaps them back so the user can retry, and success closes the screen.
 */
package com.welleren.shopping.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.BaseBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.Interfaces.ProgressListener;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 上传视频：选一个视频，保存时带进度上传（上传后出现在"我的视频"）
 */
public class UploadVideoActivity extends BaseActivity implements ProgressListener {

    TextView toolbarTitle;
    TextView rightTv;
    ImageView ivRight;
    Toolbar toolbar;
    TextView textTop;
    ImageView imgUploadvideo;
    Button btnSave;
    ProgressBar progressbar;
    TextView textProgress;
    LinearLayout linearProgress;
    LinearLayout linearUpload;
    /**
     * Null until a video is picked; save refuses to upload while it is null, and picking again
     * replaces it.
     */
    private Uri videoUri;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_upload_video;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("上传视频");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoUri == null) {
                    ToastUtil.show(UploadVideoActivity.this, "请选择视频");
                } else {
                    upload();
                }
            }
        });
    }

    /**
     * 点击图片选择视频
     */
    public void onViewClicked() {
        // Any app that can supply video content may answer; request code 100 must match the check
        // in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the previous choice, if any, in place.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            videoUri = data.getData();
            textTop.setText("已选择视频，点击保存上传");
            Glide.with(this).load(videoUri).into(imgUploadvideo);
        }
    }

    private void upload() {
        final byte[] video;
        try {
            // The whole file is loaded before the request is built, so contentLength is exact and
            // progress can be measured against it; a large video takes that much memory.
            video = readVideo();
        } catch (IOException e) {
            ToastUtil.show(this, "读取视频失败");
            return;
        }
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("video/mp4");
            }

            @Override
            public long contentLength() {
                // video is final so the anonymous body can read it; its length is the declared
                // size of the part.
                return video.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Example: 20000 bytes are written as 8192, 8192 and 3616 bytes, reporting 8192,
                // 16384 and 20000, which show as 40%, 81% and 100%. An empty file writes nothing
                // and reports no progress.
                for (int i = 0; i < video.length; i += 8192) {
                    int n = Math.min(8192, video.length - i);
                    sink.write(video, i, n);
                    update(i + n, video.length, i + n == video.length);
                }
            }
        };
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The file part is always named "video.mp4" with type video/mp4, whatever format was
        // picked.
        parts.add(MultipartBody.Part.createFormData("files", "video.mp4", body));
        // Reads the logged-in user from App and assumes one is present.
        parts.add(MultipartBody.Part.createFormData("userId", App.getInstance().getLoginBean().getResult().getUserId() + ""));
        parts.add(MultipartBody.Part.createFormData("videoType", "1"));
        // The progress area replaces the upload area before the request starts and stays until the
        // callback answers.
        linearUpload.setVisibility(View.GONE);
        linearProgress.setVisibility(View.VISIBLE);
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl).saveVideo(parts), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 200) {
                    ToastUtil.show(UploadVideoActivity.this, "上传成功");
                    finish();
                } else {
                    // A non-200 code shows the server's description and restores the upload area
                    // so the same video can be sent again.
                    ToastUtil.show(UploadVideoActivity.this, baseBean.getDescription());
                    linearProgress.setVisibility(View.GONE);
                    linearUpload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtil.show(UploadVideoActivity.this, "上传失败");
                linearProgress.setVisibility(View.GONE);
                linearUpload.setVisibility(View.VISIBLE);
            }
        });
    }

    private byte[] readVideo() throws IOException {
        InputStream in = getContentResolver().openInputStream(videoUri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Copies in reads of up to 8192 bytes until read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * 上传进度（在网络线程回调）
     */
    @Override
    public void update(final long bytesRead, final long contentLength, boolean done) {
        // Views may only be touched on the main thread, so both the calculation and the view
        // updates are posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // bytesRead is a long, so bytesRead * 100 cannot overflow an int for large files.
                // Integer division rounds down, so 100 appears only once every byte is written.
                int progress = (int) (bytesRead * 100 / contentLength);
                progressbar.setProgress(progress);
                textProgress.setText(progress + "%");
            }
        });
    }
}
