/*
 * Both constructors keep knowledgeId and viewTag, so a reply names the same item and view as its
 * request. Only the tag differs: 0 for the request, and 1 or 2 by success.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to remove the favorite knowledgeId; the answer is tag 1, or tag 2 on failure. The
 * text tag names the view that asked.
 */
public class DeleteFavKnowledgeEvent extends DialogClickEvent {

    private String knowledgeId;
    private String viewTag;

    public DeleteFavKnowledgeEvent(String knowledgeId, String viewTag) {
        tag = 0;
        this.knowledgeId = knowledgeId;
        this.viewTag = viewTag;
    }

    public DeleteFavKnowledgeEvent(String knowledgeId, String viewTag, boolean success) {
        tag = success ? 1 : 2;
        this.knowledgeId = knowledgeId;
        this.viewTag = viewTag;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    /**
     * Returns the same field as getKnowledgeId.
     */
    public String getKId() {
        return knowledgeId;
    }

    public String getTag() {
        return viewTag;
    }
}
