/*
 * Builds storage paths for books. Each book id gets its own directory under the book root, holding
 * a file named after the id with a suffix chosen by format. A local file instead maps to a
 * directory under the local-book root, named by the MD5 of its absolute path.
 */
package com.belderix.iydcore.utils;

import android.text.TextUtils;

import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

public class BookFilePathUtils {

    public static String buildBookFilePath(String bookId, String filePathName, boolean allBook) {
        // An empty or null id becomes the literal "bookId", so all such books share one directory
        // and one file name.
        if (TextUtils.isEmpty(bookId)) {
            bookId = "bookId";
        }
        String postFix = "";
        if (allBook) {
            postFix = "allBook";
        }

        // The default suffix is .iydt. filePathName is checked for .iydt, .iyde and .iydc in that
        // order, and the first match wins. Example: id 123, allBook true and name "x.iyde" give
        // bookDir + "123/123allBook_dst.iyde".
        String endText = postFix + "_dst.iydt";

        if (filePathName != null) {
            if (filePathName.contains(".iydt")) {
                endText = postFix + "_dst.iydt";
            } else if (filePathName.contains(".iyde")) {
                endText = postFix + "_dst.iyde";
            } else if (filePathName.contains(".iydc")) {
                endText = postFix + "_dst.iydc";
            }
        }

        StringBuffer filePathBuffer = new StringBuffer();
        filePathBuffer.append(getBookDirectory(bookId)).append(bookId).append(endText);
        return filePathBuffer.toString();
    }

    public static String buildDefaultBookFilePath(String bookId, String filePathName) {
        return buildBookFilePath(bookId, filePathName, false);
    }

    public static String getBookDirectory(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            bookId = "bookId";
        }
        StringBuffer filePathBuffer = new StringBuffer();
        // The result always ends with a separator, so a file name can be appended directly.
        filePathBuffer.append(StoragePaths.getBookDir()).append(bookId).append(File.separator);
        return filePathBuffer.toString();
    }

    public static String getFileDirectory(File file) {
        if (file == null) {
            return "";
        } else {
            StringBuffer dirBuffer = new StringBuffer();
            // Hashing the absolute path gives each distinct path its own fixed directory name.
            dirBuffer.append(StoragePaths.getLocalBookDir()).append(Md5Utils.md5String(file.getAbsolutePath())).append(File.separatorChar);
            return dirBuffer.toString();
        }
    }
    /**
     * Returns an empty string for an empty path and null when the file does not exist. Otherwise
     * it returns the MD5-named directory from getFileDirectory.
     */
    public static String getFileDirectoryIfExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                return getFileDirectory(file);
            }
        }
        return null;
    }

    public static String getAppRootPath() {
        return StoragePaths.getAppRoot();
    }

}
