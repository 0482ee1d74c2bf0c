/*
 * Holds one image entry as five plain fields with getters and setters and no checks; strings
 * default to null and size to 0 until set.
 */
package com.belderix.iydcore.dao.book;

/**
 * A picture entry (subject) on the book detail page.
 */
public class BookImage {

    private String id;
    private String title;
    private String desc;
    private String key;
    /**
     * An int, so values above Integer.MAX_VALUE (about 2.1 billion) cannot be stored.
     */
    private int size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
