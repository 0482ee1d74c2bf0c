/*
 * The constructor sets nothing but the tag, so the event type alone is the request.
 */
package com.belderix.iydcore.event.app;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to delete the cache files; tag is always 0.
 */
public class DeleteCacheEvent extends DialogClickEvent {

    public DeleteCacheEvent() {
        tag = 0;
    }
}
