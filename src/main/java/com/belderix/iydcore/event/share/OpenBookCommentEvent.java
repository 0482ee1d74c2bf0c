/*
 * Request event holding the screen that asks and the shelf book's database id. Both are fixed at
 * construction, and tag is set before them.
 */
package com.belderix.iydcore.event.share;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of targetClass, for the comments of the shelf book with database id id; tag is
 * always 0.
 */
public class OpenBookCommentEvent extends DialogClickEvent {

    public Class<?> targetClass;
    public long id;

    public OpenBookCommentEvent(Class<?> targetClass, long id) {
        tag = 0;
        this.targetClass = targetClass;
        this.id = id;
    }
}
