/*
 * Request and reply share one type through two constructors. The request stores lastItem and
 * refresh and leaves knowledgeList null. The reply stores the list and refresh and leaves lastItem
 * null. Because refresh is kept in both, a reply still says whether it answers a refresh.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks the network for followed items after lastItem (refresh starts from the top); the
 * answer carries the list with tag 1, or tag 2 on failure.
 */
public class AttentionKnowledgeFetchEvent extends DialogClickEvent {

    private AttentionKnowledge2 lastItem;
    private List<AttentionKnowledge2> knowledgeList;
    private boolean refresh;

    public AttentionKnowledgeFetchEvent(AttentionKnowledge2 lastItem, boolean refresh) {
        tag = 0;
        this.lastItem = lastItem;
        this.refresh = refresh;
    }

    /**
     * success true gives tag 1 and false gives tag 2; the list is stored either way, even on
     * failure.
     */
    public AttentionKnowledgeFetchEvent(List<AttentionKnowledge2> knowledgeList, boolean refresh, boolean success) {
        tag = success ? 1 : 2;
        this.knowledgeList = knowledgeList;
        this.refresh = refresh;
    }

    public AttentionKnowledge2 getLastItem() {
        return lastItem;
    }

    public List<AttentionKnowledge2> getKnowledgeList() {
        return knowledgeList;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
