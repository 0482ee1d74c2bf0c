package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the push settings screen on behalf of targetClass.
 */
public class PushSettingOpenEvent extends DialogClickEvent {

    public Class<?> targetClass;
}
