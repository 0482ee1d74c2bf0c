/*
 * On the main thread, cancels the pending network request keyed by a book id when a BookIdEvent
 * request with a non-empty id arrives; blank ids are ignored.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.d.BookIdEvent;
import com.belderix.iydtools.app.BaseAction;

public class BookDownloadCancelAction extends BaseAction {

    public BookDownloadCancelAction(Context application) {
        super(application);
    }

    public void onEventMainThread(BookIdEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(event.bookId)) {
            // The book id serves as the request tag here; CollectBookAction, for one, starts its
            // book lookup with the book id as the tag.
            mIydApp.getSettingsManager().cancelRequest(event.bookId);
        }
    }
}
