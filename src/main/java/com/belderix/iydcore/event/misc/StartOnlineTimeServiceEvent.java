package com.belderix.iydcore.event.misc;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data that starts the reading time tracking.
 */
public class StartOnlineTimeServiceEvent extends DialogClickEvent {
}
