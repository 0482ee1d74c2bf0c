/*
 * There is no constructor, so the poster assigns jsonData before posting.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the order of a book, described in jsonData.
 */
public class GoBookOrderEvent extends DialogClickEvent {

    public String jsonData;
}
