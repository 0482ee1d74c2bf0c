package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.ProgressEvent;

/**
 * Result of an order started from a subscription, created by class name.
 */
public class SubscribeEvents extends ProgressEvent {
}
