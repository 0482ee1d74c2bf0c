/*
 * Carries a title, a login flag and an Activity class to launch; the single constructor sets tag 0
 * and fills each of its three fields from its arguments.
 */
package com.belderix.iydcore.event.navigation;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class ActivityLaunchEvent extends DialogClickEvent {

    public String title;
    public boolean needLogin;
    public Class<? extends Activity> activityClass;

    public ActivityLaunchEvent(String title, boolean needLogin, Class<? extends Activity> activityClass) {
        this.tag = 0;
        this.title = title;
        this.needLogin = needLogin;
        this.activityClass = activityClass;
    }
}
