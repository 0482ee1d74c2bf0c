package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries the url to load after a host change.
 */
public class ChangeHostEvent extends DialogClickEvent {

    public String url;
}
