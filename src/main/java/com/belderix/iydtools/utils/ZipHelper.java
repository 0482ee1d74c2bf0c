/*
 * Wraps zt-zip and java.util.zip to read, add, replace, iterate and extract archive entries by
 * path. Every public method does its archive work while holding the monitor of IydLog.class, right
 * after calling IydLog.reportMainThread. Archive work from different threads is therefore
 * serialized, along with anything else that locks the same monitor. Apart from zipFiles, failures
 * are caught, printed, usually logged with the archive's writability and size, and reported
 * through IydLog.reportBookError, so callers see null, false or no effect. openEntryStream is
 * package-private, takes no lock and lets its IOException propagate.
 */
package com.belderix.iydtools.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.zeroturnaround.zip.FileSource;
import org.zeroturnaround.zip.ZipEntrySource;

// 封装zip相关的功能方法
public class ZipHelper {

    /**
     * Creates an archive at zipPathStr holding the listed files, after creating its parent
     * directories. An empty archive path or a null list returns without work. Exceptions from
     * packing are not caught here.
     */
    public static void zipFiles(String zipPathStr, String... filePathStr) {
        if (TextUtils.isEmpty(zipPathStr) || filePathStr == null) {
            return;
        }
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            final File zipFile = new File(zipPathStr);
            FileUtil.createParentDirs(zipPathStr);
            File[] files = new File[filePathStr.length];
            for (int i = 0; i < filePathStr.length; i++) {
                files[i] = new File(filePathStr[i]);
            }
            org.zeroturnaround.zip.ZipUtil.packEntries(files, zipFile);
        }
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the catch is not reached in
     * practice; a null array maps to null.
     */
    private static String bytesToString(final byte[] data) {
        try {
            return data != null ? new String(data, "utf-8") : null;
        } catch (UnsupportedEncodingException ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * Blank arguments or a missing archive return null before the lock is taken. Locking the same
     * monitor again inside readEntryBytes does not block, because Java monitors are reentrant.
     */
    public static String readEntryText(final String zipPath, final String innerPath) {
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(innerPath)) {
            return null;
        }
        if (!new File(zipPath).exists()) {
            return null;
        }

        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            final byte[] bytes = readEntryBytes(zipPath, innerPath);
            return bytesToString(bytes);
        }
    }

