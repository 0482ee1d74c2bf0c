/*
 * Carries the activity that posts it, so a handler can act on that screen; the constructor sets
 * the inherited tag.
 */
package com.belderix.iydcore.live;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Asks for the live room from the screen activity; tag is always 0.
 */
public class LiveOnlineEvent extends DialogClickEvent {

    public IydBaseActivity activity;

    public LiveOnlineEvent(IydBaseActivity activity) {
        tag = 0;
        this.activity = activity;
    }
}
