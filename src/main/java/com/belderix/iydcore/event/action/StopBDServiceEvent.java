package com.belderix.iydcore.event.action;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data that stops the speech service.
 */
public class StopBDServiceEvent extends DialogClickEvent {
}
