package com.belderix.iydcore.event.target;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * Result of an order started from the reader menu, created by class name.
 */
public class ReaderTarget extends ProgressEvent {
}
