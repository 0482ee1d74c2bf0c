/*
 * The two constructors fill separate fields. The first sets the cover and share data and leaves
 * bookId at 0. The second sets bookId and leaves coverUrl and data null, so a listener must read
 * the fields that match the form it received.
 */
package com.belderix.iydcore.event.share;

import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Share of a book on behalf of activityClass: the request gives the cover and the share data;
 * the share action reads the shelf book id bookId.
 */
public class ShareBookEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String coverUrl;
    public NewShareData data;
    public long bookId;

    public ShareBookEvent(Class<?> activityClass, String coverUrl, NewShareData data) {
        tag = 0;
        this.activityClass = activityClass;
        this.coverUrl = coverUrl;
        this.data = data;
    }

    public ShareBookEvent(Class<?> activityClass, long bookId) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
    }
}
