package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Event with no data, sent when the app exits.
 */
public class AppExitEvent extends DialogClickEvent {
}
