/*
 * Each constructor delegates to the next shorter one and then sets its own fields, so every record
 * gets category, action, label and value. The setters fill fields that no constructor takes:
 * setExtra writes view, and setData replaces extraData. toString shows only the core fields and
 * eventKey.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

import org.json.JSONObject;

/**
 * One statistics record. category, action and label are required by the receiver; the longer
 * constructors add, in order, baseOn, bookId, chapterId, then ref, extraData and id.
 */
public class EventMessage extends DialogClickEvent {

    public String category;
    public String action;
    public String label;
    public String value;
    public String baseOn;
    public String bookId;
    public String chapterId;
    /**
     * Written only through setExtra; no constructor sets it.
     */
    public String view;
    public JSONObject extraData;
    public JSONObject id;
    public String ref;
    /**
     * No constructor or setter of this class sets pendingRef or usePreviousRef, so senders assign
     * them directly.
     */
    public String pendingRef;
    public boolean usePreviousRef;
    public String eventKey;
    /**
     * A text tag of the record; it hides the numeric tag of DialogClickEvent, which stays 0.
     */
    public String tag;

    public EventMessage(String category, String action, String label, String value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public EventMessage(String category, String action, String label, String value, String baseOn) {
        this(category, action, label, value);
        this.baseOn = baseOn;
    }

    public EventMessage(String category, String action, String label, String value, String baseOn,
                        String bookId, String chapterId) {
        this(category, action, label, value, baseOn);
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public EventMessage(String category, String action, String label, String value, String baseOn,
                        String bookId, String chapterId, String ref, JSONObject extraData, JSONObject id) {
        // Chains through the seven-argument constructor, so all earlier fields are set before ref,
        // extraData and id.
        this(category, action, label, value, baseOn, bookId, chapterId);
        this.ref = ref;
        this.extraData = extraData;
        this.id = id;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setData(JSONObject data) {
        this.extraData = data;
    }

    public void setExtra(String extra) {
        this.view = extra;
    }

    @Override
    public String toString() {
        // Leaves out chapterId, view, ref, extraData, id and tag, so two records can print alike
        // and still differ.
        return "EventMessage{" +
                "category='" + category + '\'' +
                ", action='" + action + '\'' +
                ", label='" + label + '\'' +
                ", value='" + value + '\'' +
                ", baseOn='" + baseOn + '\'' +
                ", bookId='" + bookId + '\'' +
                ", eventKey='" + eventKey + '\'' +
                '}';
    }
}
