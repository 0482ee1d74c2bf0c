/*
 * Adds no fields or behavior to ProgressEvent; the constructor is empty.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.ProgressEvent;

public class SyncResultEvent extends ProgressEvent {

    public SyncResultEvent() {
    }
}
