/*
 * Both constructors set tag 0. The no-argument form leaves activityClass null, which is how the
 * push-triggered request differs from the screen request.
 */
package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the push settings: with no data after a push said they changed, or on behalf of
 * activityClass to show them. Tag is always 0.
 */
public class PushSettingEvent extends DialogClickEvent {

    public Class<?> activityClass;

    public PushSettingEvent() {
        tag = 0;
    }

    public PushSettingEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
