/*
 * Zip iteration callback that adds every entry name to the document's zipEntryNames set, which
 * must exist beforehand. It records the first entry ending in ".opf" (case-sensitive) as opfPath
 * and ignores later ones.
 */
package com.belderix.iydreader.book;

import java.util.zip.ZipEntry;

class ZipNameCollector implements org.zeroturnaround.zip.ZipInfoCallback {

    final EpubDocument epubDocument;

    ZipNameCollector(EpubDocument epubDocument) {
        this.epubDocument = epubDocument;
    }

    @Override
    public void process(ZipEntry zipEntry) {
        String entryName = zipEntry.getName();
        epubDocument.zipEntryNames.add(entryName);
        if (epubDocument.opfPath == null) {
            if (entryName.endsWith(".opf")) {
                epubDocument.opfPath = entryName;
            }
        }
    }
}
