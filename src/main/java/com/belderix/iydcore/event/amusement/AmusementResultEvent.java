/*
 * The constructor fixes the tag and stores the bundle reference itself, not a copy.
 */
package com.belderix.iydcore.event.amusement;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries the bundle an amusement screen handed to the login, after the login succeeded.
 */
public class AmusementResultEvent extends DialogClickEvent {

    public Bundle bundle;

    public AmusementResultEvent(Bundle bundle) {
        tag = 1;
        this.bundle = bundle;
    }
}
