/*
 * Static accessor that returns the ad DAO from the shared BookDaoHelper session rather than
 * opening a database of its own.
 */
package com.belderix.iyddata.db;

import android.content.Context;

import com.belderix.iydcore.dao.ad.AdModelDao;

/**
 * Access to the ad table of the app database.
 */
public class AdDataAccess {

    private AdDataAccess() {
    }

    public static AdModelDao getInstance(Context context) {
        return BookDaoHelper.getDaoSession(context).getAdModelDao();
    }
}
