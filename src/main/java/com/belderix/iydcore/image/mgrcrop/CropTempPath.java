/*
 * Both builders share buildPath, which creates the picture folder if needed and joins the prefix,
 * the current time in milliseconds and ".jpg".
 */
package com.belderix.iydcore.image.mgrcrop;

import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

/**
 * Where the crop screens keep their files: the cropped picture and the photo just taken, both in
 * the app's picture folder, named by the time they were made.
 */
public class CropTempPath {

    public static String buildTempPath() {
        return buildPath("crop_");
    }

    public static String buildCameraPath() {
        return buildPath("camera_");
    }

    private static String buildPath(String prefix) {
        File dir = new File(StoragePaths.getPictureDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Two calls with the same prefix in the same millisecond return the same path.
        return dir.getAbsolutePath() + File.separator + prefix + System.currentTimeMillis() + ".jpg";
    }
}
