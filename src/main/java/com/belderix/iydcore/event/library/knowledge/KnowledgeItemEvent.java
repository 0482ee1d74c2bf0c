package com.belderix.iydcore.event.library.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Result about a knowledge item; it carries no data.
 */
public class KnowledgeItemEvent extends DialogClickEvent {
}
