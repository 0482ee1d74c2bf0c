package com.belderix.iydcore.event.knowledge.library;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the knowledge detail page has loaded; it carries no data.
 */
public class KnowledgePageLoadedEvent extends DialogClickEvent {
}
