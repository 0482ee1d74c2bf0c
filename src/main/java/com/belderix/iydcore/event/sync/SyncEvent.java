package com.belderix.iydcore.event.sync;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for a cloud sync, given as a sync code or a sync task; tag is always 0.
 */
public class SyncEvent extends DialogClickEvent {

    public SyncCode syncCode;
    public SyncTask syncTask;

    public SyncEvent(SyncCode syncCode) {
        tag = 0;
        this.syncCode = syncCode;
    }

    public SyncEvent(SyncTask syncTask) {
        tag = 0;
        this.syncTask = syncTask;
    }
}
