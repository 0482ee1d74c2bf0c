/*
 * Orders the archive entries (zip, rar, 7z, gzip) for ImportFileSorter by the saved mode. Mode 0
 * sorts by size, largest first. Mode 1 sorts by the shared name sort key. Mode 2 sorts by
 * modification time, newest first. Any other mode treats every pair as equal, so the stable sort
 * keeps the input order.
 */
package com.belderix.iydcore.utils;

import com.belderix.iydcore.model.ImportFile;

import java.util.Comparator;
import java.util.Date;

final class ArchiveFileSortComparator implements Comparator {

    final int sortType;

    ArchiveFileSortComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareFiles((ImportFile) lhs, (ImportFile) rhs);
    }

    public int compareFiles(ImportFile file1, ImportFile file2) {
        if (sortType == 0) {
            // 按大小排序，从大到小
            return (int) (file2.size - file1.size);
        } else if (sortType == 1) {
            // 按名字排序
            return ImportFileSorter.compareFileNames(file1, file2);
        } else if (sortType == 2) {
            // 按时间排序，默认
            Date date1 = new Date(file2.lastModifyDate);
            // The operands are swapped so that newer comes first; for example, times 200 and 100
            // put the 200 entry ahead.
            Date date2 = new Date(file1.lastModifyDate);
            return date1.compareTo(date2);
        }
        return 0;
    }
}
