/*
 * Holds the int codes 0, 1 and 2 that callers compare sync actions against.
 */
package com.belderix.iydcore.dao;

/**
 * Actions on a shelf classification that are queued for sync: add, rename and delete. -1 in an
 * event means none was set.
 */
public final class SyncAction {

    /** A classification was added. */
    public static final int ACTION_UPDATE = 0;
    /** A classification was renamed. */
    public static final int ACTION_SYNC = 1;
    /** A classification was deleted. */
    public static final int DELETE = 2;

    /**
     * Only the constants are meant for use; the private constructor stops instances.
     */
    private SyncAction() {
    }
}
