package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data that asks for the collected statistics to be sent.
 */
public class StatisticFlushEvent extends DialogClickEvent {
}
