/*
 * Carries no data beyond the tag: the empty constructor gives 0, and the boolean one gives 1 for
 * true and 2 for false.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to upload the queued favorite changes (the knowledge library's tabs ask); the
 * answer is tag 1 success, tag 2 failure.
 */
public class SynKnowledgeEvent extends DialogClickEvent {

    public SynKnowledgeEvent() {
        tag = 0;
    }

    public SynKnowledgeEvent(boolean success) {
        tag = success ? 1 : 2;
    }
}
