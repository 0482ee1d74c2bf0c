/*
 * The one constructor fixes the tag and stores the screen class and flag as given; flag values
 * other than 2 pass through without any check.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of targetClass, for the personal information page with the title flag (2 for
 * filling in missing information); tag is always 1, the tag its action opens the page on.
 */
public class PersonalInfoEvent extends DialogClickEvent {

    public Class<?> targetClass;
    public int flag;

    public PersonalInfoEvent(Class<?> targetClass, int flag) {
        tag = 1;
        this.targetClass = targetClass;
        this.flag = flag;
    }
}
