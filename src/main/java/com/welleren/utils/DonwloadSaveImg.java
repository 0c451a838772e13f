/*
 * Downloads an image on a new background thread and writes it as a JPEG into the public Pictures
 * folder. It then asks the media scanner to index the file and posts a success or failure toast
 * back to the main thread.
 */
package com.welleren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载网络图片并保存到相册
 */
public class DonwloadSaveImg {

    public static void donwloadImg(final Context context, final String url) {
        // Bound to the main looper, so the toast posted from the worker thread runs on the UI
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    InputStream in = new URL(url).openStream();
                    Bitmap bitmap;
                    try {
                        // decodeStream returns null when the bytes cannot be decoded as an image.
                        // The compress call below then throws, and the catch reports failure.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    // The file is named by the current time in milliseconds, so two saves in the
                    // same millisecond would share one name.
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    // 通知相册刷新
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                    msg = "图片已保存到相册";
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    msg = "图片保存失败";
                }
                final String toast = msg;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, toast);
                    }
                });
            }
        }).start();
    }
}
