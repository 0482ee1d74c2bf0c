/*
 * Event carrying a parsed link's Bundle and a reference string, with tag 0; the one-argument
 * constructor leaves reference null.
 */
package com.belderix.iydcore.event.push;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

public class PushActionEvent extends DialogClickEvent {
    public Bundle bundle;
    public String reference;

    public PushActionEvent(Bundle bundle) {
        this.tag = 0;
        this.bundle = bundle;
    }

    public PushActionEvent(Bundle bundle, String reference) {
        this.tag = 0;
        this.reference = reference;
        this.bundle = bundle;
    }
}
