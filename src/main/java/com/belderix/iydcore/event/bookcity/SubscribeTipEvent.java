/*
 * The no-argument constructor builds the query with bundle left null; the two-argument one maps
 * show to tag 1 or 2 and keeps bundle as given.
 */
package com.belderix.iydcore.event.bookcity;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks whether a member or subscribe tip is due; the answer carries it in bundle ("flag" 0
 * member tip, 1 subscribe tip) with tag 1, or tag 2.
 */
public class SubscribeTipEvent extends DialogClickEvent {

    public Bundle bundle;

    public SubscribeTipEvent() {
        tag = 0;
    }

    public SubscribeTipEvent(boolean show, Bundle bundle) {
        tag = show ? 1 : 2;
        this.bundle = bundle;
    }
}
