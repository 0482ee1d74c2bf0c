/*
 * The empty request constructor leaves knowledgeList null, so getKnowledgeList on a request
 * returns null. Only the tag-1 constructor fills the list, and it keeps the list by reference
 * without a copy.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge2;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks the cache for the hot list; tag 1 answers with it.
 */
public class HotKnowledgeDataEvent extends DialogClickEvent {

    private List<HotKnowledge2> knowledgeList;

    public HotKnowledgeDataEvent() {
        tag = 0;
    }

    public HotKnowledgeDataEvent(List<HotKnowledge2> knowledgeList) {
        tag = 1;
        this.knowledgeList = knowledgeList;
    }

    public List<HotKnowledge2> getKnowledgeList() {
        return knowledgeList;
    }
}
