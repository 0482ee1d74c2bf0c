/*
 * Static accessors, with no instances, that return the three sync queue DAOs from the shared
 * BookDaoHelper session, so they use the same database as the shelf DAOs.
 */
package com.belderix.iyddata.dao;

import android.content.Context;

import com.belderix.iydcore.dao.sync.SyncBookDao;
import com.belderix.iydcore.dao.sync.SyncBookMarkDao;
import com.belderix.iydcore.dao.sync.SyncSortDao;
import com.belderix.iyddata.db.BookDaoHelper;

/**
 * The DAOs of the three sync queues, which live in the app database beside the shelf.
 */
public class SyncDaoHelper {

    private SyncDaoHelper() {
    }

    /** Queue of shelf changes (request 147). */
    public static SyncBookDao getSyncBookDao(Context context) {
        return BookDaoHelper.getDaoSession(context).getSyncBookDao();
    }

    /** Queue of note, bookmark and reading-position changes (requests 179, 153 and notes). */
    public static SyncBookMarkDao getSyncRecordDao(Context context) {
        // The name differs from the DAO: getSyncRecordDao returns the SyncBookMarkDao.
        return BookDaoHelper.getDaoSession(context).getSyncBookMarkDao();
    }

    /** Queue of classification changes (request 177). */
    public static SyncSortDao getSyncItemDao(Context context) {
        // Likewise getSyncItemDao returns the SyncSortDao.
        return BookDaoHelper.getDaoSession(context).getSyncSortDao();
    }
}
