/*
 * Handles the server reply to the 153 request for BookSyncAction. When manualSync is set, it first
 * merges the reply into the BOOK and BOOKMARK stores. Then it either clears the pending
 * SYNC_BOOKMARK records and reports success, or reports failure. A negative createCount is the
 * only thing that marks the merge as failed.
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

class AutoMark153Handler extends RequestCallback {
    final BookSyncAction bookSyncAction;
    final boolean manualSync;

    AutoMark153Handler(BookSyncAction bookSyncAction, boolean manualSync) {
        this.bookSyncAction = bookSyncAction;
        this.manualSync = manualSync;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        bookSyncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        DataCenter dataCenter = ((IydVenusApp) bookSyncAction.mIydApp).getDataManager();
        IydBaseData syncAutoMarkData = dataCenter.getData(DataType.SYNC_BOOKMARK);
        IydBaseData bookData = dataCenter.getData(DataType.BOOK);
        IydBaseData bookMark = dataCenter.getData(DataType.BOOKMARK);

        int createCount = 0;
        // With manualSync false the reply is never read, so createCount stays 0 and the success
        // path still clears the pending records.
        if (manualSync)
            createCount = bookSyncAction.insertDBSync153(bookData, bookMark, content);

        // Zero counts as success. Only a negative result, such as -1, keeps the pending records
        // and sends the failure event.
        if (createCount >= 0) {
            bookSyncAction.deleteSyncAutoMarkDB(syncAutoMarkData);
            bookSyncAction.sendCloudSuccessEvent();
            EventTracker.trackClassEventDefault(VenusActivity.class, "sync", "autosync", "AutoMark153", "" + createCount);
        } else {
            bookSyncAction.sendCloudFileEvent();
        }
    }
}
