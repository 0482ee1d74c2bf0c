/*
 * One-time migration of an older installation's data into the current stores. migrate acts only
 * while the INIT_58BOOK flag is false and a non-empty user id is found. It then runs three steps
 * in order: it copies login and subscription values from the "iyd" preferences, imports books from
 * the bookcity and subscriptionBookcity databases, and imports bookmarks. Bookmarks are matched
 * against books already in the book store, so the book step must come first. A legacy database
 * file that doesn't exist yields an empty list.
 */
package com.belderix.iyd.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydbookshelf.activity.BookFlags;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旧版本数据（用户偏好、书籍、书签）迁移
 */
public class DataTransfer {
    /**
     * Per-user keys are built by concatenating the user id. For user "42" this reads "login_is42",
     * "42Subscription" and "42SubscriptionStart". Missing keys fall back to false or 0.
     */
    public void migrateUserPrefs(IydBaseApplication application, String userId) {
        SharedPreferences prefs = application.getSharedPreferences(
                "iyd",
                Context.MODE_PRIVATE);
        if (prefs != null) {
            Map<String, ?> preMap = prefs.getAll();
            // An empty preference file returns before anything is saved, so not even a false login
            // flag is written.
            if (preMap == null || preMap.size() == 0) {
                return;
            }
            boolean isLogin = prefs.getBoolean("login_is" + userId, false);
            boolean subs = prefs.getBoolean(userId + "Subscription",
                    false);
            long startTime = prefs.getLong(userId
                            + "SubscriptionStart", 0);
            long endTime = prefs.getLong(userId
                            + "SubscriptionEnd", 0);
            long currentTime = prefs.getLong(userId
                            + "SubscriptionServerCurrent", 0);
            SubscribeInfo subscribeInfo = new SubscribeInfo();
            subscribeInfo.subscription = subs;
            subscribeInfo.startDate = startTime;
            subscribeInfo.endDate = endTime;
            subscribeInfo.userId = userId;
            subscribeInfo.serverCurrentTime = currentTime;
            MemberUtils.saveMemberInfo(subscribeInfo);
            Prefs.putBoolean(SPKey.IS_LOGIN_USER, isLogin);
        }
    }

    /**
     * Merges bookmarks from both per-user databases, for example "42webreader.db" and
     * "42subscriptionWebreader.db", and inserts them with one insertInTxData call. Nothing is
     * written when both lists are empty.
     */
    private void migrateBookmarks(IydBaseApplication application, String userId) {
        String dbName = userId + "webreader.db";
        String subDbName = userId + "subscriptionWebreader.db";
        List<Bookmark2> bookmarks = readBookmarks(application, dbName);
        List<Bookmark2> subBookmarks = readBookmarks(application, subDbName);
        if (subBookmarks.size() > 0) {
            bookmarks.addAll(subBookmarks);
        }
        int size = bookmarks.size();
        if (size > 0) {
            Bookmark2[] array = bookmarks.toArray(new Bookmark2[size]);
            IydVenusApp app = (IydVenusApp) application;
            IydBaseData data = app.getDataManager().getData(DataType.BOOKMARK);
            data.insertInTxData(array);
        }
    }

