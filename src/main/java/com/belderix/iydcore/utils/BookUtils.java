/*
 * Helpers over a Book's type bit field and added-from code. Also converts import files into new
 * shelf books and extracts a file name from a backslash-separated path. The bit setters read the
 * type, change one bit and write it back, so other bits are kept.
 */
package com.belderix.iydcore.utils;

import android.text.TextUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.FileUtil;

import java.util.Date;

public class BookUtils {

    public static boolean isTypeBit16Set(Book book) {
        // >> binds tighter than &, so this tests bit 4 (value 16). Example: type 18 gives 18 >> 4
        // = 1, so the result is true.
        return (book.getType() >> 4 & 1) == 1;
    }

    public static boolean isTypeBit1Set(Book book) {
        return (book.getType() & 1) == 1;
    }

    public static void setTypeBit1(Book book) {
        book.setType(book.getType() | 1);
    }

    public static void clearTypeBit1(Book book) {
        // ~1 clears only bit 0; for example, 19 becomes 18.
        book.setType(book.getType() & (~1));
    }

    public static void setTypeBit64(Book book) {
        // Sets bit 6 (value 64); for example, 3 becomes 67.
        book.setType(book.getType() | (1 << 6));
    }

    public static boolean isTypeTwo(Book book) {
        // Compares the whole type with 2 rather than testing a bit, so a type of 3 gives false.
        return book.getType() == 2;
    }

    public static boolean isAddedFromFour(Book book) {
        return book.getAddedFrom() == 4;
    }

    public static void setAddedFromTwo(Book book) {
        book.setAddedFrom((byte) 2);
    }

    public static boolean isFourValue(int value) {
        return value == 4;
    }

    public static boolean isZeroValue(int value) {
        return value == 0;
    }

    public static Book[] toBooks(ImportFile... importFiles) {
        Book[] books = null;
        // Returns null, not an empty array, when nothing is passed. A null entry leaves a null
        // slot at the same index.
        if (importFiles != null && importFiles.length > 0) {
            books = new Book[importFiles.length];
            for (int i = 0; i < importFiles.length; i++) {
                ImportFile importFile = importFiles[i];
                if (importFile != null) {
                    Book book = new Book();
                    book.setAddedDate(new Date(System.currentTimeMillis()));
                    book.setLastReadDate(new Date(System.currentTimeMillis()));
                    // The extension is dropped from the name; the result serves as both book name
                    // and custom name.
                    String fileName = FileUtil.getFileNameWithoutExtension(importFile.name);
                    book.setBookName(fileName);
                    book.setCustomName(fileName);
                    book.setAddedFrom((byte) 1);
                    book.setDownloaded(true);
                    book.setFilePath(importFile.path);
                    book.setFirstLetter("a");
                    books[i] = book;
                }
            }
        }
        return books;
    }

    /**
     * 从文件路径获取文件名
     */
    public static String getFileNameFromPath(String pathandname) {
        String path = pathandname;
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            // Only backslash counts as a separator, so a forward-slash path comes back unchanged.
            // Each recursive call strips one trailing backslash; for example, a\b\ recurses on a\b
            // and returns b. A path made only of backslashes ends up empty and returns null.
            int start = path.indexOf("\\");
            if (start != -1) {
                if (path.endsWith("\\")) {
                    return getFileNameFromPath(path.substring(0, path.length() - 1));
                } else {
                    path = path.substring(path.lastIndexOf("\\") + 1);
                    return path;
                }
            } else {
                return path;
            }
        }
    }

}
