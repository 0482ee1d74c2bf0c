package com.belderix.iydcore.event.crab;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to set the user name of the crash reports; it carries no data.
 */
public class SetUserNameEvent extends DialogClickEvent {
}
