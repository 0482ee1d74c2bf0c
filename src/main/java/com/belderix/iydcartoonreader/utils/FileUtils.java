/*
 * Shared reader-setting constants, plus small helpers that count and delete files.
 */
package com.belderix.iydcartoonreader.utils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

import java.io.File;

public class FileUtils {
    static public int pageModeSingle = 1;
    static public int pageModeDouble = 0;
    static public int scrollModeDefault = 0;

    static public int moreVolumeDefault = 0;
    /**
     * Reads the stored setting, falling back to moreVolumeDefault.
     */
    public static int getMoreVolumeSetting() {
        return Prefs.getInt(SPKey.READER_MORE_VOLUME, moreVolumeDefault);
    }

    static public int autoBuyEnabled = 1;
    static public int autoBuyDefault = 0;


    /**
     * 统计文件目录下文件数量
     */
    public static int countFiles(String filePath) {
        // Counts direct entries, files and subdirectories alike, and gives 0 when the path is not
        // a readable directory.
        File dir = new File(filePath);
        return (dir.listFiles() == null) ? 0 : dir.listFiles().length;
    }

    /**
     * 删除指定文件或文件夹
     */
    public static boolean deleteRecursively(String filePath) {
        // A missing path counts as already deleted and returns true.
        boolean success = true;
        File file = new File(filePath);

        if (!file.exists()) {
            return success;
        }

        // Deletes children depth-first and stops at the first failure, leaving the remaining
        // entries and the directory in place.
        if (file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursively(new File(file, child).getAbsolutePath())) {
                    return false;
                }
            }
        }

        return file.delete();
    }
}
