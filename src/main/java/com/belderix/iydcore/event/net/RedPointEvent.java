package com.belderix.iydcore.event.net;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data for the red point of the mine tab.
 */
public class RedPointEvent extends DialogClickEvent {
}
