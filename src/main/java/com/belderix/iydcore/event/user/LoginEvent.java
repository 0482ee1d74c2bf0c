/*
 * Derives the tag from the user id at construction. TextUtils.isEmpty treats both null and empty
 * text as missing, so a null or empty id gives tag 2 and any other id gives tag 1.
 */
package com.belderix.iydcore.event.user;

import android.text.TextUtils;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports that userId has logged in: tag 1, or tag 2 when there is no user id. The one-argument
 * form is the automatic login of the device user; the two-argument form is a login by the user,
 * and clearData asks to remove the data of the previous user.
 */
public class LoginEvent extends DialogClickEvent {

    public String userId;
    public boolean clearData;
    public boolean isAutoLogin;
    /**
     * Starts false, because neither constructor sets it.
     */
    public boolean isSameUser;

    public LoginEvent(String userId) {
        tag = TextUtils.isEmpty(userId) ? 2 : 1;
        this.userId = userId;
        this.isAutoLogin = true;
    }

    /**
     * clearData is stored as given. isAutoLogin stays false, which marks this form as a login by
     * the user.
     */
    public LoginEvent(String userId, boolean clearData) {
        tag = TextUtils.isEmpty(userId) ? 2 : 1;
        this.userId = userId;
        this.clearData = clearData;
    }
}
