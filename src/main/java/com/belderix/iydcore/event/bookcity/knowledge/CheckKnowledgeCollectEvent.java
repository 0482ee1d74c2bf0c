/*
 * Both constructors keep knowledgeId and viewTag, so a listener can match a reply to the item and
 * the view that asked. The reply takes its tag from whether a favorite was found, not from a
 * separate flag.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks whether the item knowledgeId is a favorite; the answer is tag 1 with the stored
 * favorite, or tag 2 when there is none. The text tag names the view that asked.
 */
public class CheckKnowledgeCollectEvent extends DialogClickEvent {

    private String knowledgeId;
    private String viewTag;
    private FavoriteKnowledge2 knowledge;

    public CheckKnowledgeCollectEvent(String knowledgeId, String viewTag) {
        tag = 0;
        this.knowledgeId = knowledgeId;
        this.viewTag = viewTag;
    }

    /**
     * Passing null for knowledge yields tag 2; any non-null favorite yields tag 1.
     */
    public CheckKnowledgeCollectEvent(String knowledgeId, String viewTag, FavoriteKnowledge2 knowledge) {
        tag = knowledge != null ? 1 : 2;
        this.knowledgeId = knowledgeId;
        this.viewTag = viewTag;
        this.knowledge = knowledge;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    /**
     * Returns the text viewTag, not the inherited numeric tag; the two are separate values.
     */
    public String getTag() {
        return viewTag;
    }

    public FavoriteKnowledge2 getKnowledge() {
        return knowledge;
    }
}
