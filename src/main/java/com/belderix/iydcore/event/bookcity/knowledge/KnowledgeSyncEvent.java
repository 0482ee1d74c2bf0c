/*
 * Request and reply carry the same SynKnowledge object, so a listener can tell which change a
 * result belongs to. The reply constructor turns success into tag 1 or 2.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.SynKnowledge;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to store a pending favorite change; the answer is tag 1, or tag 2 on failure.
 */
public class KnowledgeSyncEvent extends DialogClickEvent {

    private SynKnowledge synKnowledge;

    public KnowledgeSyncEvent(SynKnowledge synKnowledge) {
        tag = 0;
        this.synKnowledge = synKnowledge;
    }

    public KnowledgeSyncEvent(SynKnowledge synKnowledge, boolean success) {
        tag = success ? 1 : 2;
        this.synKnowledge = synKnowledge;
    }

    public SynKnowledge getSynKnowledge() {
        return synKnowledge;
    }
}
