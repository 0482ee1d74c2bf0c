package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Network result of the favorite list; it carries no data.
 */
public class FavKnowledgeFetchEvent extends DialogClickEvent {
}
