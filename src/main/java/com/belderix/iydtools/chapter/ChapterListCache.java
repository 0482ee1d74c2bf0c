/*
 * Holder with public fields and no logic; the code that reads the file fills both.
 */
package com.belderix.iydtools.chapter;

/**
 * The stored chapter-list file of one book as read from disk: its text and the file's
 * modification time. A missing file leaves content null and lastModified 0.
 */
public class ChapterListCache {
    public String content;
    public long lastModified;
}
