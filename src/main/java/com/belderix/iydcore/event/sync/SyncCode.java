package com.belderix.iydcore.event.sync;

/**
 * Sync of everything; manual marks a sync the user asked for.
 */
public class SyncCode {

    public boolean manual;

    public SyncCode(boolean manual) {
        this.manual = manual;
    }
}
