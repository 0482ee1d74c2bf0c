/*
 * Holds one lazily opened session on the main app database, shared by the shelf getters here and
 * by every other helper that calls getDaoSession. The session is rebuilt only when none exists or
 * when a different application context is passed in. buildClassificationIdCondition turns
 * classification ids into an IN condition for book queries.
 */
package com.belderix.iyddata.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.BookOrderDao;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.bookshelf.DaoMaster;
import com.belderix.iydcore.dao.bookshelf.DaoSession;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app database once per process and hands out the shelf DAOs of its session. The
 * tables are created by DaoMaster when the database file is first made.
 */
public class BookDaoHelper {

    public static final String DATABASE_NAME = "iyd_data.db";

    private static DaoSession daoSession;
    /**
     * Identity of the application context the session belongs to.
     */
    private static Context openedFor;

    private BookDaoHelper() {
    }

    /**
     * The session of the app database; the first call opens or creates the database file under
     * the application context.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        Context appContext = context.getApplicationContext();
        // One session per application object; a new application (as in a fresh test run) opens
        // its own database.
        if (daoSession == null || openedFor != appContext) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DATABASE_NAME, null);
            // Opening happens inside the synchronized method, so concurrent first calls open the
            // file only once.
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            openedFor = appContext;
        }
        return daoSession;
    }

    /**
     * getInstance and getBookDao return the same DAO from the same session.
     */
    public static BookDao getInstance(Context context) {
        return getDaoSession(context).getBookDao();
    }

    public static BookDao getBookDao(Context context) {
        return getDaoSession(context).getBookDao();
    }

    public static BookmarkDao getInstanceForBookmark(Context context) {
        return getDaoSession(context).getBookmarkDao();
    }

    public static BookOrderDao getInstanceForBookOrder(Context context) {
        return getDaoSession(context).getBookOrderDao();
    }

    public static BookClassificationDao getBookClassificationDao(Context context) {
        return getDaoSession(context).getBookClassificationDao();
    }

    /**
     * Condition matching the books of any of the given classifications; the ids are passed as
     * parameters. Null ids are left out, and no id at all matches no book.
     */
    public static WhereCondition buildClassificationIdCondition(Long... ids) {
        // Example: ids (3, null, 7) give values [3, 7] and a condition matching classification 3
        // or 7; a null varargs array gives an empty list.
        List<Long> values = new ArrayList<Long>();
        if (ids != null) {
            for (Long id : ids) {
                if (id == null) {
                    continue;
                }
                values.add(id);
            }
        }
        return BookDao.Properties.ClassificationId.in(values);
    }
}
