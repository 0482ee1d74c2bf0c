/*
 * The request keeps refresh and pageIndex with the list null. The reply keeps the list and
 * refresh, and its pageIndex stays 0, so a reply does not say which page it answers.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge2;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks the network for page pageIndex of the hot list; the answer carries the list with
 * tag 1, or tag 2 on failure.
 */
public class HotKnowledgeNetEvent extends DialogClickEvent {

    private int pageIndex;
    private List<HotKnowledge2> knowledgeList;
    private boolean refresh;

    /**
     * Here refresh comes before pageIndex, unlike the reply constructor, where refresh follows the
     * list.
     */
    public HotKnowledgeNetEvent(boolean refresh, int pageIndex) {
        tag = 0;
        this.refresh = refresh;
        this.pageIndex = pageIndex;
    }

    public HotKnowledgeNetEvent(List<HotKnowledge2> knowledgeList, boolean refresh, boolean success) {
        tag = success ? 1 : 2;
        this.knowledgeList = knowledgeList;
        this.refresh = refresh;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<HotKnowledge2> getKnowledgeList() {
        return knowledgeList;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
