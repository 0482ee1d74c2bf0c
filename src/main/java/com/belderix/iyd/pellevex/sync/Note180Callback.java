/*
 * Handles the reply to the 180 note request sent by NoteSyncAction. With insertNotes set, it
 * merges the returned notes through insertDBSync180. On success it deletes the uploaded type-100
 * records and posts the success event; otherwise it posts the failure event. Every path ends in
 * one of those two events, and both clear the SyncNoteData class flag again.
 */
package com.belderix.iyd.pellevex.sync;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class Note180Callback extends RequestCallback {
    final NoteSyncAction noteSyncAction;
    final boolean insertNotes;

    Note180Callback(NoteSyncAction noteSyncAction, boolean insertNotes) {
        this.noteSyncAction = noteSyncAction;
        this.insertNotes = insertNotes;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        noteSyncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        DataCenter dataCenter = ((IydVenusApp) noteSyncAction.mIydApp).getDataManager();
        IydBaseData syncBookmarkData = dataCenter.getData(DataType.SYNC_BOOKMARK);
        IydBaseData bookData = dataCenter.getData(DataType.BOOK);
        IydBaseData bookMarkData = dataCenter.getData(DataType.BOOKMARK);

        boolean deSuccess = true;
        // With insertNotes false the reply is ignored and deSuccess stays true, so the uploaded
        // records are still deleted and success is reported.
        if (insertNotes)
            deSuccess = noteSyncAction.insertDBSync180(bookData, bookMarkData, content);

        if (deSuccess) {
            noteSyncAction.deleteSyncNoteDB(syncBookmarkData);
            noteSyncAction.sendCloudSuccessEvent();
        } else {
            noteSyncAction.sendCloudFileEvent();
        }
    }
}
