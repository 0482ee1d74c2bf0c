/*
 * Groups the push setting events as nested classes; a poster builds PushSwitchEvent with a user id
 * and subscribers read the public field.
 */
package com.belderix.iydcore.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Holds the events of the push settings.
 */
public class PushEvent {

    /**
     * Reports that the push switch of the user userId was changed; tag is always 0.
     */
    public static class PushSwitchEvent extends DialogClickEvent {

        public String userId;

        public PushSwitchEvent(String userId) {
            tag = 0;
            this.userId = userId;
        }
    }
}