    /**
     * Reads every web_bookmark row from the named database. A row is kept only if its book id maps
     * to a book already in the book store and its type converts to 0, 1 or 2. Returns an empty
     * list when the file is absent, the cursor is null or the query throws.
     */
    private List<Bookmark2> readBookmarks(IydBaseApplication application, String dbName) {
        List<Bookmark2> bookmarks = new ArrayList<>();
        SQLiteDatabase db = openDatabase(application, dbName);
        if (db != null) {
            IydVenusApp app = (IydVenusApp) application;
            IydBaseData data = app.getDataManager().getData(DataType.BOOK);
            String sql = " select book_id, chapter_id , chapter_name, _type, _lable, _note, " +
                    "selectstartpos , selectendpos from web_bookmark ";
            Cursor cursor;
            try {
                cursor = db.rawQuery(sql, new String[0]);
                if (cursor == null) {
                    return bookmarks;
                }
            } catch (Exception e) {
                Log.d("jdoe", "DataTransfer bookMarkDB_58 查询失败");
                return bookmarks;
            }

            // One timestamp is shared by all bookmarks created in this call, since no creation
            // time is read from the legacy rows.
            Date addDate = new Date(System.currentTimeMillis());
            // Stored books are loaded once and searched linearly for each row, so books must have
            // been migrated before this runs.
            List<Book> books = data.queryData();
            while (cursor.moveToNext()) {
                Bookmark2 bookmark = new Bookmark2();
                String bookId = cursor.getString(cursor.getColumnIndex("book_id"));
                if (TextUtils.isEmpty(bookId)) {
                    continue;
                }

                Book book;
                // For example, a legacy id of "/sdcard/a.txt" is matched against stored file
                // paths, while "123" is matched against stored book ids.
                if (bookId.startsWith(File.separator)) {
                    // 本机书籍的ID是路径
                    book = findBookByPath(books, bookId);
                } else {
                    book = findBookById(books, bookId);
                }

                if (book == null) {
                    continue;
                }

                String chapterId = cursor.getString(cursor.getColumnIndex("chapter_id"));
                String chapterName = cursor.getString(cursor.getColumnIndex("chapter_name"));
                int type = cursor.getInt(cursor.getColumnIndex("_type"));
                String lable = cursor.getString(cursor.getColumnIndex("_lable"));
                String note = cursor.getString(cursor.getColumnIndex("_note"));
                int startPos = cursor.getInt(cursor.getColumnIndex("selectstartpos"));
                int endPos = cursor.getInt(cursor.getColumnIndex("selectendpos"));
                int mType = toBookmarkType(type);
                if (mType != -1) {
                    //添加的书签
                    bookmark.setBookId(book.getId());
                    bookmark.setCreateTime(addDate);
                    bookmark.setChapterId(chapterId);
                    bookmark.setChapterName(chapterName);
                    bookmark.setType(mType);
                    // Integer positions from the legacy columns are stored as their decimal
                    // strings, for example 15 becomes "15".
                    bookmark.setSelectStartPos(String.valueOf(startPos));
                    bookmark.setSelectEndPos(String.valueOf(endPos));
                    bookmark.setLabel(lable);
                    bookmark.setLabel(lable);
                    bookmark.setNote(note);
                    bookmarks.add(bookmark);
                }
            }
            cursor.close();
            db.close();
        }
        return bookmarks;
    }

    /**
     * Linear search that returns the first book whose getBookId equals bookId. Returns null when
     * either argument is null or nothing matches.
     */
    private Book findBookById(List<Book> books, String bookId) {
        if (books == null || bookId == null) {
            return null;
        }

        int size = books.size();
        for (int i = 0; i < size; i++) {
            Book book = books.get(i);
            if (bookId.equals(book.getBookId())) {
                return book;
            }
        }
        return null;
    }

    /**
     * Same search as findBookById, but compares getFilePath, which holds the legacy url set in
     * parseBookRow.
     */
    private Book findBookByPath(List<Book> books, String path) {
        if (books == null || path == null) {
            return null;
        }

        int size = books.size();
        for (int i = 0; i < size; i++) {
            Book book = books.get(i);
            if (path.equals(book.getFilePath())) {
                return book;
            }
        }
        return null;
    }

