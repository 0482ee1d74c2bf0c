/*
 * The only constructor does nothing but set the inherited tag, so every instance is identical.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the mine page to be refreshed; it carries no data. Tag 1, the tag its action acts on.
 */
public class RefreshMineEvent extends DialogClickEvent {

    public RefreshMineEvent() {
        tag = 1;
    }
}
