/*
 * Plain mutable holder with no logic; PredownloadInfoSerializer writes each field under a JSON key
 * of the same name.
 */
package com.belderix.iydtools.predownload;

/**
 * What a book page tells the app ahead of reading, so that the book can be downloaded and put on
 * the shelf from its pre-download url.
 */
public class PredownloadInfo {

    public String bookId;

    public String url;

    public String bookName;

    public String latestChapter;

    public String chapterCount;

    public String summary;

    public String incipit;
}
