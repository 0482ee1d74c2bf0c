package com.belderix.iydcore.event.action.sms;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data that starts watching for the SMS code.
 */
public class StartMonitorSmsEvent extends DialogClickEvent {
}
