/*
 * The two request constructors fill either knowledge or knowledgeJson and leave the other null, so
 * a handler can tell the form by which one is non-null.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to add a favorite, given as an item or as the JSON of a web page; the answer
 * carries the item with tag 1, or tag 2 on failure.
 */
public class CollectKnowledgeEvent extends DialogClickEvent {

    private IydBaseKnowledge knowledge;
    private String knowledgeJson;

    public CollectKnowledgeEvent(IydBaseKnowledge knowledge) {
        tag = 0;
        this.knowledge = knowledge;
    }

    public CollectKnowledgeEvent(String knowledgeJson) {
        tag = 0;
        this.knowledgeJson = knowledgeJson;
    }

    /**
     * success picks tag 1 or 2, and knowledgeJson stays null in the reply.
     */
    public CollectKnowledgeEvent(IydBaseKnowledge knowledge, boolean success) {
        tag = success ? 1 : 2;
        this.knowledge = knowledge;
    }

    public IydBaseKnowledge getKnowledge() {
        return knowledge;
    }

    public String getKnowledgeJson() {
        return knowledgeJson;
    }
}
