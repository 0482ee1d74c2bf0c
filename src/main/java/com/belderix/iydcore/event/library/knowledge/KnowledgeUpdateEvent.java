package com.belderix.iydcore.event.library.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Result of a knowledge list update; it carries no data.
 */
public class KnowledgeUpdateEvent extends DialogClickEvent {
}
