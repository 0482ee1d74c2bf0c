package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data.
 */
public class ShenMiEvent extends DialogClickEvent {
}
