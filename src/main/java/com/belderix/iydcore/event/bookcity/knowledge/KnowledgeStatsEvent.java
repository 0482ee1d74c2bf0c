/*
 * The one constructor sets tag 0 and keeps ids; getIds and getStatsMap return the two fields
 * directly.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeStats;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;
import java.util.Map;

/**
 * Tag 0 asks for the stats of the items in ids; the answer carries them by item id.
 */
public class KnowledgeStatsEvent extends DialogClickEvent {

    private List<String> ids;
    private Map<String, KnowledgeStats> statsMap;

    /**
     * The list is stored by reference without a copy, so the caller's later edits show through
     * getIds.
     */
    public KnowledgeStatsEvent(List<String> ids) {
        tag = 0;
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }

    public Map<String, KnowledgeStats> getStatsMap() {
        return statsMap;
    }
}
