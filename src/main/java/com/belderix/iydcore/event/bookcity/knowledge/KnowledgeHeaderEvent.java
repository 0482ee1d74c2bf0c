/*
 * The constructor sets only the tag; count and headerText are read through getters and have no
 * setters in this class.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the header of the latest list; the answer carries the count of new items and
 * the header text.
 */
public class KnowledgeHeaderEvent extends DialogClickEvent {

    private int count;
    private String headerText;

    public KnowledgeHeaderEvent() {
        tag = 0;
    }

    public int getCount() {
        return count;
    }

    public String getHeaderText() {
        return headerText;
    }
}
