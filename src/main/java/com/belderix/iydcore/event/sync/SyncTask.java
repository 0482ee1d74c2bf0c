package com.belderix.iydcore.event.sync;

/**
 * Sync of one sync code, for example 147 for the shelf or 177 for the categories.
 */
public class SyncTask {

    public int code;

    public SyncTask(int code) {
        this.code = code;
    }
}
