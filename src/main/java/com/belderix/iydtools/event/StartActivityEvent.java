/*
 * Bundles the target screen class and the intent to launch; the constructor fixes tag at 1 and
 * stores both references unchanged.
 */
package com.belderix.iydtools.event;

import android.content.Intent;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the screen of activityClass to start intent; tag is always 1.
 */
public class StartActivityEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public Intent intent;

    public StartActivityEvent(Class<?> activityClass, Intent intent) {
        tag = 1;
        this.activityClass = activityClass;
        this.intent = intent;
    }
}
