/*
 * The constructor chosen sets tag: no argument gives 1 with mClsFrom null, a class argument gives
 * 0 and stores it.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 1 reports that WPS has been installed; tag 0 asks the screen mClsFrom to get WPS.
 */
public class WpsDownloadEvent extends DialogClickEvent {

    public Class<?> mClsFrom;

    public WpsDownloadEvent() {
        tag = 1;
    }

    public WpsDownloadEvent(Class<?> mClsFrom) {
        tag = 0;
        this.mClsFrom = mClsFrom;
    }
}
