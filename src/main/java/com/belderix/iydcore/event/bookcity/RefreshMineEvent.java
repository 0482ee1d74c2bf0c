package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the mine page to be refreshed; it carries no data.
 */
public class RefreshMineEvent extends DialogClickEvent {
}
