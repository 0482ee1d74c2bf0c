/*
 * The request keeps lastKnowledge with the list null, and the reply keeps the list with
 * lastKnowledge null. Its two constants are public and static, and FavKnowledgeQueryEvent reads
 * PAGE_SIZE as its page size.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks the cache for latest items after lastKnowledge; tag 1 answers with the list. The
 * page sizes of the cached lists are kept here.
 */
public class LatestKnowledgeDataFromDBEvent extends DialogClickEvent {

    /**
     * Items read from the cache per page; the lists page by 10 items.
     */
    public static final int DISPLAY_NUM = 10;
    /**
     * PAGE_SIZE equals DISPLAY_NUM at 10, but the two are separate constants, so changing one
     * leaves the other as it is.
     */
    public static final int PAGE_SIZE = 10;

    private LatestKnowledge lastKnowledge;
    private List<LatestKnowledge> knowledgeList;

    public LatestKnowledgeDataFromDBEvent(LatestKnowledge lastKnowledge) {
        tag = 0;
        this.lastKnowledge = lastKnowledge;
    }

    public LatestKnowledgeDataFromDBEvent(List<LatestKnowledge> knowledgeList) {
        tag = 1;
        this.knowledgeList = knowledgeList;
    }

    public LatestKnowledge getLastKnowledge() {
        return lastKnowledge;
    }

    public List<LatestKnowledge> getKnowledgeList() {
        return knowledgeList;
    }
}
