/*
 * Reads free bytes for a path through StatFs and looks for a removable SD card among the app's
 * external file folders. Failures come back as 0 or null rather than as exceptions.
 */
package com.belderix.iydtools.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Free space of a storage path and the location of a removable SD card.
 */
public class StorageUtils {

    /**
     * Bytes available to the app under the path, 0 when it cannot be read.
     */
    public static long getAvailableSpace(String path) {
        try {
            // StatFs throws for a path it cannot query, such as one that does not exist, and the
            // catch turns that into 0.
            return new StatFs(path).getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * A null file throws here, because this line runs outside the try in getAvailableSpace.
     */
    public static long getFileAvailableSpace(File file) {
        return getAvailableSpace(file.getAbsolutePath());
    }

    /**
     * Root of the first mounted removable storage that is not the primary external storage, or
     * null when the device has none.
     */
    public static String getExternalSdPath(Context context) {
        // Each entry is this app's files folder on one storage volume. An entry is null when its
        // volume is not available at the moment.
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null) {
            return null;
        }
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (File dir : dirs) {
            // Volumes that are missing, not mounted for reading and writing, or not removable are
            // skipped.
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))
                    || !Environment.isExternalStorageRemovable(dir)) {
                continue;
            }
            String path = dir.getAbsolutePath();
            // The folder sits below the volume root, for example
            // "/storage/sdcard1/Android/data/pkg/files", so cutting at "/Android/" leaves
            // "/storage/sdcard1".
            int appPart = path.indexOf(File.separator + "Android" + File.separator);
            // A path with no "/Android/" part is used as it is.
            String root = appPart > 0 ? path.substring(0, appPart) : path;
            // A removable volume that is also the primary storage is skipped, so only a second
            // card is returned.
            if (!root.equals(primary)) {
                return root;
            }
        }
        return null;
    }
}
