/*
 * There is no constructor, so the poster assigns id and fromClass; the tag is not set here.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of fromClass, for the end page of the shelf book with database id id.
 */
public class OpenLocalBookEndPageEvent extends DialogClickEvent {

    public long id;
    public Class<?> fromClass;
}
