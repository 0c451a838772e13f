/*
 * Draws a view into an ARGB bitmap and writes it as a PNG into the public Pictures folder under
 * the caller's file name. It then asks the media scanner to index the file.
 */
package com.welleren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把控件截图保存到相册
 */
public class ViewUtils {

    public static void saveView(Context context, View view, String fileName) throws IOException {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // An existing file with the same name is truncated and overwritten.
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Closed in finally so a failed compress still releases the file. The IOException
            // still reaches the caller, and the media scan is then skipped.
            out.close();
        }
        // 通知相册刷新
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
