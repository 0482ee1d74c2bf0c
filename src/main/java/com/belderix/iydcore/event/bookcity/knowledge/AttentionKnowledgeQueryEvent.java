/*
 * Two constructors split request from reply: tag 0 keeps lastItem with knowledgeList null, and tag
 * 1 keeps knowledgeList with lastItem null, so each getter is meaningful on one side only.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks the cache for the followed items after lastItem; tag 1 answers with the list.
 */
public class AttentionKnowledgeQueryEvent extends DialogClickEvent {

    private AttentionKnowledge2 lastItem;
    private List<AttentionKnowledge2> knowledgeList;

    /**
     * lastItem is stored without a check, so a null passes through to getLastItem.
     */
    public AttentionKnowledgeQueryEvent(AttentionKnowledge2 lastItem) {
        tag = 0;
        this.lastItem = lastItem;
    }

    public AttentionKnowledgeQueryEvent(List<AttentionKnowledge2> knowledgeList) {
        tag = 1;
        this.knowledgeList = knowledgeList;
    }

    public AttentionKnowledge2 getLastItem() {
        return lastItem;
    }

    public List<AttentionKnowledge2> getKnowledgeList() {
        return knowledgeList;
    }
}
