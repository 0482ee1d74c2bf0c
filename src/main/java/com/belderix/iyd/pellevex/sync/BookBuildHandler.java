/*
 * Handles the reply to the build request and starts the next request of the book sync. It stores
 * the reply, posts a ShelfCancelEvent and a PushEventOne on the event bus, then sends the 147
 * request with the callback from getBookShelf147Handler(true). For a manual sync it also gives
 * user feedback: a toast and, when the ringer allows, a sound. The manualSync flag also picks
 * which tracker action, manual or auto, is recorded.
 */
package com.belderix.iyd.pellevex.sync;

import com.belderix.iyd.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.push.PushEventOne;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.SoundUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

import java.util.Map;

import okhttp3.Headers;

class BookBuildHandler extends RequestCallback {
    final BookSyncAction bookSyncAction;
    final boolean manualSync;

    BookBuildHandler(BookSyncAction bookSyncAction, boolean manualSync) {
        this.bookSyncAction = bookSyncAction;
        this.manualSync = manualSync;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // A failure ends the chain here and no 147 request is sent. Only a manual sync shows a
        // toast; an automatic one fails silently apart from the event.
        bookSyncAction.sendCloudFileEvent();
        if (manualSync) {
            ToastUtil.showShortToast(bookSyncAction.mIydApp, "同步失败");
        }
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        bookSyncAction.insertDBSyncBuild(content);
        ShelfCancelEvent shelfCancelEvent = new ShelfCancelEvent();
        bookSyncAction.mEventBus.post(shelfCancelEvent);
        PushEventOne pushEventOne = new PushEventOne();
        bookSyncAction.mEventBus.post(pushEventOne);
        DataCenter dataCenter = ((IydVenusApp) bookSyncAction.mIydApp).getDataManager();
        IydBaseData syncBookData = dataCenter.getData(DataType.SYNC_BOOK);
        // The 147 parameters come from the SYNC_BOOK store. They are built after the reply has
        // been stored and the two bus events posted.
        Map<String, String> book147Params = bookSyncAction.getSync147Params(syncBookData);
        RequestCallback bookShelf147Handler = bookSyncAction.getBookShelf147Handler(true);
        bookSyncAction.mIydApp.getSettingsManager().get(ApiUrls.URL, EventCode.class,
                EventCode.REQUEST_TAG, book147Params, bookShelf147Handler);

        if (manualSync) {
            ToastUtil.showShortToast(bookSyncAction.mIydApp, bookSyncAction.mIydApp
                    .getString(R.string.str_sync));
            // The sound plays only when the ringer is in normal mode, so silent or vibrate
            // settings get the toast alone.
            if (SoundUtils.isRingerNormal(bookSyncAction.mIydApp)) {
                SoundUtils.playSynchroSound(bookSyncAction.mIydApp);
            }

            EventTracker.trackClassEventDefault(VenusActivity.class, "sync", "manual.sync", "Build", "");
        } else {
            EventTracker.trackClassEventDefault(VenusActivity.class, "sync", "autosync", "Build", "");
        }
    }
}
