package com.belderix.iydcore.event.share;

import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, to share shareData; tag is always 0.
 */
public class ShareRequestEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public NewShareData shareData;

    public ShareRequestEvent(Class<?> activityClass, NewShareData shareData) {
        tag = 0;
        this.activityClass = activityClass;
        this.shareData = shareData;
    }
}
