/*
 * Holds the download url and the app's package name, both set by the constructor and public for
 * receivers to read.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for an app download from url; tag is always 0.
 */
public class AppDownloadEvent extends DialogClickEvent {

    public String url;
    public String packageName;

    public AppDownloadEvent(String url, String packageName) {
        tag = 0;
        this.url = url;
        this.packageName = packageName;
    }
}
