package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data for the url of the previous web page.
 */
public class GetBackWebviewUrlEvent extends DialogClickEvent {
}
