package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Event with no data that asks the open screens to finish.
 */
public class FinishEvent extends DialogClickEvent {
}
