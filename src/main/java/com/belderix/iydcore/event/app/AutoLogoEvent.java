package com.belderix.iydcore.event.app;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data for the splash image.
 */
public class AutoLogoEvent extends DialogClickEvent {
}
