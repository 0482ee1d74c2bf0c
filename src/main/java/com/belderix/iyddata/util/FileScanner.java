/*
 * Searches the file system by suffix and produces ImportFile records. scanFiles turns the suffixes
 * once into lower-case endings with a leading dot and hands them to the recursive scan, which
 * walks each folder depth-first and adds every matching file as it meets it. searchByType and
 * searchByKey both start from the external storage root, and searchByKey filters the full result
 * by name afterwards. The context arguments are not used.
 */
package com.belderix.iyddata.util;

import android.content.Context;
import android.os.Environment;

import com.belderix.iydcore.model.ImportFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds importable book files on the device by their suffix.
 */
public class FileScanner {

    private FileScanner() {
    }

    /**
     * Every file under dir, in all its sub-folders, whose name ends with "." and one of the
     * suffixes, case ignored; hidden files and folders are skipped. A missing folder gives an
     * empty list.
     */
    public static List<ImportFile> scanFiles(File dir, String... suffixes) {
        List<ImportFile> files = new ArrayList<ImportFile>();
        // Null or empty suffixes give an empty list rather than every file.
        if (dir == null || suffixes == null || suffixes.length == 0) {
            return files;
        }
        String[] endings = new String[suffixes.length];
        for (int i = 0; i < suffixes.length; i++) {
            // Suffixes come without the dot: "txt" becomes ".txt", so "a.TXT" matches and "atxt"
            // does not; Locale.US keeps the lowering the same on every device locale.
            endings[i] = "." + suffixes[i].toLowerCase(Locale.US);
        }
        scan(dir, endings, files);
        return files;
    }

    /**
     * Scans the whole external storage for files of the given types.
     */
    public static List<ImportFile> searchByType(Context context, String... suffixes) {
        return scanFiles(Environment.getExternalStorageDirectory(), suffixes);
    }

    /**
     * Scans the whole external storage for files of the given types whose name contains key,
     * case ignored; an empty key matches every such file.
     */
    public static List<ImportFile> searchByKey(Context context, String key, String... suffixes) {
        // The whole storage is scanned before filtering, so a key does not shorten the search.
        List<ImportFile> found = searchByType(context, suffixes);
        if (key == null || key.length() == 0) {
            return found;
        }
        String lowerKey = key.toLowerCase(Locale.US);
        List<ImportFile> files = new ArrayList<ImportFile>();
        for (ImportFile file : found) {
            if (file.name.toLowerCase(Locale.US).contains(lowerKey)) {
                files.add(file);
            }
        }
        return files;
    }

    private static void scan(File dir, String[] endings, List<ImportFile> files) {
        // listFiles returns null for an unreadable folder or an I/O error, which ends that branch
        // without an error.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A dot-prefixed folder is skipped together with everything under it.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                scan(child, endings, files);
            } else if (matches(child.getName(), endings)) {
                files.add(toImportFile(child));
            }
        }
    }

    private static boolean matches(String name, String[] endings) {
        String lower = name.toLowerCase(Locale.US);
        for (String ending : endings) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    private static ImportFile toImportFile(File file) {
        ImportFile item = new ImportFile();
        item.name = file.getName();
        item.path = file.getPath();
        item.size = file.length();
        item.lastModifyDate = file.lastModified();
        item.isFile = true;
        item.isSelected = false;
        // 1 marks a file found on the device, as the import screens do.
        item.bookTag = 1;
        return item;
    }
}
