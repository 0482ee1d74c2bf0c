/*
 * Builds the app's ShareStringIds once, from two string resource ids, and hands the same instance
 * to every caller after that.
 */
package com.belderix.iydtools.utils;

import com.belderix.iydtools.R;

/**
 * Gives the app's {@link ShareStringIds}, taken from the resource table.
 */
public class ShareStringIdProvider {

    private static ShareStringIds instance;

    /**
     * Synchronized so that two threads calling first cannot each build their own instance.
     */
    public static synchronized ShareStringIds getInstance() {
        if (instance == null) {
            instance = new ShareStringIds(R.string.str_share_book_share_text1,
                    R.string.str_share_book_sina_share_text1);
        }
        return instance;
    }
}
