/*
 * Draws the activity's decor view into a full-size ARGB bitmap and writes it as a PNG to
 * StoragePaths.getScreenshotPath(), creating the folder first if needed. The bitmap is recycled
 * and the stream closed in every case, and the result is true only when compress reports success.
 */
package com.belderix.iydtools.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves what the activity's window shows as a PNG at the screenshot path, for error reports.
 */
public class ScreenshotHelper {

    private final Activity activity;

    public ScreenshotHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns false when there is no window to draw or the file cannot be written.
     */
    public boolean captureScreen() {
        // A dialog or an activity without a window cannot be drawn, so this returns false before
        // any allocation.
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out yet has a width or height of 0. Bitmap.createBitmap
        // rejects a zero size, so this check returns false first.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return false;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 window needs about 8.3 MB until it is
        // recycled below.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File(StoragePaths.getScreenshotPath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The mkdirs result is not checked. If the folder cannot be made, FileOutputStream
            // throws and the catch returns false.
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The bitmap is recycled after compress has finished with it, on both the success and
            // the failure path.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
