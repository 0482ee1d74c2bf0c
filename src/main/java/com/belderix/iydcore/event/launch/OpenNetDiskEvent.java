/*
 * There is no constructor here, so the sender sets activityClass and tag directly.
 */
package com.belderix.iydcore.event.launch;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the net disk screen on behalf of activityClass.
 */
public class OpenNetDiskEvent extends DialogClickEvent {

    public Class<?> activityClass;
}
