package com.belderix.iyd.pellevex.reader;

import android.os.Bundle;

import com.belderix.iydcore.event.d.GetNetChapterListEvent;
import com.belderix.iydtools.book.BookChapters;
import com.belderix.iydtools.book.ChapterInfo;
import com.belderix.iydtools.chapter.ChapterListCache;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * Reply to GetNetChapterListAction's chapter request. A full request (isFree) replaces the list;
 * otherwise the server sent only the chapters after the last cached one, which are appended to
 * the cached list. The reply is marked saveData so the catalogue screen writes it back, and the
 * list's check codes are stored. When the request fails the cached list is posted as it is, or a
 * failure when there is none.
 */
class UserIdParser extends RequestCallback {

    final GetNetChapterListAction action;
    final GetNetChapterListEvent event;
    final boolean isFinish;
    final ChapterListCache cache;
    final String bookId;
    final BookChapters cached;
    final boolean isFree;
    final String[] checkCodes;

    UserIdParser(GetNetChapterListAction action, GetNetChapterListEvent event, boolean isFinish,
                 ChapterListCache cache, String bookId, BookChapters cached, boolean isFree, String[] checkCodes) {
        this.action = action;
        this.event = event;
        this.isFinish = isFinish;
        this.cache = cache;
        this.bookId = bookId;
        this.cached = cached;
        this.isFree = isFree;
        this.checkCodes = checkCodes;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String body) {
        action.printTime("getNetCatalogData 333333");
        List<ChapterInfo> netList = action.getChapterListFromNetData(body);
        List<ChapterInfo> list = new ArrayList<ChapterInfo>();
        if (!isFree && cached.chapterList != null) {
            list.addAll(cached.chapterList);
        }
        list.addAll(netList);
        IydLog.i("GetNetChapterList", "net chapters=" + netList.size() + " total=" + list.size());
        Bundle bundle = action.getBundle(event);
        bundle.putBoolean("isFinish", isFinish);
        bundle.putLong("lastModify", System.currentTimeMillis());
        bundle.putBoolean("saveData", true);
        if (checkCodes != null) {
            HideViewTouchListener.saveCheckCode(bookId, checkCodes[0], checkCodes[1]);
        }
        action.sendChapterListEvent(bookId, list, bundle);
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        Bundle bundle = action.getBundle(event);
        if (cached.chapterList != null && cached.chapterList.size() > 0) {
            bundle.putBoolean("isFinish", isFinish);
            bundle.putLong("lastModify", cache.lastModified);
            bundle.putBoolean("saveData", false);
            action.sendChapterListEvent(bookId, cached.chapterList, bundle);
        } else {
            GetNetChapterListEvent failed = new GetNetChapterListEvent(bookId, bundle);
            failed.tag = 2;
            action.mEventBus.post(failed);
        }
    }
}
