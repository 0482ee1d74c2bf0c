/*
 * Holds a context and a password for decoding chapter files. decode only logs the file name and
 * the mode, then returns null so that callers take their cannot-decode path.
 */
package com.belderix.iydtools.utils;

import android.content.Context;

import java.io.File;

/**
 * Decoder for the encrypted chapter files ("<cId>.iyd2") of an old download, keyed by the book's
 * password file. The cipher of that format is not part of this code base, so no chapter is
 * decoded here: decode reports failure (null) and the caller keeps the book as it was, which is
 * what it does for any chapter that cannot be read.
 */
public class FileDecoder {

    private final Context context;
    private final String password;

    public FileDecoder(Context context, String password) {
        this.context = context;
        this.password = password;
    }

    /**
     * Returns the decoded file at outPath, or null when the file cannot be decoded.
     */
    public File decode(File inFile, String outPath, int mode) {
        // The null check keeps the log line from throwing when no file is passed. The mode only
        // appears in the message.
        IydLog.e("FileDecoder", "cannot decode " + (inFile == null ? null : inFile.getName()) + " (mode " + mode + ")");
        return null;
    }
}
