/*
 * The request keeps lastKnowledge and refresh with the list null, and the reply keeps the list and
 * refresh with lastKnowledge null, so refresh links a reply to the kind of request. isNew and
 * isRefresh read the same field.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks the network for latest items: the newest ones when refresh is set, else those
 * after lastKnowledge. The answer carries the list and the same flag with tag 1, or tag 2 on
 * failure.
 */
public class LatestKnowledgeNetEvent extends DialogClickEvent {

    private LatestKnowledge lastKnowledge;
    private List<LatestKnowledge> knowledgeList;
    private boolean refresh;

    /**
     * lastKnowledge is stored even when refresh is set.
     */
    public LatestKnowledgeNetEvent(LatestKnowledge lastKnowledge, boolean refresh) {
        tag = 0;
        this.lastKnowledge = lastKnowledge;
        this.refresh = refresh;
    }

    /**
     * success false gives tag 2, but the list is still stored as passed, null or not.
     */
    public LatestKnowledgeNetEvent(List<LatestKnowledge> knowledgeList, boolean refresh, boolean success) {
        tag = success ? 1 : 2;
        this.knowledgeList = knowledgeList;
        this.refresh = refresh;
    }

    public LatestKnowledge getLastKnowledge() {
        return lastKnowledge;
    }

    public List<LatestKnowledge> getKnowledgeList() {
        return knowledgeList;
    }

    public boolean isRefresh() {
        return refresh;
    }

    /**
     * Same flag as isRefresh(): the list holds the newest items.
     */
    public boolean isNew() {
        return refresh;
    }
}
