/*
 * Both entry points build an intent with a fresh "crop_" output path and the optional size, then
 * start the screen for a result on the caller's activity. The camera route passes through
 * CropCameraActivity, which forwards these extras to CropAlbumActivity. The caller gets the result
 * in onActivityResult under its own requestCode.
 */
package com.belderix.iydcore.image.mgrcrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.belderix.iydcore.image.mgrcrop.album.CropAlbumActivity;

/**
 * Starts the crop screens for a result. The size of the picture in the options (read with
 * inJustDecodeBounds) is the size the cropped picture is saved in, and so the shape of the crop
 * frame. The result carries the path of the cropped picture.
 */
public class MgrCrop {

    /**
     * CropEditor reads the size under these same literal keys.
     */
    static final String EXTRA_OUTPUT_X = "outputX";
    static final String EXTRA_OUTPUT_Y = "outputY";

    /**
     * Picks a picture from the album, then crops it.
     */
    public static void startCrop(Activity activity, int requestCode, BitmapFactory.Options options) {
        Intent intent = new Intent(activity, CropAlbumActivity.class);
        intent.putExtra("output", CropTempPath.buildTempPath());
        // This route sends "false"; the camera route sends "true" together with a "from" path.
        intent.putExtra("crop", "false");
        putSize(intent, options);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes a photo with the camera, then crops it.
     */
    public static void startCameraCrop(Activity activity, int requestCode, BitmapFactory.Options options) {
        Intent intent = new Intent(activity, CropCameraActivity.class);
        intent.putExtra("output", CropTempPath.buildTempPath());
        putSize(intent, options);
        activity.startActivityForResult(intent, requestCode);
    }

    private static void putSize(Intent intent, BitmapFactory.Options options) {
        // With null options or a non-positive size, no size extras are sent, so the frame is
        // square and the cut keeps its pixel size.
        if (options != null && options.outWidth > 0 && options.outHeight > 0) {
            intent.putExtra(EXTRA_OUTPUT_X, options.outWidth);
            intent.putExtra(EXTRA_OUTPUT_Y, options.outHeight);
        }
    }
}
