/*
 * The constructor only sets tag 0, and no sync scope travels with the request.
 */
package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for a cloud sync, after a push said so; it carries no data.
 */
public class PushCloudSyncEvent extends DialogClickEvent {

    public PushCloudSyncEvent() {
        tag = 0;
    }
}
