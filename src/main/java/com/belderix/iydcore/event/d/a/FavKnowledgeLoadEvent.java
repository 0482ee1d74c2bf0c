/*
 * Only the request form has a constructor here, and it sets tag 0 and nothing else.
 */
package com.belderix.iydcore.event.d.a;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the favorites to be loaded; the answer is tag 1, or tag 2 on failure.
 */
public class FavKnowledgeLoadEvent extends DialogClickEvent {

    public FavKnowledgeLoadEvent() {
        tag = 0;
    }
}
