/*
 * The empty constructor sets tag 0; the boolean one maps true to 1 and false to 2, and no other
 * data is carried.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Answer of a favorites sync with the server: tag 1 success, tag 2 failure.
 */
public class GetFavKnowledgeEvent extends DialogClickEvent {

    public GetFavKnowledgeEvent() {
        tag = 0;
    }

    public GetFavKnowledgeEvent(boolean success) {
        tag = success ? 1 : 2;
    }
}
