package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the user information screen on behalf of targetClass, with the title flag.
 */
public class UserInfoEvent extends DialogClickEvent {

    public Class<?> targetClass;
    public int flag;
}
