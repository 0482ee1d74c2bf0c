/*
 * Handles the reply to a 177 request made for one classification and its list of books. It merges
 * the reply via insertDBSync177. On a non-negative count it clears SYNC_SORT, tracks the count,
 * and passes the SYNC_BOOK store, the classification store, the classification and the books to
 * syncBookToSort.
 */
package com.belderix.iyd.pellevex.sync;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.ClassificationData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.EventTracker;

import java.util.List;

import okhttp3.Headers;

class SyncBookSort177Handler extends RequestCallback {
    final BookSyncAction bookSyncAction;
    final BookClassification bookSortDao;
    /**
     * This raw List is only passed on to syncBookToSort; nothing here checks its element type.
     */
    final List books;

    SyncBookSort177Handler(BookSyncAction bookSyncAction, BookClassification bookSort, List books) {
        this.bookSyncAction = bookSyncAction;
        this.bookSortDao = bookSort;
        this.books = books;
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
        // The cast requires the CLASSIFICATION store to be a ClassificationData; any other type
        // throws ClassCastException.
        ClassificationData classificationData = (ClassificationData) dataCenter.getData(DataType.CLASSIFICATION);
        int count = bookSyncAction.insertDBSync177(classificationData, syncBookData, content);
        // Unlike BookSort177Handler, this path posts no success event. A negative count ends with
        // no event at all and leaves SYNC_SORT untouched.
        if (count >= 0) {
            bookSyncAction.deleteSyncSortDB(syncSortData);
            EventTracker.trackClassEventDefault(VenusActivity.class, "sync", "autosync", "BookSort177", "" + count);
            bookSyncAction.syncBookToSort(syncBookData, classificationData, bookSortDao, books);
        }
    }
}
