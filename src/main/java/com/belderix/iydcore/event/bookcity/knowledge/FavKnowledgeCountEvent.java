/*
 * The request constructor leaves count at 0 and only the reply constructor fills it, so a tag-0
 * event always reads 0 from getCount.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks how many items of the list are cached; tag 1 answers with count.
 */
public class FavKnowledgeCountEvent extends DialogClickEvent {

    private int count;

    public FavKnowledgeCountEvent() {
        tag = 0;
    }

    public FavKnowledgeCountEvent(int count) {
        tag = 1;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
