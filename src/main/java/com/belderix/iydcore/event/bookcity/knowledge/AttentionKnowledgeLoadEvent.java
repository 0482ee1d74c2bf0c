package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Load event of the followed list; it carries no data.
 */
public class AttentionKnowledgeLoadEvent extends DialogClickEvent {
}
