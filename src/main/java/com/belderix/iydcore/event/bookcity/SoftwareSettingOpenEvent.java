package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the software settings screen on behalf of targetClass.
 */
public class SoftwareSettingOpenEvent extends DialogClickEvent {

    public Class<?> targetClass;
}
