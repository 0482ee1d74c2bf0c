/*
 * Handles the reply to the 140 request by merging it into the BOOK and CLASSIFICATION stores
 * through insertDBSync140 and then reporting success.
 */
package com.belderix.iyd.pellevex.sync;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.EventTracker;

import okhttp3.Headers;

class Book140Handler extends RequestCallback {
    final BookSyncAction bookSyncAction;

    Book140Handler(BookSyncAction bookSyncAction) {
        this.bookSyncAction = bookSyncAction;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        bookSyncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        DataCenter dataCenter = ((IydVenusApp) bookSyncAction.mIydApp).getDataManager();
        IydBaseData bookData = dataCenter.getData(DataType.BOOK);
        IydBaseData caData = dataCenter.getData(DataType.CLASSIFICATION);

        int count = bookSyncAction.insertDBSync140(bookData, caData, content);
        // The success event is sent whatever insertDBSync140 returns, so a negative count still
        // ends in success. The count only decides whether the tracker runs, e.g. -1 skips tracking
        // but not the event.
        bookSyncAction.sendCloudSuccessEvent();
        if (count >= 0) {
            EventTracker.trackClassEventDefault(VenusActivity.class, "sync", "autosync", "Book140", "" + count);
        }
    }
}
