/*
 * Handles the reply to the 147 request. On success it deletes the pending SYNC_BOOK records, then
 * either continues to the 179 bookmark request or ends the sync. With syncBookmarks set, no
 * success event is posted here. Instead it sends the 179 request and posts a wrapped SyncNoteData
 * request so notes are synced too. Otherwise it reports success and tracks it.
 */
package com.belderix.iyd.pellevex.sync;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.sync.SyncNoteData;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.EventTracker;

import java.util.Map;

import okhttp3.Headers;

class BookShelf147Handler extends RequestCallback {
    final BookSyncAction bookSyncAction;
    final boolean syncBookmarks;

    BookShelf147Handler(BookSyncAction bookSyncAction, boolean syncBookmarks) {
        this.bookSyncAction = bookSyncAction;
        this.syncBookmarks = syncBookmarks;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        bookSyncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        DataCenter dataCenter = ((IydVenusApp) bookSyncAction.mIydApp).getDataManager();
        IydBaseData syncBookData = dataCenter.getData(DataType.SYNC_BOOK);
        // This deletion runs before the branch, so it happens in both modes. The reply content
        // itself is never read.
        bookSyncAction.deleteSyncBookDB(syncBookData);

        if (syncBookmarks) {
            IydBaseData syncBookMarkData = dataCenter.getData(DataType.SYNC_BOOKMARK);
            Map<String, String> book179Params = bookSyncAction.getSync179Params(syncBookMarkData);
            RequestCallback handler = bookSyncAction.getSync179Handler(syncBookmarks);
            // getSync179Handler always receives true here, because this line sits inside the
            // syncBookmarks branch.
            bookSyncAction.mIydApp.getSettingsManager().get(ApiUrls.URL, EventCode.class, EventCode.REQUEST_TAG, book179Params, handler);
            // SyncMasterAction unwraps this and re-posts the inner SyncNoteData only when its
            // class flag is not set and a network is available.
            SyncNoteData event = new SyncNoteData(true);
            bookSyncAction.mEventBus.post(new EventWrapper(event));
        } else {
            bookSyncAction.sendCloudSuccessEvent();
            EventTracker.trackClassEventDefault(VenusActivity.class, "sync", "autosync", "BookShelf147", "");
        }
    }
}
