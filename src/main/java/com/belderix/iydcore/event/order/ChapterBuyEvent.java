/*
 * Describes a request to buy one chapter of a book, plus flags that steer ordering and
 * downloading. Every constructor sets tag 0 and fills bookId, chapterId, isCurrent, clsName and
 * eventName; the shorter forms chain to the five-argument form with isCurrent true. All other
 * fields are public and are set after construction, either directly or through setters. The three
 * result and target setters all write the same wholeEventName field.
 */
package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.DialogClickEvent;

public class ChapterBuyEvent extends DialogClickEvent {
    public String bookId;
    public String chapterId;
    /**
     * Defaults are: no pre-download, current chapter, order with download, and orderType 1. A
     * caller needing another combination overwrites the field after construction.
     */
    public boolean isPreDownload = false;
    public boolean isCurrent = true;
    public boolean isOrderDownload = true;
    public String clsName, eventName;
    public boolean isEndChapter;
    public boolean isDownloadOnly = false;

    public boolean isForceSeparatePacks = false;
    /**
     * Starts as an empty string rather than null, so toString prints '' until a name is set.
     */
    public String wholeEventName = "";

    public int orderType = 1;
    public boolean isWholeOrder = false;

    /**
     * position has a getter and a setter but is not printed by toString.
     */
    public boolean isFullPack;
    public String position;

    public ChapterBuyEvent(String bookId, String chapterId, boolean isCurrent, String clsName, String eventName) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.isCurrent = isCurrent;
        this.clsName = clsName;
        this.eventName = eventName;
        tag = 0;
    }

    /**
     * Matches the five-argument form except for isOrderDownload, which otherwise stays true.
     */
    public ChapterBuyEvent(String bookId, String chapterId, boolean isCurrent, String clsName, String eventName, boolean isOrderDownload) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.isCurrent = isCurrent;
        this.clsName = clsName;
        this.eventName = eventName;
        this.isOrderDownload = isOrderDownload;
        tag = 0;
    }

    public ChapterBuyEvent(String bookId, String chapterId, String clsName, String eventName) {
        this(bookId, chapterId, true, clsName, eventName);
    }

    /**
     * isEndChapter is assigned after chaining, so it is the only difference from the four-argument
     * form.
     */
    public ChapterBuyEvent(String bookId, String chapterId, String clsName, String eventName, boolean isEndChapter) {
        this(bookId, chapterId, true, clsName, eventName);
        this.isEndChapter = isEndChapter;
    }

    public void setWholeEventName(String wholeEventName) {
        this.wholeEventName = wholeEventName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // The label reads PacksOrderEvent, and orderType, isWholeOrder, isDownloadOnly, position
        // and the flags declared below are not printed.
        return "PacksOrderEvent{" +
                "bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", isPreDownload=" + isPreDownload +
                ", isCurrent=" + isCurrent +
                ", isOrderDownload=" + isOrderDownload +
                ", clsName='" + clsName + '\'' +
                ", eventName='" + eventName + '\'' +
                ", isEndChapter=" + isEndChapter +
                ", isForceSeparatePacks=" + isForceSeparatePacks +
                ", wholeEventName='" + wholeEventName + '\'' +
                '}';
    }

    /**
     * No constructor sets these: the booleans start false, and downloadType and preDownloadCount
     * start at 0.
     */
    public boolean isReserve;
    public boolean silent;
    public boolean isPrevious;
    public int downloadType;
    public boolean isDownloadSingle;
    public boolean isBatchBuying;
    public boolean useAltHost;
    public boolean isFree;
    public int preDownloadCount;

    /**
     * The result event of a whole-book order, under the names the posters use for it.
     */
    public void setResultClass(String resultClass) {
        setWholeEventName(resultClass);
    }

    /**
     * Like setResultClass and setTargetClassName, this only overwrites wholeEventName, so
     * whichever of the three runs last wins.
     */
    public void setResultClassName(String resultClassName) {
        setWholeEventName(resultClassName);
    }

    public void setTargetClassName(String targetClassName) {
        setWholeEventName(targetClassName);
    }
}
