/*
 * unzip turns a false result from ZipTool.extractZip into an IOException naming the archive, so
 * the listener is reached only after a successful extraction.
 */
package com.belderix.iydtools.net.unzip;

import com.belderix.iydtools.utils.ZipTool;

import java.io.File;
import java.io.IOException;

/**
 * Extracts a downloaded zip archive into a directory on the calling thread, overwriting files of
 * the same name, and then tells the listener.
 */
public class Unzipper {

    public void unzip(File zipFile, File destDir, UnzipListener listener) throws IOException {
        if (!ZipTool.extractZip(zipFile, destDir, true, null)) {
            throw new IOException("unzip failed: " + zipFile);
        }
        // A null listener is allowed; the call then just returns.
        if (listener != null) {
            listener.onUnzipped(destDir.getAbsolutePath());
        }
    }
}
