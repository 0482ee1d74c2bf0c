/*
 * Turns a comment praise request event into a GET on the comment praise endpoint, with the reply
 * handled by CommentPraiseCallback.
 */
package com.belderix.iyd.pellevex.bookbrief;

import android.content.Context;

import com.belderix.iydcore.event.f.BookModeEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

public class CommentPraiseAction extends BaseAction {

    public CommentPraiseAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookModeEvent event) {
        // Only events flagged as requests are sent; event.mode is appended to the URL as it is and
        // no parameters are passed.
        if (event.isRequest()) {
            mIydApp.getSettingsManager().get(ApiUrls.praiseBookCommentUrl + event.mode, event.activityClass, "COMMENT_PRAISE", null, new CommentPraiseCallback(this, event));
        }
    }

}
