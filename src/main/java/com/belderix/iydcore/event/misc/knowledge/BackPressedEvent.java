package com.belderix.iydcore.event.misc.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when back is pressed on the knowledge detail screen; it carries no data.
 */
public class BackPressedEvent extends DialogClickEvent {
}
