/*
 * The constructor picks tag: the no-argument form leaves tag and both fields at their defaults,
 * the one-argument form sets 0, the two-argument form 1.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the ad of position action; tag 1 answers with the ad in data.
 */
public class TabEvent extends DialogClickEvent {

    public String action;
    public Object data;

    public TabEvent() {
    }

    public TabEvent(String action) {
        tag = 0;
        this.action = action;
    }

    public TabEvent(String action, Object data) {
        tag = 1;
        this.action = action;
        this.data = data;
    }
}
