package com.belderix.iydcore.event.action;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data about a cancelled order.
 */
public class OrderCancelEvent extends DialogClickEvent {
}
