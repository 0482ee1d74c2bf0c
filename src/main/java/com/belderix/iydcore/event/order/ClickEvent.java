/*
 * Carries a book id, a class name, an event name and a source string with tag 0. The constructor
 * copies source into transferData, so both fields hold the same reference until one is reassigned.
 */
package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.DialogClickEvent;

public class ClickEvent extends DialogClickEvent {
    public String bookId;
    public String clsName;
    public String eventName;
    public String source;
    /**
     * The same text as source: the transfer data of the order.
     */
    public String transferData;

    public ClickEvent(String bookId, String clsName, String eventName, String source) {
        this.bookId = bookId;
        this.clsName = clsName;
        this.eventName = eventName;
        this.source = source;
        this.transferData = source;
        tag = 0;
    }
}
