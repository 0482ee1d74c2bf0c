package com.belderix.iydcore.event.page;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the web pages to refresh; it carries no data.
 */
public class RefreshWebEvent extends DialogClickEvent {
}
