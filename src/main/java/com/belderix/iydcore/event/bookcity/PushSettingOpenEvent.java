/*
 * Holds one class reference in a public field; the only constructor fixes the inherited tag at 1
 * and stores targetClass unchecked, so null passes through.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the push settings screen on behalf of targetClass; tag is always 1, the tag its action
 * opens the screen on.
 */
public class PushSettingOpenEvent extends DialogClickEvent {

    public Class<?> targetClass;

    public PushSettingOpenEvent(Class<?> targetClass) {
        tag = 1;
        this.targetClass = targetClass;
    }
}
