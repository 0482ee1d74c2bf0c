package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data, posted when a list asks to be loaded again.
 */
public class KnowledgeRequestEvent extends DialogClickEvent {

    public KnowledgeRequestEvent() {
        tag = 0;
    }
}
