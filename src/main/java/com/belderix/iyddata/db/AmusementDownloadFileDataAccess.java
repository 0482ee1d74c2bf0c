/*
 * Static accessor that returns the amusement download DAO from the shared BookDaoHelper session,
 * so it reads and writes the same database file as the shelf.
 */
package com.belderix.iyddata.db;

import android.content.Context;

import com.belderix.iydcore.dao.amusement.AmusementDownloadFileDao;

/**
 * Access to the amusement download table of the app database.
 */
public class AmusementDownloadFileDataAccess {

    private AmusementDownloadFileDataAccess() {
    }

    public static AmusementDownloadFileDao getInstance(Context context) {
        return BookDaoHelper.getDaoSession(context).getAmusementDownloadFileDao();
    }
}
