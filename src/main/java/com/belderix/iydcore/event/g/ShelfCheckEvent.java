/*
 * Event that adds nothing to DialogClickEvent; its type is the message.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class ShelfCheckEvent extends DialogClickEvent {

}
