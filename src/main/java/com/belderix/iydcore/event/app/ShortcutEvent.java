package com.belderix.iydcore.event.app;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to renew the launcher shortcut of the screen activityName.
 */
public class ShortcutEvent extends DialogClickEvent {

    public String activityName;
}
