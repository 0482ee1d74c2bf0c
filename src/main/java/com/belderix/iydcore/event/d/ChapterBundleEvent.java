/*
 * Bundles a category, a chapter id and an Android Bundle for a DialogClickEvent, and the tag tells
 * which constructor built it.
 */
package com.belderix.iydcore.event.d;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

public class ChapterBundleEvent extends DialogClickEvent {

    public String category;
    public String chapterId;
    public String url;
    public Bundle bundle;

    /**
     * Sets tag 0; url stays null on this path.
     */
    public ChapterBundleEvent(String category, String chapterId, Bundle bundle) {
        this.category = category;
        this.chapterId = chapterId;
        this.bundle = bundle;
        tag = 0;
    }

    /**
     * Maps flag to tag 1 when true and tag 2 when false, and also keeps ceLink as url; for
     * example, flag false with a link gives tag 2 and a non-null url.
     */
    public ChapterBundleEvent(boolean flag, String category, String chapterId, String ceLink,
                              Bundle bundle) {
        if (flag) {
            tag = 1;
        } else {
            tag = 2;
        }
        this.category = category;
        this.chapterId = chapterId;
        this.url = ceLink;
        this.bundle = bundle;
    }

}
