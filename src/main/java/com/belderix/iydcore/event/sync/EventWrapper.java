/*
 * Wraps any DialogClickEvent so the sync master can hold it back. The wrapper's own tag is fixed
 * at 0, while the inner event keeps its own tag.
 */
package com.belderix.iydcore.event.sync;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Hands a sync request to the sync master, which posts it on when no sync of its kind is running;
 * tag is always 0.
 */
public class EventWrapper extends DialogClickEvent {

    public DialogClickEvent syncEvent;

    public EventWrapper(DialogClickEvent syncEvent) {
        tag = 0;
        this.syncEvent = syncEvent;
    }
}
