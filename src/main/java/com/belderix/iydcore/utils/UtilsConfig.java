/*
 * Supplies shared static settings: a changeable default limit, the app root path from
 * StoragePaths, and a file URI prefix.
 */
package com.belderix.iydcore.utils;

import com.belderix.iydtools.utils.StoragePaths;

public class UtilsConfig {

    /**
     * Public and non-final, so any code may change this shared value at runtime.
     */
    public static int defaultLimit = 50;

    public static String getRootPath() {
        return StoragePaths.getAppRoot();
    }

    public static String getFileUriPrefix() {
        return "file://";
    }
}
