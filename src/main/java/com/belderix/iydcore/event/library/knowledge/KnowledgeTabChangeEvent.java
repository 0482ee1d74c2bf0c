package com.belderix.iydcore.event.library.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the knowledge tab changes; it carries no data.
 */
public class KnowledgeTabChangeEvent extends DialogClickEvent {
}
