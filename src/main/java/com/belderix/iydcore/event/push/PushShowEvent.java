/*
 * Event with an isShow flag; the push popup posts false when built and true on dismiss.
 */
package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.DialogClickEvent;

public class PushShowEvent extends DialogClickEvent {
    public boolean isShow = false;

    public PushShowEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
