package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the pop-up web screen closes; it carries no data.
 */
public class PopWebviewClosedEvent extends DialogClickEvent {
}
