/*
 * No constructor sets tag, so the request's tag is left as inherited and the sync side sets the
 * answer tags. Code stays 0 in the no-argument and isAuto forms, and a request without a code runs
 * the combined sync.
 */
package com.belderix.iydcore.event.sync;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Cloud sync request for one sync code (147 shelf, 177 categories, 179 notes, 140, 153); without
 * a code the combined sync runs. The sync answers with tag 1 or 2.
 */
public class EventCode extends DialogClickEvent {

    public static final String REQUEST_TAG = "EventCode";
    public static final String PARAMS_KEY = "EventCode";

    public int code;
    public boolean isAuto;

    public EventCode() {
    }

    public EventCode(int code) {
        this.code = code;
    }

    public EventCode(boolean isAuto) {
        this.isAuto = isAuto;
    }
}
