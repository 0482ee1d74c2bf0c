/*
 * Event with no fields of its own; its type is the message.
 */
package com.belderix.iydcore.event.e;

import com.belderix.iydtools.app.DialogClickEvent;

public class NoDataEvent extends DialogClickEvent {

}
