// Stand-in for html-textview's HtmlHttpImageGetter: an Html.ImageGetter that returns an empty drawable at once,
// loads the http(s) image in the background and then shows it, scaled to the TextView's width.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable urlDrawable = new UrlDrawable(container);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                urlDrawable.show(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // the image stays empty
                }
            }
        }).start();
        return urlDrawable;
    }

    /** Empty until the image has arrived. */
    private static class UrlDrawable extends BitmapDrawable {
        private final TextView container;
        private Drawable drawable;

        UrlDrawable(TextView container) {
            super(container.getResources(), (Bitmap) null);
            this.container = container;
        }

        void show(Bitmap bitmap) {
            drawable = new BitmapDrawable(container.getResources(), bitmap);
            int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (width <= 0 || bitmap.getWidth() <= width) {
                width = bitmap.getWidth();
            }
            int height = bitmap.getHeight() * width / bitmap.getWidth();
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            // Setting the text again lays it out with the new image size.
            container.setText(container.getText());
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
