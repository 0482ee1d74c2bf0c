/*
 * Zip callback for importEpub: adds every entry name containing "Images", "Styles" or "Text" as a
 * case-sensitive substring, so "OEBPS/Text/c1.html" matches and "OEBPS/toc.ncx" does not.
 */
package com.belderix.iydreader.book;

import java.util.List;
import java.util.zip.ZipEntry;

import org.zeroturnaround.zip.ZipInfoCallback;

class EpubResourceCollector implements ZipInfoCallback {
    final EpubModel owner;
    final List entryNames;

    EpubResourceCollector(EpubModel em, List l) {
        super();
        owner = em;
        entryNames = l;
    }

    @Override
    public void process(ZipEntry zipEntry) {
        String entryName = zipEntry.getName();
        if (entryName.contains("Images") || entryName.contains("Styles") || entryName.contains("Text")) {
            entryNames.add(entryName);
        }
    }
}