    /**
     * Returns the entry's uncompressed bytes, or null when the archive is missing or reading
     * throws. An absent entry also comes back as null from zt-zip.
     */
    public static byte[] readEntryBytes(final String zipPath, final String innerPath) {
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(innerPath)) {
            return null;
        }
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            byte[] bytes = null;
            File zipFile = new File(zipPath);
            if (zipFile.exists()) {
                try {
                    org.zeroturnaround.zip.ZipUtil.containsEntry(zipFile, innerPath);
                    bytes = org.zeroturnaround.zip.ZipUtil.unpackEntry(zipFile, innerPath);
                } catch (Throwable t) {
                    t.printStackTrace();
                    IydLog.i("Zip", "getEntryBytes Fail Fail" + zipFile.getAbsolutePath() + " path :" + innerPath);
                    IydLog.i("Zip", "getEntryBytes Fail canWrite " + zipFile.canWrite());
                    IydLog.i("Zip", "getEntryBytes Fail Size " + zipFile.length());
                    IydLog.reportBookError("Zip getEntryBytes Fail");
                }
            } else {
                IydLog.i("Zip", "getEntryBytes Fail no exists " + zipFile.getAbsolutePath() + " path :" + innerPath);
                IydLog.reportBookError("Zip getEntryBytes Fail");
            }
            return bytes;
        }
    }

    /**
     * The callback runs while the archive is open. Exceptions it throws are caught and reported
     * the same way as read failures.
     */
    public static void iterateEntries(final String zipPath, org.zeroturnaround.zip.ZipInfoCallback zipEntryCallback) {
        if (TextUtils.isEmpty(zipPath)) {
            return;
        }
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            File file = new File(zipPath);
            if (file.exists()) {
                try {
                    org.zeroturnaround.zip.ZipUtil.iterate(file, zipEntryCallback);
                } catch (Exception t) {
                    t.printStackTrace();
                    IydLog.i("Zip", "iterateInfo Fail Fail" + file.getAbsolutePath());
                    IydLog.i("Zip", "iterateInfo Fail canWrite " + file.canWrite());
                    IydLog.i("Zip", "iterateInfo Fail Size " + file.length());
                    IydLog.reportBookError("Zip iterateInfo Fail");
                }
            } else {
                IydLog.i("Zip", "iterateInfo Fail no exists " + file.getAbsolutePath());
                IydLog.reportBookError("Zip iterateInfo Fail");
            }
        }
    }

    /**
     * Unpacks the whole archive into destDir. There are no argument checks, so a null path ends in
     * the catch.
     */
    public static void extractEntries(String zipFile, File destDir) {
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            try {
                org.zeroturnaround.zip.ZipUtil.unpack(new File(zipFile), destDir);
            } catch (Exception ignored) {
                ignored.printStackTrace();
                IydLog.reportBookError("Zip extractEntries Fail");
            }
        }
    }

    /**
     * Adds every .txt file directly inside entriesDirFile, except chapters.txt, as a top-level
     * entry named by its file name. Returns true only when addEntries completes. If listing the
     * directory returns null, the resulting exception is caught and false is returned.
     */
    public static boolean addTxtEntries(String zipFile, File entriesDirFile) {
        boolean isOK = false;
        if (TextUtils.isEmpty(zipFile) || entriesDirFile == null) {
            return isOK;
        }
        if (!new File(zipFile).exists() || !entriesDirFile.exists()) {
            return isOK;
        }
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            try {
                final File[] children = entriesDirFile.listFiles(new TxtFileFilter());
                final ZipEntrySource[] entries = new ZipEntrySource[children.length];

                // The entries array has the same length and order as children.
                int i = 0;
                for (File file : children) {
                    entries[i++] = new FileSource(file.getName(), file);
                }

                org.zeroturnaround.zip.ZipUtil.addEntries(new File(zipFile), entries);

                isOK = true;
            } catch (Exception ignored) {
                ignored.printStackTrace();
                IydLog.reportBookError("Zip addEntries Fail");
            }
        }
        return isOK;
    }

    /**
     * Adds the entry only when the name is absent; an existing entry is left untouched and false
     * is returned, so this never overwrites. A missing archive is logged and reported without
     * taking the lock.
     */
    public static boolean addEntry(String zipFile, String entryName, byte[] data) {
        boolean isOK = false;
        if (TextUtils.isEmpty(zipFile) || TextUtils.isEmpty(entryName) || data == null) {
            return isOK;
        }
        File file = new File(zipFile);
        if (!file.exists()) {
            IydLog.i("Zip", "addEntry Fail no exists " + zipFile + " path :" + entryName);
            IydLog.reportBookError("Zip addEntry Fail");
            return isOK;
        }
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            try {
                if (!org.zeroturnaround.zip.ZipUtil.containsEntry(file, entryName)) {
                    org.zeroturnaround.zip.ZipUtil.addEntry(file, entryName, data);
                    isOK = true;
                }
            } catch (Exception t) {
                t.printStackTrace();
                IydLog.i("Zip", "addEntry Fail Fail" + file.getAbsolutePath() + " path :" + entryName);
                IydLog.i("Zip", "addEntry Fail canWrite " + file.canWrite());
                IydLog.i("Zip", "addEntry Fail Size " + file.length());
                IydLog.reportBookError("Zip addEntry Fail");
            }
        }
        return isOK;
    }

    /**
     * Writes data under entryName whether or not it exists. For an existing entry, the result is
     * what zt-zip's replaceEntry returns; a new entry is appended and counts as success.
     */
    public static boolean replaceEntry(String zipFile, String entryName, byte[] data) {
        boolean isOK = false;
        if (TextUtils.isEmpty(zipFile) || TextUtils.isEmpty(entryName) || data == null) {
            return isOK;
        }
        File file = new File(zipFile);
        if (!file.exists()) {
            IydLog.i("Zip", "replaceEntry Fail no exists " + zipFile + " path :" + entryName);
            IydLog.reportBookError("Zip replaceEntry Fail");
            return isOK;
        }
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            try {
                final boolean hasEntry = org.zeroturnaround.zip.ZipUtil.containsEntry(file, entryName);
                if (hasEntry) {
                    isOK = org.zeroturnaround.zip.ZipUtil.replaceEntry(file, entryName, data);
                } else {
                    org.zeroturnaround.zip.ZipUtil.addEntry(file, entryName, data);
                    isOK = true;
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
                IydLog.e("Zip", "replaceEntry Fail" + zipFile + " path :" + entryName);
                IydLog.i("Zip", "replaceEntry Fail canWrite " + file.canWrite());
                IydLog.i("Zip", "replaceEntry Fail Size " + file.length());
                IydLog.reportBookError("Zip replaceEntry Fail");
            }
        }
        return isOK;
    }

    /**
     * Returns null when no file entry matches exactly. The ZipFile stays open behind the returned
     * stream and is closed when that stream is closed.
     */
    static InputStream openEntryStream(String zipPathStr, String entryInnerPath)
            throws IOException {
        // Opened before the try so the finally can close it. Once a match is found, the returned
        // wrapper owns it.
        final ZipFile zipFile = new ZipFile(new File(zipPathStr));

        InputStream inputStream = null;
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                // Directory entries are skipped, so asking for a directory name returns null.
                // Names are compared exactly and case-sensitively.
                if (zipEntry.isDirectory()) {
                    continue;
                }
                String entryName = zipEntry.getName();
                if (entryInnerPath.equals(entryName)) {
                    inputStream = zipFile.getInputStream(zipEntry);
                    break;
                }
            }
        } finally {
            // Covers both no match and an exception while scanning. After a match, the archive
            // must stay open for the entry stream to be readable.
            if (inputStream == null) {
                zipFile.close();
            }
        }
        if (inputStream == null) {
            return null;
        }
        // Closing the wrapper closes the entry stream first and then the archive, even if the
        // first close throws.
        return new FilterInputStream(inputStream) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    zipFile.close();
                }
            }
        };
    }
}
