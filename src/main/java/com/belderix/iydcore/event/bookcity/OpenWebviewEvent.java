package com.belderix.iydcore.event.bookcity;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of fromClass, to open url in the web screen with ref; bundle adds extras.
 * Tag is always 0.
 */
public class OpenWebviewEvent extends DialogClickEvent {

    public Class<?> fromClass;
    public String url;
    public String ref;
    public Bundle bundle;
    private boolean showShareIcon;
    private boolean showSearchButton = true;

    public OpenWebviewEvent(Class<?> fromClass, String url, String ref) {
        tag = 0;
        this.fromClass = fromClass;
        this.url = url;
        this.ref = ref;
    }

    public void setShowShareIcon(boolean showShareIcon) {
        this.showShareIcon = showShareIcon;
    }

    public void setShowSearchButton(boolean showSearchButton) {
        this.showSearchButton = showSearchButton;
    }
}
