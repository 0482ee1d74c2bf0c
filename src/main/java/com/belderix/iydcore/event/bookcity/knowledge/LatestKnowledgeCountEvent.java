/*
 * Both constructors keep flag, so a reply names the list it counts; the request leaves count at 0.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks how many latest items are cached (flag 0 is the only list counted); tag 1 answers
 * with count for the same flag.
 */
public class LatestKnowledgeCountEvent extends DialogClickEvent {

    private int flag;
    private int count;

    public LatestKnowledgeCountEvent(int flag) {
        tag = 0;
        this.flag = flag;
    }

    public LatestKnowledgeCountEvent(int flag, int count) {
        tag = 1;
        this.flag = flag;
        this.count = count;
    }

    public int getFlag() {
        return flag;
    }

    public int getCount() {
        return count;
    }
}
