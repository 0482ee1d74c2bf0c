/*
 * The constructor builds only the answer; the request sets bookIds as a field. requestTag is
 * carried back with the map so the asker can tell which request it answers.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.Map;

/**
 * Tag 0 asks which of the books bookIds are member books; tag 1 answers with a flag per book id.
 */
public class IsMemberBookEvent extends DialogClickEvent {

    public String[] bookIds;
    public Map<String, Boolean> isMemberMap;
    public int requestTag;

    public IsMemberBookEvent(Map<String, Boolean> isMemberMap, int requestTag) {
        tag = 1;
        this.isMemberMap = isMemberMap;
        this.requestTag = requestTag;
    }
}
