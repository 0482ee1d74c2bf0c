package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Event with no data that asks screens to close or refresh.
 */
public class CloseActivityEvent extends DialogClickEvent {
}
