/*
 * Maps a file extension to a MIME type and asks the system to open a file with a VIEW intent of
 * that type. It also copies files byte for byte. No state is kept between calls, and failures are
 * logged or printed instead of thrown.
 */
package com.belderix.iydtools.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Hands a file the app does not read itself to another app on the device, by its MIME type.
 */
public class SystemFileOpener {

    /**
     * The MIME type of an extension such as "PDF" or "apk"; an unknown one gives the wildcard type.
     */
    public String getMimeType(String extension) {
        if (extension == null || extension.length() == 0) {
            return "*/*";
        }
        // Locale.US keeps the lower-casing free of locale rules, such as the Turkish dotless i.
        String ext = extension.toLowerCase(Locale.US);
        // A leading dot is dropped, so ".PDF" becomes "pdf" and maps to "application/pdf".
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        // Package archives get their type here, before the platform table is checked.
        if ("apk".equals(ext)) {
            return "application/vnd.android.package-archive";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    /**
     * Opens the file with the app the system picks for its type. Nothing happens when no app
     * takes it.
     */
    public void open(Context context, String filePath, String fileType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed when the context is not an activity, for example an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), getMimeType(fileType));
        try {
            // Only ActivityNotFoundException is caught here. Any other exception from
            // startActivity reaches the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            IydLog.e("SystemFileOpener", "no app opens " + filePath);
        }
    }

    /**
     * Copies the file at oldPath to newPath, making newPath's folder when missing. A missing
     * source copies nothing.
     */
    public void copyFile(Context context, String oldPath, String newPath) {
        File src = new File(oldPath);
        if (!src.exists()) {
            return;
        }
        File dst = new File(newPath);
        // Only the missing parent folder is created. The mkdirs result is not checked, and a
        // failure shows up when the output stream opens.
        if (dst.getParentFile() != null && !dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the file. Each pass writes exactly the number of bytes
            // just read, so the last short block is copied without padding.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The destination is deleted only when it was opened, so a failed open of the source
            // never deletes an existing file at newPath.
            if (out != null) dst.delete();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
