/*
 * Holds the book id, chapter id, class name and event name of a purchase check; the constructor
 * sets tag 0 and fills those four fields.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

public class AlreadyPurchaseEvent extends DialogClickEvent {

    public String bookId;
    public String chapterId;
    public String clsName;
    public String eventName;
    /**
     * Not set by the constructor, so it stays false until assigned directly.
     */
    public boolean purchased;

    /**
     * @param bookId    书籍id
     * @param chpaterId 章节id
     * @param clsName   类的name
     * @param eventName 事件名
     */
    public AlreadyPurchaseEvent(String bookId, String chpaterId, String clsName, String eventName) {
        this.tag = 0;
        this.bookId = bookId;
        this.chapterId = chpaterId;
        this.clsName = clsName;
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "AlreadyPurchaseEvent{" +
                "bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", clsName='" + clsName + '\'' +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
