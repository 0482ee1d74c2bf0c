package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the main screen; it carries no data.
 */
public class OpenVenusEvent extends DialogClickEvent {
}
