/*
 * open reads the output size, loads the picture downsampled and installs a fresh CropImageView in
 * the given layout. save then asks that view for the frame in picture pixels, cuts it out, scales
 * it when a size was given and writes a JPEG. The bitmap and view from the last open are shared
 * state, so save only does something after open.
 */
package com.belderix.iydcore.image.mgrcrop.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop frame of the crop screen: shows a picture with a frame the user moves and resizes, and
 * saves the framed part. The extras "outputX" and "outputY" give the size the part is saved in,
 * and so the shape of the frame; without them the frame is square and the part keeps its size.
 */
public class CropEditor {

    /**
     * Pictures are loaded no larger than this on their longer side.
     */
    private static final int MAX_SIZE = 1280;

    private final Context context;
    private CropImageView cropView;
    private Bitmap bitmap;
    private int outputX;
    private int outputY;

    public CropEditor(Context context) {
        this.context = context;
    }

    public void open(FrameLayout layout, String path, Bundle extras) {
        // Missing extras give 0, which turns off both the fixed aspect and the scaling in save.
        outputX = extras != null ? extras.getInt("outputX", 0) : 0;
        outputY = extras != null ? extras.getInt("outputY", 0) : 0;
        bitmap = decode(path);

        // Only the new view stays in the layout; a second open replaces the first.
        layout.removeAllViews();
        cropView = new CropImageView(context);
        // For example, outputX 600 and outputY 300 give aspect 2, a frame twice as wide as it is
        // tall.
        cropView.setAspect(outputX > 0 && outputY > 0 ? (float) outputX / outputY : 1f);
        cropView.setBitmap(bitmap);
        layout.addView(cropView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Writes the framed part as a JPEG to path. Nothing is written when no picture is open.
     */
    public void save(String path) {
        if (bitmap == null || cropView == null || path == null) {
            return;
        }
        Rect rect = cropView.getCropRectInBitmap();
        // The view returns null until it has been laid out with a size.
        if (rect == null || rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        // getCropRectInBitmap clamps the rect to the bitmap, so this cut stays in bounds.
        Bitmap part = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        if (outputX > 0 && outputY > 0) {
            // The scaled part has exactly outputX by outputY pixels; because the frame keeps their
            // ratio, this scaling keeps the shape.
            part = Bitmap.createScaledBitmap(part, outputX, outputY, true);
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            // Errors opening or writing the file are printed and swallowed; the method returns the
            // same way in every case.
            part.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the bounds are filled here; no pixels are decoded.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles the sample until the longer side fits MAX_SIZE. A 4000x3000 picture gives 4000,
        // then 2000, then 1000, so sample 4 and about 1000x750. An unreadable file leaves the
        // bounds non-positive, so the loop stops at 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
}
