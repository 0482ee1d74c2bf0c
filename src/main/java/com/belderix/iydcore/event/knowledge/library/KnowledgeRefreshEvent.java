package com.belderix.iydcore.event.knowledge.library;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Refresh event of a knowledge list; it carries no data.
 */
public class KnowledgeRefreshEvent extends DialogClickEvent {
}
