/*
 * Handles the reply to the 177 request. insertDBSync177 merges it using the CLASSIFICATION and
 * SYNC_BOOK stores. A non-negative count clears the SYNC_SORT store, reports success and tracks
 * the count.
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

class BookSort177Handler extends RequestCallback {
    final BookSyncAction bookSyncAction;

    BookSort177Handler(BookSyncAction bookSyncAction) {
        this.bookSyncAction = bookSyncAction;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        bookSyncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        DataCenter dataCenter = ((IydVenusApp) bookSyncAction.mIydApp).getDataManager();
        IydBaseData syncBookData = dataCenter.getData(DataType.SYNC_BOOK);
        IydBaseData syncSortData = dataCenter.getData(DataType.SYNC_SORT);

        int count = bookSyncAction.insertDBSync177(dataCenter.getData(DataType.CLASSIFICATION), syncBookData, content);
        // A count of 0 still counts as success. Only a negative result, such as -1, leaves the
        // SYNC_SORT records in place and reports failure.
        if (count >= 0) {
            bookSyncAction.deleteSyncSortDB(syncSortData);
            bookSyncAction.sendCloudSuccessEvent();
            EventTracker.trackClassEventDefault(VenusActivity.class, "sync", "autosync", "BookSort177", "" + count);
        } else {
            bookSyncAction.sendCloudFileEvent();
        }
    }
}
