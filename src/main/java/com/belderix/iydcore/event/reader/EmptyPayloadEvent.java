/*
 * Adds no fields, tag or behavior to ProgressEvent; only its type distinguishes it.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * 空的事件，不带参数
 */
public class EmptyPayloadEvent extends ProgressEvent {
    public EmptyPayloadEvent() {
    }
}
