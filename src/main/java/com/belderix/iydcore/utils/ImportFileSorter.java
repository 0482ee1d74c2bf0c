/*
 * Orders a listing for the import screen as three groups in fixed order: plain files first, then
 * archives recognised by their .zip, .rar, .7z or .gzip endings, then directories. Each group is
 * sorted by its own comparator using one mode read from preferences. compareFileNames supplies the
 * name ordering those comparators share.
 */
package com.belderix.iydcore.utils;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.utils.SortKeyHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImportFileSorter {

    /**
     * A single shared helper that turns names into sort keys for compareFileNames.
     */
    static SortKeyHelper stringHelper = new SortKeyHelper();

    public static List<ImportFile> sortImportFiles(List<ImportFile> files) {
        List<ImportFile> sortedList = new ArrayList<>();
        List<ImportFile> allList = new ArrayList<>();
        List<ImportFile> epubList = new ArrayList<>();
        List<ImportFile> zipList = new ArrayList<>();
        List<ImportFile> dirList = new ArrayList<>();
        // Works on a copy, so the caller's list is never reordered. A null list throws here.
        allList.addAll(files);
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).isFile) {
                // Lower-cased and trimmed, so "Book.ZIP " still counts as an archive.
                String lowerCaseTrimName = allList.get(i).name.toLowerCase().trim();
                if (lowerCaseTrimName.endsWith(".zip") 
                        || lowerCaseTrimName.endsWith(".rar") 
                        || lowerCaseTrimName.endsWith(".7z") 
                        || lowerCaseTrimName.endsWith(".gzip")) {
                    zipList.add(allList.get(i));
                } else {
                    epubList.add(allList.get(i));
                }
            } else {
                dirList.add(allList.get(i));
            }
        }

        // The mode saved under LOCAL_BOOK, defaulting to 2 (newest first) when it has never been
        // set.
        int localBookSort = Prefs.getInt(SPKey.LOCAL_BOOK, 2);

        Collections.sort(epubList, new ImportFileSortComparator(localBookSort));
        sortedList.addAll(epubList);

        Collections.sort(zipList, new ArchiveFileSortComparator(localBookSort));
        sortedList.addAll(zipList);

        Collections.sort(dirList, new DirectorySortComparator(localBookSort));
        sortedList.addAll(dirList);
        return sortedList;
    }

    public static int compareFileNames(ImportFile file1, ImportFile file2) {
        String key1 = stringHelper.toSortKey(file1.name);
        String key2 = stringHelper.toSortKey(file2.name);
        // Sort keys are compared ignoring case; for example, keys Abc and abd are ordered by c
        // before d.
        return key1.compareToIgnoreCase(key2);
    }

}
