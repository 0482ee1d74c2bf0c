package com.belderix.iydcore.event.d.a;

import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeStats;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;
import java.util.Map;

/**
 * Tag 0 asks for the stats of the favorites in ids; the answer carries them by item id with tag 1,
 * or tag 2 on failure.
 */
public class FavKnowledgeStatsEvent extends DialogClickEvent {

    private List<String> ids;
    private Map<String, KnowledgeStats> statsMap;

    public FavKnowledgeStatsEvent(List<String> ids) {
        tag = 0;
        this.ids = ids;
    }

    public FavKnowledgeStatsEvent(Map<String, KnowledgeStats> statsMap, boolean success) {
        tag = success ? 1 : 2;
        this.statsMap = statsMap;
    }

    public List<String> getIds() {
        return ids;
    }

    public Map<String, KnowledgeStats> getStatsMap() {
        return statsMap;
    }
}
