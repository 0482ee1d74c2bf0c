package com.belderix.iydcore.event.misc;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data that stops the reading time tracking.
 */
public class StopOnlineTimeServiceEvent extends DialogClickEvent {
}
