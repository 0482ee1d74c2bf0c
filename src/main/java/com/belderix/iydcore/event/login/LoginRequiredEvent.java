/*
 * The two-argument constructor delegates to the one-argument one, so both set tag 0. No
 * constructor sets targetUrl, which is set only by assigning the public field.
 */
package com.belderix.iydcore.event.login;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the login screen on behalf of target, with extras for the screen that asked and the
 * page targetUrl to open after login. Tag is always 0.
 */
public class LoginRequiredEvent extends DialogClickEvent {

    public Class<?> target;
    public Bundle bundle;
    public String targetUrl;

    public LoginRequiredEvent(Class<?> target) {
        tag = 0;
        this.target = target;
    }

    public LoginRequiredEvent(Class<?> target, Bundle bundle) {
        this(target);
        this.bundle = bundle;
    }
}
