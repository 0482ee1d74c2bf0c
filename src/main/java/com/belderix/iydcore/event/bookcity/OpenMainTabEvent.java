/*
 * There is no constructor, so the poster assigns url and fromClass; the tag is not set here.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of fromClass, for the main screen showing url.
 */
public class OpenMainTabEvent extends DialogClickEvent {

    public String url;
    public Class<?> fromClass;
}
