package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Event with no data that asks for the main screen.
 */
public class GoHomeEvent extends DialogClickEvent {
}
