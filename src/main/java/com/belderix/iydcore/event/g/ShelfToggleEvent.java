/*
 * Event carrying one public enabled flag, false until assigned.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class ShelfToggleEvent extends DialogClickEvent {

    public boolean enabled;

}
