/*
 * The constructor sets only alpha and leaves tag as DialogClickEvent initialises it.
 */
package com.belderix.iydcore.event.skin;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries the reader mode, which screens apply as their background alpha.
 */
public class BackgroundAlphaEvent extends DialogClickEvent {

    public int alpha;

    public BackgroundAlphaEvent(int alpha) {
        this.alpha = alpha;
    }
}
