/*
 * Carries a URL, a cache path, an auto-download flag and sometimes a title. Constructors taking a
 * title set tag 1, the no-argument one sets tag 2, and the two without a title leave tag as the
 * base class initializes it.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookCacheEvent extends DialogClickEvent {

    public String url;
    public String cachePath;
    /**
     * Stays false for the constructors that take no flag.
     */
    public boolean autoDownload = false;
    public String title;

    public BookCacheEvent() {
        this.tag = 2;
    }

    public BookCacheEvent(boolean autoDownload, String cachePath, String url) {
        this.autoDownload = autoDownload;
        this.cachePath = cachePath;
        this.url = url;
    }

    public BookCacheEvent(boolean autoDownload, String cachePath, String url, String title) {
        this.title = title;
        this.cachePath = cachePath;
        this.autoDownload = autoDownload;
        this.url = url;
        this.tag = 1;
    }

    public BookCacheEvent(String url, String cachePath) {
        this.url = url;
        this.cachePath = cachePath;
    }

    public BookCacheEvent(String url, String cachePath, String title) {
        this.url = url;
        this.cachePath = cachePath;
        this.title = title;
        this.tag = 1;
    }
}
