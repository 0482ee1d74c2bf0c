/*
 * The request constructor leaves count at 0 and only the reply constructor fills it, so getCount
 * on a tag-0 event always reads 0.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks how many followed items are cached; tag 1 answers with count.
 */
public class AttentionKnowledgeCountEvent extends DialogClickEvent {

    private int count;

    public AttentionKnowledgeCountEvent() {
        tag = 0;
    }

    public AttentionKnowledgeCountEvent(int count) {
        tag = 1;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
