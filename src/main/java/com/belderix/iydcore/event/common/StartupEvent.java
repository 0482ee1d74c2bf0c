package com.belderix.iydcore.event.common;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the main screen starts; it carries no data.
 */
public class StartupEvent extends DialogClickEvent {

    public StartupEvent() {
        tag = 0;
    }
}
