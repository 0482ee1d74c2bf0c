/*
 * Event that bundles an activity class, a request code and an array of permission strings. The
 * array is stored as passed, so later changes to it show through to the receiver.
 */
package com.belderix.iydcore.event.e;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class PermissionRequestEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public int requestCode;
    public String[] permissions;

    public PermissionRequestEvent(Class<? extends Activity> activityClass, int requestCode, String[] permissions) {
        this.activityClass = activityClass;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

}
