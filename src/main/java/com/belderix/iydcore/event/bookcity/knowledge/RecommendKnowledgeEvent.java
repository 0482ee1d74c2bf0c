/*
 * The one constructor fixes the tag at 0 and keeps id in a public field without checking it.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to recommend the item id; tag is always 0.
 */
public class RecommendKnowledgeEvent extends DialogClickEvent {

    public String id;

    public RecommendKnowledgeEvent(String id) {
        tag = 0;
        this.id = id;
    }
}
