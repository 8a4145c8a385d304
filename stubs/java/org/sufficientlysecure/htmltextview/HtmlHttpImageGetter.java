// Stand-in for html-textview (org.sufficientlysecure, not served here): an image getter that loads
// each img src over HTTP off the main thread and shows it in the view once it has loaded.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;

    public HtmlHttpImageGetter(TextView view) {
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    view.post(() -> {
                        holder.addLevel(1, 1, new BitmapDrawable(view.getResources(), bitmap));
                        holder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        holder.setLevel(1);
                        view.setText(view.getText());
                    });
                }
            } catch (IOException e) {
                Log.w("HtmlHttpImageGetter", "image " + source + ": " + e.getMessage());
            }
        }).start();
        return holder;
    }
}
