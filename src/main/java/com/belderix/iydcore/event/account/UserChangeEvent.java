/*
 * Built only from a user id, which is stored as given, even null; subscribers read userId and the
 * fixed tag.
 */
package com.belderix.iydcore.event.account;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports that the user changed to userId; tag is always 1.
 */
public class UserChangeEvent extends DialogClickEvent {

    public String userId;

    public UserChangeEvent(String userId) {
        tag = 1;
        this.userId = userId;
    }
}
