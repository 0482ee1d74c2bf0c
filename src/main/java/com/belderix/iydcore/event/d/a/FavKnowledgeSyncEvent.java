package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Sync event of the favorite list; it carries no data.
 */
public class FavKnowledgeSyncEvent extends DialogClickEvent {
}
