package com.belderix.iydcore.event.home;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when an item of the main screen pop-up is clicked; it carries no data.
 */
public class PopupClickEvent extends DialogClickEvent {
}
