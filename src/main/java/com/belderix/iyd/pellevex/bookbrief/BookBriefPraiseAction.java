/*
 * Turns a book praise request event into a GET on the praise endpoint for that book, with the
 * reply handled by BookBriefPraiseCallback.
 */
package com.belderix.iyd.pellevex.bookbrief;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.f.BookOpenEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

public class BookBriefPraiseAction extends BaseAction {

    public BookBriefPraiseAction(Context context) {
        super(context);
    }

    /**
     * Skips events not flagged as requests or lacking a book id; the id is appended straight onto
     * praiseBookUrl and no parameters are sent.
     */
    public void onEventBackgroundThread(BookOpenEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(event.bookId)) {
            mIydApp.getSettingsManager().get(ApiUrls.praiseBookUrl + event.bookId, event.activityClass, "BOOK_BRIEF_PRAISE", null, new BookBriefPraiseCallback(this, event));
        }
    }

}
