/*
 * Static helpers for the net-disk screens. They wrap the app's network check and size format,
 * filter remote files by extension, take a name from a path, and decide binding from the stored
 * token. None of them keep state.
 */
package com.belderix.iydnetdisk.util;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtil;

/**
 * Helpers for net-disk listings: network state, which remote files are offered, names and sizes
 * for the list, and whether a disk is bound.
 */
public class NetworkUtil {

    /** Disk index of Baidu, the only disk with a sign-in. */
    public static final int DISK_BAIDU = 0;

    /**
     * Each suffix includes its dot, so a file named just "txt" does not match.
     */
    private static final String[] SUPPORTED_EXTENSIONS = {".txt", ".pdf", ".epub", ".mobi", ".umd",
            ".rar", ".zip", ".7z", ".gzip"};

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** Books the shelf can import and archives that may hold them, matched case-insensitively. */
    public static boolean isSupportedFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Lowercased and trimmed first: " Book.EPUB " becomes "book.epub" and matches.
        String lower = path.toLowerCase().trim();
        for (String ext : SUPPORTED_EXTENSIONS) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /** The last segment of a remote path, e.g. "/apps/a.txt" gives "a.txt". */
    public static String fileName(String path) {
        if (path == null) {
            return null;
        }
        // With no slash, lastIndexOf gives -1 and the whole path is returned; a path ending in "/"
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String formatSize(long size) {
        return FileUtil.formatFileSize(size);
    }

    /** A disk counts as bound while its access token is stored. */
    public static boolean isDiskBound(Context context, int diskIndex) {
        if (diskIndex == DISK_BAIDU) {
            // Any other disk index counts as unbound.
            return !TextUtils.isEmpty(Prefs.getString(SPKey.NETDISK_BAIDU_TOKEN, null));
        }
        return false;
    }
}
