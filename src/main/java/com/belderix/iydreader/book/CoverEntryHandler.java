/*
 * Callback run for each entry while iterating a book's zip, to find a cover image and read the
 * title and author. The one-element array carries the chosen cover entry name back to the caller
 * after iteration. Once a cover is found, every later entry is ignored, so metadata is only taken
 * from an .opf entry seen before the cover. A cover is an entry whose name contains "cover" and
 * ends in an image extension. A non-empty title or author from the OPF text overwrites the book's
 * field.
 */
package com.belderix.iydreader.book;

import android.text.TextUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.utils.ZipHelper;

import java.util.zip.ZipEntry;

final class CoverEntryHandler implements org.zeroturnaround.zip.ZipInfoCallback {

    final String[] coverNameHolder;
    final String path;
    final ContentParser parser;
    final Book book;

    CoverEntryHandler(String[] coverNameHolder, String path, ContentParser parser, Book book) {
        this.coverNameHolder = coverNameHolder;
        this.path = path;
        this.parser = parser;
        this.book = book;
    }

    @Override
    public void process(ZipEntry zipEntry) {
        if (coverNameHolder[0] == null) {
            String entryName = zipEntry.getName();
            String lowerCaseName = entryName.toLowerCase();
            boolean isCover = lowerCaseName.contains("cover");
            boolean isImage = lowerCaseName.endsWith(".png") ||
                    entryName.endsWith(".jpg") || entryName.endsWith(".jpeg");
            if (isCover && isImage) {
                coverNameHolder[0] = entryName;
            } else {
                if (lowerCaseName.endsWith(".opf")) {
                    String opfText = ZipHelper.readEntryText(path, entryName);
                    if (opfText != null) {
                        String bookName = parser.findTitle(opfText);
                        if (!TextUtils.isEmpty(bookName)) {
                            book.setBookName(bookName);
                        }
                        String author = parser.findAuthor(opfText);
                        if (!TextUtils.isEmpty(author)) {
                            book.setAuthor(author);
                        }
                    }
                }
            }
        }
    }
}
