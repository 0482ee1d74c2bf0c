package com.belderix.iydcore.event.knowledge.library;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Load event of a knowledge list; it carries no data.
 */
public class KnowledgeLoadEvent extends DialogClickEvent {
}
