/*
 * Each constructor fills one source of what to share. The share-data form leaves id at 0, and the
 * shelf-book form leaves shareData null. A null shareData together with the id therefore tells
 * which form was posted.
 */
package com.belderix.iydcore.event.share;

import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, to share: given share data, or the shelf book with database
 * id id. Tag is always 0.
 */
public class ShareEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public NewShareData shareData;
    public long id;

    public ShareEvent(Class<?> activityClass, NewShareData shareData) {
        tag = 0;
        this.activityClass = activityClass;
        this.shareData = shareData;
    }

    public ShareEvent(Class<?> activityClass, long id) {
        tag = 0;
        this.activityClass = activityClass;
        this.id = id;
    }
}
