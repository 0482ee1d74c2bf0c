/*
 * Zip callback for importBook: adds FileUtil.getFileName of every entry ending in ".txt" to the
 * caller's set, which importBook checks against "<chapterId>.txt" to decide which chapters to
 * keep.
 */
package com.belderix.iydreader.book;

import com.belderix.iydtools.utils.FileUtil;

import java.util.Set;
import java.util.zip.ZipEntry;

import org.zeroturnaround.zip.ZipInfoCallback;

class TxtEntryCollector implements ZipInfoCallback {
    final TxtBookModel owner;
    final Set txtNames;

    TxtEntryCollector(TxtBookModel tbm, Set txtSet) {
        super();
        owner = tbm;
        txtNames = txtSet;
    }

    @Override
    public void process(ZipEntry zipEntry) {
        String entryName = zipEntry.getName();
        if (entryName.endsWith(".txt")) {
            txtNames.add(FileUtil.getFileName(entryName));
        }
    }
}
