/*
 * Finds a cover image inside a book zip, caches it as a scaled JPEG next to the book's other
 * cached files and points the book's cover URI at that file. A first pass with CoverEntryHandler
 * picks the cover entry name and may also set title and author. Then an existing cover.cover file
 * is reused, or the entry is unpacked, decoded at the requested size and written.
 */
package com.belderix.iydreader.book;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.utils.BitmapUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.ZipHelper;

import java.io.File;
import java.io.FileOutputStream;

public class CoverExtractor {

    /**
     * Returns quietly, leaving the cover URI unchanged, for a null book, a missing file, no
     * matching cover entry or a failed write.
     */
    public static void extractCover(Book book, int coverWidth, int coverHeight) {
        if (book == null) {
            return;
        }
        ContentParser parser = new ContentParser();

        final String path = book.getFilePath();
        if (!new File(path).exists()) {
            return;
        }

        final String[] coverNameHolder = new String[1];
        ZipHelper.iterateEntries(path, new CoverEntryHandler(coverNameHolder, path, parser, book));

        final String coverName = coverNameHolder[0];
        if (TextUtils.isEmpty(coverName)) {
            return;
        }
        final String coverPath = BookFilePathUtils.getFileDirectoryIfExists(path) + "cover.cover";
        final File coverFile = new File(coverPath);
        if (coverFile.exists()) {
            book.setCoverUri("file:///" + coverPath);
        } else {
            final File bookFile = new File(path);
            if (bookFile.exists()) {
                byte[] bytes = org.zeroturnaround.zip.ZipUtil.unpackEntry(bookFile, coverName);
                if (bytes != null) {
                    Bitmap bitmap = BitmapUtils.decodeSampledBytes(bytes, coverWidth, coverHeight);
                    FileUtil.createParentDirs(coverPath);
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(coverFile);
                        // Written as JPEG at quality 75. On an exception the method returns before
                        // setting the URI; closeQuietly in finally covers that path and does
                        // nothing after the normal close.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        out.close();
                        bitmap.recycle();
                    } catch (Exception e) {
                        return;
                    } finally {
                        org.zeroturnaround.zip.commons.IOUtils.closeQuietly(out);
                    }
                    book.setCoverUri("file:///" + coverPath);
                }
            }
        }
    }

}
