/*
 * Thin wrappers over Glide that load URLs and resources into an ImageView, plus a circle-cropped
 * variant. The video cover loader grabs a frame with MediaMetadataRetriever on its own thread and
 * hands the bitmap back through the view's message queue.
 */
package com.welleren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 网络视频第一帧作封面（Glide 4.9 不能解码网络视频，在子线程取帧）
     */
    public static void loadCover(final ImageView imageView, final String videoUrl, Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    // This setDataSource overload takes a remote URL with a header map; the empty
                    // map sends no extra headers.
                    retriever.setDataSource(videoUrl, new HashMap<String, String>());
                    bitmap = retriever.getFrameAtTime();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                } finally {
                    try {
                        // Released in finally, inside its own try, so a failing release neither
                        // hides an already decoded frame nor stops the cover from being set.
                        retriever.release();
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
                // On any failure the bitmap stays null, and the view keeps whatever it already
                // showed.
                if (bitmap != null) {
                    final Bitmap cover = bitmap;
                    // post runs the setter on the UI thread, because the view must not be touched
                    // from this worker thread.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(cover);
                        }
                    });
                }
            }
        }).start();
    }
}
