/*
 * The screen class is fixed at construction, while type and data are filled afterwards through
 * setters. Until both setters have run, the getters return null, so the poster sets them before
 * posting.
 */
package com.belderix.iydcore.event.share;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for a Weibo share of the given type with data; tag is always
 * 0.
 */
public class SinaShareDialogEvent extends DialogClickEvent {

    public Class<?> activityClass;
    private String type;
    private String data;

    public SinaShareDialogEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
