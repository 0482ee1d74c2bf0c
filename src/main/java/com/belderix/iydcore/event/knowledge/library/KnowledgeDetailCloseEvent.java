package com.belderix.iydcore.event.knowledge.library;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the knowledge detail screen is closed; it carries no data.
 */
public class KnowledgeDetailCloseEvent extends DialogClickEvent {
}
