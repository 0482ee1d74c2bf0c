package com.belderix.iydcore.event.reload;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the web pages to reload; it carries no data.
 */
public class ReloadWebViewEvent extends DialogClickEvent {
}
