/*
 * Holds one url, read through getUrl. The class adds no constructor, so tag keeps its inherited
 * starting value.
 */
package com.belderix.iydcore.event.web.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to send the recommendation at url.
 */
public class RecommentKnowledgeEvent extends DialogClickEvent {

    private String url;

    public String getUrl() {
        return url;
    }
}
