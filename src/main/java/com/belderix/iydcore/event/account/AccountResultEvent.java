/*
 * Three constructors pick the tag: the target and loginType one builds a request, and the userId
 * ones build the answer.
 */
package com.belderix.iydcore.event.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks the screen target to open the login of loginType; a login answer is tag 1 with the
 * user id (and the bundle the login screen was given), or tag 2 when the user id is empty.
 */
public class AccountResultEvent extends DialogClickEvent {

    public Class<?> target;
    public int loginType;
    public String userId;
    public Bundle bundle;

    public AccountResultEvent(Class<?> target, int loginType) {
        tag = 0;
        this.target = target;
        this.loginType = loginType;
    }

    public AccountResultEvent(String userId) {
        // TextUtils.isEmpty is true for both null and a zero-length id, so those give tag 2; any
        // other id, such as "u1", gives tag 1.
        tag = TextUtils.isEmpty(userId) ? 2 : 1;
        this.userId = userId;
    }

    public AccountResultEvent(String userId, Bundle bundle) {
        // Delegates first so the tag rule lives in one place; the bundle is stored afterwards, as
        // the same object the caller passed.
        this(userId);
        this.bundle = bundle;
    }
}
