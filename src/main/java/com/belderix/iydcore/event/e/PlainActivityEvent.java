/*
 * Event that adds no fields to DialogClickEvent; its type is the signal.
 */
package com.belderix.iydcore.event.e;

import com.belderix.iydtools.app.DialogClickEvent;

public class PlainActivityEvent extends DialogClickEvent {

}
