/*
 * The tag comes from TextUtils.isEmpty, so both a null and an empty user id give tag 2, and any
 * other text gives tag 1.
 */
package com.belderix.iydcore.event.user;

import android.text.TextUtils;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Answer of the device registration: tag 1 with the user id, tag 2 when there is none.
 */
public class RegisterUserEvent extends DialogClickEvent {

    public String userId;

    public RegisterUserEvent(String userId) {
        tag = TextUtils.isEmpty(userId) ? 2 : 1;
        this.userId = userId;
    }
}
