/*
 * The request keeps lastItem and refresh with list null, and the reply keeps list and refresh with
 * lastItem null, so refresh travels from request to reply. The page size is not stored but read
 * from LatestKnowledgeDataFromDBEvent.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks the cache for a page of favorites after lastItem (refresh starts from the top);
 * tag 1 answers with the list and the same refresh flag.
 */
public class FavKnowledgeQueryEvent extends DialogClickEvent {

    private FavoriteKnowledge2 lastItem;
    private List<FavoriteKnowledge2> list;
    private boolean refresh;

    public FavKnowledgeQueryEvent(FavoriteKnowledge2 lastItem, boolean refresh) {
        tag = 0;
        this.lastItem = lastItem;
        this.refresh = refresh;
    }

    public FavKnowledgeQueryEvent(List<FavoriteKnowledge2> list, boolean refresh) {
        tag = 1;
        this.list = list;
        this.refresh = refresh;
    }

    public FavoriteKnowledge2 getLastItem() {
        return lastItem;
    }

    /**
     * Always returns 10, the PAGE_SIZE constant, whatever the event's tag; changing that constant
     * changes this page size too.
     */
    public int getPageSize() {
        return LatestKnowledgeDataFromDBEvent.PAGE_SIZE;
    }

    public List<FavoriteKnowledge2> getList() {
        return list;
    }

    /**
     * The refresh flag, handed from the request on to its answer.
     */
    public boolean getTag() {
        return refresh;
    }

    /**
     * Reads the same refresh field as getTag.
     */
    public boolean isRefresh() {
        return refresh;
    }
}
