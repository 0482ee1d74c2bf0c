/*
 * Answer event holding prepared share data. Its only constructor sets tag 1 to mark it as the
 * reply, and activityClass says which screen the data is for.
 */
package com.belderix.iydcore.event.share;

import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries the share data made for the screen activityClass; tag is always 1.
 */
public class ShareDataEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public NewShareData shareData;

    public ShareDataEvent(Class<?> activityClass, NewShareData shareData) {
        tag = 1;
        this.activityClass = activityClass;
        this.shareData = shareData;
    }
}
