/*
 * Handles the reply to the 179 request. With manualSync set, it merges the reply into the BOOK and
 * BOOKMARK stores via insertDBSync179. A non-negative count clears the SYNC_BOOKMARK records
 * through deleteSyncManualMarkDB and reports success. A negative count reports failure.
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

class Sync179Handler extends RequestCallback {
    final BookSyncAction bookSyncAction;
    final boolean manualSync;
    final boolean autoSync;

    Sync179Handler(BookSyncAction bookSyncAction, boolean manualSync, boolean autoSync) {
        this.bookSyncAction = bookSyncAction;
        this.manualSync = manualSync;
        this.autoSync = autoSync;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        bookSyncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        DataCenter dataCenter = ((IydVenusApp) bookSyncAction.mIydApp).getDataManager();
        IydBaseData syncManualData = dataCenter.getData(DataType.SYNC_BOOKMARK);
        IydBaseData bookData = dataCenter.getData(DataType.BOOK);
        IydBaseData bookMark = dataCenter.getData(DataType.BOOKMARK);

        int createCount = 0;
        // With manualSync false the reply is not merged, createCount stays 0 and the success path
        // runs.
        if (manualSync)
            createCount = bookSyncAction.insertDBSync179(bookData, bookMark, content);

        if (createCount >= 0) {
            bookSyncAction.deleteSyncManualMarkDB(syncManualData);
            bookSyncAction.sendCloudSuccessEvent();
        } else {
            bookSyncAction.sendCloudFileEvent();
        }

        // The tracker runs only when autoSync is false. It runs on both the success and the
        // failure path, still under the "autosync" label.
        if (!autoSync) {
            EventTracker.trackClassEventDefault(VenusActivity.class, "sync", "autosync", "Sync179", "");
        }
    }
}
