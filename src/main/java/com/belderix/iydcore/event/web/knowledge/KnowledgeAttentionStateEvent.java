/*
 * Both constructors take three strings, in different orders. The request takes callback,
 * knowledgeId, url; the answer takes url, callback, knowledgeId, then status and count. Swapping
 * them compiles but mixes up the fields. The answer carries callback and url again so the reply
 * can reach the right page and script function.
 */
package com.belderix.iydcore.event.web.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks whether the item knowledgeId is followed, for the page at url whose script function
 * callback gets the answer; tag 1 answers with status and count.
 */
public class KnowledgeAttentionStateEvent extends DialogClickEvent {

    private String callback;
    private String knowledgeId;
    private String url;
    private boolean status;
    private int count;

    /**
     * On a request, status stays false and count stays 0.
     */
    public KnowledgeAttentionStateEvent(String callback, String knowledgeId, String url) {
        tag = 0;
        this.callback = callback;
        this.knowledgeId = knowledgeId;
        this.url = url;
    }

    public KnowledgeAttentionStateEvent(String url, String callback, String knowledgeId, boolean status, int count) {
        tag = 1;
        this.url = url;
        this.callback = callback;
        this.knowledgeId = knowledgeId;
        this.status = status;
        this.count = count;
    }

    public String getCallback() {
        return callback;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getUrl() {
        return url;
    }

    public boolean getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