    /**
     * Legacy types 0, 1 and 2 map to themselves. Any other value gives -1, and readBookmarks skips
     * rows with -1.
     */
    private int toBookmarkType(int type) {
        int result = -1;
        switch (type) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
        }
        return result;
    }

    /**
     * Books from the subscription database are set to type 1 before merging. A book is inserted
     * only if no stored book already has its book id, so a book already present is never inserted
     * a second time.
     */
    private void migrateBookcity(IydBaseApplication application, String userId) {
        List<Book> books = readLegacyBooks(application, userId, "bookcity");
        List<Book> subBooks = readLegacyBooks(application, userId, "subscriptionBookcity");
        if (subBooks.size() > 0) {
            for (Book book : subBooks) {
                book.setType(1);
            }
            books.addAll(subBooks);
        }

        int size = books.size();
        IydVenusApp app = (IydVenusApp) application;
        IydBaseData bookData = app.getDataManager().getData(DataType.BOOK);
        for (int i = 0; i < size; i++) {
            Book book = books.get(i);
            Book storedBook = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(book.getBookId()));
            if (storedBook == null) {
                bookData.insertData(book);
            }
        }
    }

    /**
     * Reads this user's mybooks rows from the given database. Rows that parseBookRow routes to
     * subscriptionBooks (addedFrom 4) are kept only if cmreaderList supplies a non-empty cmBookId
     * for their book id. All other rows are returned directly.
     */
    private List<Book> readLegacyBooks(IydBaseApplication application, String userId, String dbName) {
        List<Book> legacyBooks = new ArrayList<Book>();
        SQLiteDatabase db = openDatabase(application, dbName);
        List<Book> subscriptionBooks = new ArrayList<Book>();
        if (db != null) {
            String sql = " select * from mybooks where userid = ?";
            Cursor cursor;
            try {
                cursor = db.rawQuery(sql, new String[] { userId });
                if (cursor == null) {
                    return legacyBooks;
                }
            } catch (Exception e) {
                Log.d("jdoe", "DataTransfer bookDB_58 查询失败");
                return legacyBooks;
            }

            // An exception from one row is swallowed, so that row is dropped and the remaining
            // rows are still read.
            while (cursor.moveToNext()) {
                try {
                    parseBookRow(legacyBooks, subscriptionBooks, cursor);
                } catch (Exception e) {
                }
            }
            cursor.close();

            // 为 CM_SERIALIZED 书籍补充 cmBookId
            if (subscriptionBooks.size() > 0) {
                String subsql = " select * from cmreaderList where userid = ?";
                Cursor subCursor;
                try {
                    subCursor = db.rawQuery(subsql,
                            new String[] { userId });
                } catch (Exception e) {
                    Log.d("jdoe", "DataTransfer bookDB_58 查询失败");
                    subCursor = null;
                }
                // If the cmreaderList query throws, the ordinary books parsed so far are still
                // returned, but no addedFrom-4 book is.
                if (subCursor == null) {
                    db.close();
                    return legacyBooks;
                }
                // Maps each legacy book id to its cmBookId. Rows with an empty value are ignored,
                // and a later row with the same book id overwrites an earlier one.
                Map<String, String> subMap = new HashMap<String, String>();
                while (subCursor.moveToNext()) {
                    String bookId = subCursor.getString(subCursor
                            .getColumnIndex("bookId"));
                    String cmId = subCursor.getString(subCursor
                            .getColumnIndex("cmBookId"));
                    if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(cmId)) {
                        subMap.put(bookId, cmId);
                    }
                }
                subCursor.close();
                for (Book tempBook : subscriptionBooks) {
                    String cmId = subMap.get(tempBook.getBookId());
                    if (!TextUtils.isEmpty(cmId)) {
                        tempBook.setCmBookId(cmId);
                        legacyBooks.add(tempBook);
                    }
                }
            }
            db.close();
        }
        return legacyBooks;
    }

    /**
     * Builds a Book from the current cursor row and adds it to exactly one of the two lists. The
     * bookstatus column sets addedFrom through toAddedFrom. It sets downloadStatus only for
     * "preview" or "download". The downloaded flag is true only when url is non-empty and
     * addedFrom is 1.
     */
    private void parseBookRow(List<Book> legacyBooks, List<Book> subscriptionBooks, Cursor cursor) {
        Book book = new Book();
        String bookId = cursor.getString(cursor.getColumnIndex("bookid"));
        book.setBookId(bookId);
        String bookName = cursor.getString(cursor.getColumnIndex("bookname"));
        book.setBookName(bookName);
        // 设置成为用户自定义的名字
        book.setCustomName(bookName);
        String author = cursor.getString(cursor.getColumnIndex("bookauthor"));
        book.setAuthor(author);
        String bookStatus = cursor.getString(cursor.getColumnIndex("bookstatus"));
        byte addedFrom = toAddedFrom(bookStatus);
        if ("preview".equals(bookStatus) || "download".equals(bookStatus)) {
            book.setDownloadStatus(bookStatus);
        }
        String url = cursor.getString(cursor.getColumnIndex("url"));
        // The legacy url is stored both as the file path, which findBookByPath matches, and in
        // extStrA.
        book.setFilePath(url);
        book.setExtStrA(url);
        if (TextUtils.isEmpty(url)) {
            book.setDownloaded(false);
        } else if (addedFrom == 1) {
            book.setDownloaded(true);
        } else {
            // For example, a url ending in "book.iyd" or "book.iyd/" sets extLongA to
            // BookFlags.maxBookCount while leaving the book not downloaded.
            if (url.endsWith(".iyd/") || url
                    .endsWith(".iyd")) {
                book.setDownloaded(false);
                book.setExtLongA(BookFlags.maxBookCount);
            } else {
                book.setDownloaded(false);
            }
        }
        book.setAddedFrom(addedFrom);
        // 首字母暂时先不处理
        book.setFirstLetter("a");
        // The legacy date column, read as milliseconds, is used for both the last-read date and
        // the added date.
        long time = cursor.getLong(cursor.getColumnIndex("date"));
        Date date = new Date(time);
        book.setLastReadDate(date);
        book.setAddedDate(date);
        String cover = cursor.getString(cursor.getColumnIndex("icon"));
        if (!TextUtils.isEmpty(cover)
                && addedFrom != 1) {
            if (!cover.startsWith("http")) {
                String path = BookFilePathUtils.getBookDirectory(".bookCover");
                File cDir = new File(path);
                if (!cDir.exists()) {
                    cDir.mkdirs();
                }
                File icon = new File(cover);
                File tempIcon = new File(cDir, bookId + ".jpg");
                if (icon.renameTo(tempIcon)) {
                    cover = "file:///" + tempIcon.getAbsolutePath();
                } else {
                    cover = "file:///" + icon.getAbsolutePath();
                }
            }
        } else {
            cover = "";
        }
        book.setCustomCoverUri(cover);
        // addedFrom 4 books go to the separate list so readLegacyBooks can attach their cmBookId
        // before keeping them.
        if (addedFrom == 4) {
            subscriptionBooks.add(book);
        } else {
            legacyBooks.add(book);
        }
    }

    /**
     * Returns null when the file is missing, which callers treat as no legacy data. Existing files
     * are opened read-write.
     */
    private SQLiteDatabase openDatabase(IydBaseApplication application, String name) {
        SQLiteDatabase db = null;
        File dbFile = application.getDatabasePath(name);
        if (dbFile != null
                && dbFile.exists()) {
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
        return db;
    }

    /**
     * Maps legacy status strings: "import" becomes 2, "本机" becomes 1 and "CM_SERIALIZED" becomes
     * 4. "0", "1", "preview", "download" and any other value, including null, give 0.
     */
    private byte toAddedFrom(String bookStatus) {
        byte result = 0;
        if ("0".equals(bookStatus) || "1".equals(bookStatus)) {
        } else if ("import".equals(bookStatus)) {
            result = 2;
        } else if ("本机".equals(bookStatus)) {
            result = 1;
        } else if ("CM_SERIALIZED".equals(bookStatus)) {
            result = 4;
        } else if ("preview".equals(bookStatus)) {
        } else if ("download".equals(bookStatus)) {
        }
        return result;
    }

    public void migrate(IydBaseApplication application) {
        boolean bookUpgradeFlag = Prefs.getBoolean(SPKey.INIT_58BOOK, false);
        if (!bookUpgradeFlag) {
            // When no id is in Prefs, the application's saved user is stored as returned. A null
            // or empty id then skips every step and leaves the flag unset.
            String userId = Prefs.getString(SPKey.USER_ID, null);
            if (userId == null) {
                userId = application.getSavedUser();
                Prefs.putString(SPKey.USER_ID, userId);
            }

            if (!TextUtils.isEmpty(userId)) {
                // 1 用户偏好设置迁移
                migrateUserPrefs(application, userId);

                // 2 从 bookcity、subscriptionBookcity 迁移书籍
                migrateBookcity(application, userId);

                // 3 书签迁移
                migrateBookmarks(application, userId);
                // Set only after all three steps return, so an exception partway through leaves
                // the flag false and the migration runs again on the next call.
                Prefs.putBoolean(SPKey.INIT_58BOOK, true);
            }
        }
    }

}
