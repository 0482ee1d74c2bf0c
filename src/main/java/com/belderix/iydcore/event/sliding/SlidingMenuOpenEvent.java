/*
 * A notification whose only state is tag, fixed at 0 in the constructor.
 */
package com.belderix.iydcore.event.sliding;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the sliding menu opens; it carries no data.
 */
public class SlidingMenuOpenEvent extends DialogClickEvent {

    public SlidingMenuOpenEvent() {
        tag = 0;
    }
}
