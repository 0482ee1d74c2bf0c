/*
 * Carries a transfer string plus either an Activity class or a yes/no outcome, and the inherited
 * tag records which form was built. The class constructor sets tag 0. The boolean constructor sets
 * tag 1 for true and tag 2 for false.
 */
package com.belderix.iydcore.event.d;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class ChangeUserLogoEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public String transferData;

    public ChangeUserLogoEvent(Class<? extends Activity> cls, String transferData) {
        tag = 0;
        this.activityClass = cls;
        this.transferData = transferData;
    }

    /**
     * activityClass stays null on this path; for example, new ChangeUserLogoEvent(false, s) gives
     * tag 2 and no class.
     */
    public ChangeUserLogoEvent(boolean flag, String transferData) {
        if (flag) {
            tag = 1;
        } else {
            tag = 2;
        }
        this.transferData = transferData;
    }

    /**
     * Prints only transferData, not the tag or the class.
     */
    @Override
    public String toString() {
        return "ChangeUserLogoEvent{" +
                "transferData='" + transferData + '\'' +
                '}';
    }
}
