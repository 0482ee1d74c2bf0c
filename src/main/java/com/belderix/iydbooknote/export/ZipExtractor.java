/*
 * Extracts a zip archive into a target directory and skips any entry whose resolved path would
 * fall outside that directory. A file entry is written only when overwriting is requested or the
 * existing copy is missing or differs in length. A directory entry is created only when it is
 * absent. An optional listener gets the total entry count and a running count after each entry
 * actually written or created. unzipFile is the simple way in: it never overwrites and reports no
 * progress.
 */
package com.belderix.iydbooknote.export;

import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.SizeChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor {

    public static boolean unzipFile(String zipFile, String targetPath) {
        if (zipFile == null || targetPath == null) {
            return false;
        }

        File zFile = new File(zipFile);
        File targetDir = new File(targetPath);

        // Null paths have already returned false. Extraction keeps existing files of matching size
        // and uses no listener.
        return extractZip(zFile, targetDir, false, null);
    }

    public static boolean extractZip(File zFile, File targetDir, boolean overWrite, SizeChangeListener sizeChangeListener) {

        if (zFile == null || targetDir == null) {
            return false;
        }

        if (zFile.exists() == false) {
            return false;
        }

        // The target directory is created before the archive is opened. The mkdirs result is not
        // checked; later failures end in the catch below.
        targetDir.mkdirs();

        try {

            ZipFile zip = new ZipFile(zFile);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            // size() counts every entry, directories included, and is the total passed to the
            // listener.
            int fileSize = zip.size();

            int when = 0;
            String name;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();

                if (!entry.isDirectory()) {
                    // getSize() returns -1 when the archive does not record the size. In that case
                    // the length test below always leads to re-extraction.
                    long zipFileSize = entry.getSize();

                    // The entry name is appended as stored, so a name containing '..' is caught by
                    // the canonical check below.
                    File file = new File(targetDir.getPath() + File.separatorChar + entry.getName());
                    if (!isInsideDir(targetDir, file)) {
                        continue;
                    }

                    //覆盖选项开启或者该文件不存在或大小不对时执行解压操作
                    if (overWrite || !file.exists() || file.length() != zipFileSize) {

                        int count = -1;
                        byte data[] = new byte[10240];

                        // Parent directories are made first so that files listed before their
                        // directory entry still extract.
                        FileUtil.createParentDirs(file.getAbsolutePath());
                        file.createNewFile();

                        InputStream in = zip.getInputStream(entry);
                        FileOutputStream out = new FileOutputStream(file);
                        while ((count = in.read(data)) != -1) {
                            out.write(data, 0, count);
                        }

                        in.close();
                        out.close();
                    } else {
                        continue;
                    }
                } else {

                    name = entry.getName();
                    // Directory entry names end in a separator, and dropping the last character
                    // gives the directory path, so 'notes/img/' becomes 'notes/img'.
                    name = name.substring(0, name.length() - 1);
                    File file = new File(targetDir.getPath() + File.separatorChar + name);
                    if (!isInsideDir(targetDir, file)) {
                        continue;
                    }

                    // An existing directory counts as skipped and does not advance the progress
                    // count.
                    if (!file.exists()) {
                        file.mkdirs();
                    } else {
                        continue;
                    }
                }

                // when counts only the entries written or created here, because skipped entries
                // continue past this step. For example, 10 entries with 3 skipped end with
                // onSizeChanged(10, 7).
                if (sizeChangeListener != null) {
                    when++;
                    sizeChangeListener.onSizeChanged(fileSize, when);
                }
            }
            if (zip != null) {
                zip.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // Appending the separator stops a sibling with a shared prefix from passing. With base
        // /data/out, the path /data/output/x fails and /data/out/x passes.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // Canonical paths resolve '..' and symbolic links before the comparison, and the base
        // directory itself also counts as inside.
        return path.equals(base) || path.startsWith(prefix);
    }
}
