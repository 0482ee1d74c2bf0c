/*
 * The no-argument constructor builds the tag-0 request with number 0 and tips null. The answer
 * constructor takes both values and lets success pick tag 1 or tag 2.
 */
package com.belderix.iydcore.event.web.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Answer with the number of new latest items and the tip text: tag 1, or tag 2 on failure with
 * number -1.
 */
public class LatestKnowledgeUpdateNumEvent extends DialogClickEvent {

    private long number;
    private String tips;

    public LatestKnowledgeUpdateNumEvent() {
        tag = 0;
    }

    /**
     * The -1 on failure comes from the caller; this constructor stores number exactly as given.
     */
    public LatestKnowledgeUpdateNumEvent(long number, String tips, boolean success) {
        tag = success ? 1 : 2;
        this.number = number;
        this.tips = tips;
    }

    public long getNumber() {
        return number;
    }

    public String getTips() {
        return tips;
    }
}
