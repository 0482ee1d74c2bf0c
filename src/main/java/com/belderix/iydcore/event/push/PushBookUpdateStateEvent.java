package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data for the update state of the shelf books.
 */
public class PushBookUpdateStateEvent extends DialogClickEvent {
}
