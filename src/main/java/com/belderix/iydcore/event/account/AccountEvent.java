/*
 * The constructor sets activityClass, transferData, type and the tag; it never assigns enabled,
 * which the poster sets afterwards through the public field when needed.
 */
package com.belderix.iydcore.event.account;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request from the screen of activityClass, with transfer data and a type; tag is always 0.
 */
public class AccountEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String transferData;
    public int type;
    public boolean enabled;

    public AccountEvent(Class<?> activityClass, String transferData, int type) {
        tag = 0;
        this.activityClass = activityClass;
        this.transferData = transferData;
        this.type = type;
    }
}
