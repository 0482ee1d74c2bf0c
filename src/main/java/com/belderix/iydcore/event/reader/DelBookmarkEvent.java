/*
 * Carries a bookmark deletion in one of three shapes: row ids, a book key with chapter ids, or an
 * error text. Which fields are filled depends on the constructor chosen, and the rest stay null or
 * zero.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Constructors that take varargs ids leave tag at its default, while the array forms set tag 1.
 */
public class DelBookmarkEvent extends DialogClickEvent {

    public int type;
    public List<String> chapterNames;
    public long bookKey;
    public String chapterId;
    public String[] chapterIds;
    public Long[] ids;
    public Class<?> activityClass;
    public String error;

    /**
     * The varargs array is stored directly, and calling with no ids gives an empty array.
     */
    public DelBookmarkEvent(int type, Long... ids) {
        this.type = type;
        this.ids = ids;
    }

    /**
     * Same as the two-argument varargs form plus the caller class. It sets the fields itself
     * instead of delegating.
     */
    public DelBookmarkEvent(Class<?> activityClass, int type, Long... ids) {
        this.type = type;
        this.ids = ids;
        this.activityClass = activityClass;
    }

    /**
     * Tag 0 carries a book key and chapter ids instead of ids.
     */
    public DelBookmarkEvent(int type, long bookKey, String chapterId, String... chapterIds) {
        // chapterIds may be empty when only chapterId is given, and ids stays null in this form.
        this.type = type;
        this.chapterIds = chapterIds;
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.tag = 0;
    }

    /**
     * Same fields as the varargs form, but with the arguments swapped and tag 1. For example, new
     * DelBookmarkEvent(new Long[]{7L}, 2) holds the single id 7 with type 2.
     */
    public DelBookmarkEvent(Long[] ids, int type) {
        this.ids = ids;
        this.type = type;
        this.tag = 1;
    }

    public DelBookmarkEvent(Class<?> activityClass, Long[] ids, int type) {
        this.ids = ids;
        this.type = type;
        this.activityClass = activityClass;
        this.tag = 1;
    }

    /**
     * Tag 2 carries only the error text.
     */
    public DelBookmarkEvent(String error) {
        // In this form type stays 0 and ids stays null.
        this.error = error;
        this.tag = 2;
    }
}
