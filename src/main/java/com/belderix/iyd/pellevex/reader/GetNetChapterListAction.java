/*
 * Answers a chapter-list request for one book by combining the cached chapterList file with the
 * server. The handler reads the cache and any stored check codes, then asks the server for the
 * current check codes. update then picks one of three paths: post the cache, fetch only chapters
 * after the cached ones, or fetch the full list. Offline, update is called at once with 0.
 * getNetCatalogData builds the list request, or posts the cache when offline or when a request of
 * the same type name is already running. Results go out as GetNetChapterListEvent replies whose
 * bundle carries isFinish, lastModify and saveData.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.d.GetNetChapterListEvent;
import com.belderix.iydcore.event.reader.BookCacheEvent;
import com.belderix.iydtools.chapter.ChapterListCache;
import com.belderix.iydtools.book.BookChapterJson;
import com.belderix.iydtools.book.BookChapters;
import com.belderix.iydtools.book.ChapterInfo;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.DateUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNetChapterListAction extends BaseAction {
    public GetNetChapterListAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(GetNetChapterListEvent event) {
        if (event.isRequest()) {
            printTime("onEventBackgroundThread 11111");
            IydLog.i("GetNetChapterList", "onEventBackgroundThread GetNetChapterListEvent event.bookId=" + event.bookId);
            if (!TextUtils.isEmpty(event.bookId)) {
                // The cache is read once, and this same object is passed through every later step,
                // so fallback posts and the incremental request work from the same data.
                ChapterListCache cache = getChapterDataFromFile(event.bookId);
                String[] codeList = getLocalChapterCheckCode(event.bookId);
                // Without a stored check-code file, both local codes are sent on as empty strings.
                if (codeList == null) {
                    getNetChapterCheckCode(event.bookId, event, cache, "", "");
                } else {
                    getNetChapterCheckCode(event.bookId, event, cache, codeList[0], codeList[1]);
                }

            }
        }
    }

    final void printTime(String msg) {
        IydLog.i("GetNetChapter", msg + "time=" + System.currentTimeMillis());
    }

    /**
     * isFree selects a full download (true) or only chapters after the last cached one (false);
     * isFinish is passed through into the reply bundle; checkCodes, when given, are stored once the
     * list has come.
     */
    private void getNetCatalogData(String bookId, boolean isFree, boolean isFinish, ChapterListCache cache, GetNetChapterListEvent event, String[] checkCodes) {
        printTime("getNetCatalogData 111111");
        IydLog.i("GetNetChapterList", "getNetCatalogData  11111");
        // This type name is what the isRequesting check keys on, so a second catalog request for
        // the same book while one is running falls to the cache branch.
        String typeName = "GET_CHAPTER_" + bookId;

        BookChapters result = BookChapterJson.parseBook(cache.content);

        printTime("getNetCatalogData 222222");
        if (NetworkUtils.isNetworkAvailable(mIydApp) && !mIydApp.getSettingsManager().isRequesting(typeName)) {
            IydLog.i("GetNetChapterList", "getNetCatalogData  2222222");
            Map<String, String> params = new HashMap<String, String>();
            params.put("resourceId", bookId);
            if (!isFree) {
                IydLog.i("GetNetChapterList", "getNetCatalogData  22222221111111");
                String lastChapterId = null;

                // In incremental mode the id of the last cached chapter is sent, so only newer
                // chapters are asked for; for example, cached ids a1, a2, a3 give chapterId=a3.
                // With an empty cache no chapterId is sent, so the request covers the whole list.
                if (result.chapterList != null && result.chapterList.size() > 0) {
                    IydLog.i("GetNetChapterList", "getNetCatalogData  222222233333333333");
                    lastChapterId = result.chapterList.get(result.chapterList.size() - 1).chapterId;
                }

                if (!TextUtils.isEmpty(lastChapterId)) {
                    IydLog.i("GetNetChapterList", "getNetCatalogData  2222222444444444");
                    params.put("chapterId", lastChapterId);
                }
            }
            // The response goes to UserIdParser, which is given the parsed cache, the mode flag,
            // isFinish and the check codes.
            mIydApp.getSettingsManager().get(ApiUrls.bookChaptersUrl,
                    BookCacheEvent.class,
                    typeName,
                    params,
                    new UserIdParser(
                            this, event, isFinish, cache, bookId, result, isFree, checkCodes));

        } else {
            IydLog.i("GetNetChapterList", "getNetCatalogData  88888");
            // No network, or the same request is already in flight: the cached list is posted with
            // saveData false and the cache file's time as lastModify.
            Bundle bundle = getBundle(event);
            bundle.putBoolean("isFinish", isFinish);
            bundle.putLong("lastModify", cache.lastModified);
            bundle.putBoolean("saveData", false);
            sendChapterListEvent(bookId, result.chapterList, bundle);
        }
    }

    /**
     * Never returns null; when the file is missing or reading throws, the cache fields are left as
     * the new object sets them.
     */
    private ChapterListCache getChapterDataFromFile(String bookId) {
        String path = StoragePaths.getAppRoot() + ".book" + File.separator + bookId + File.separator + "chapterList";
        ChapterListCache cache = new ChapterListCache();
        File f = new File(path);
        try {
            if (f.exists()) {
                cache.lastModified = f.lastModified();
                cache.content = FileUtil.readFileToString(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cache;
    }

    /**
     * Returns the all and pack codes, in that order, from the chapterCheckCode JSON. It returns
     * null when the file is absent, or when the JSON is invalid or lacks either key.
     */
    private String[] getLocalChapterCheckCode(String bookId) {
        String path = StoragePaths.getAppRoot() + ".book" + File.separator + bookId + File.separator + "chapterCheckCode";
        File file = new File(path);
        if (file.exists()) {
            try {
                String content = FileUtil.readFileToString(path);
                JSONObject jsonObject = new JSONObject(content);
                return new String[]{jsonObject.getString("allChapterCheckCode"), jsonObject.getString("packChapterCheckCode")};
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Asks the server for check codes, sending the last cached chapter id as lastChapterId when
     * the cache has chapters. Offline, it goes straight to update(0), which posts the cache
     * without any request.
     */
    private void getNetChapterCheckCode(String bookId, GetNetChapterListEvent event, ChapterListCache cache, String localAllCheckCode, String localPackCheckCode) {
        String typeName = "GET_CHAPTER_CHECKCODE" + bookId;
        if (NetworkUtils.isNetworkAvailable(mIydApp)) {
            IydLog.i("GetNetChapterCheckCode", "getNetCatalogData  2222222");
            Map<String, String> params = new HashMap<String, String>();
            params.put("resourceId", bookId);
            BookChapters result = BookChapterJson.parseBook(cache.content);
            if (result.chapterList != null && result.chapterList.size() > 0) {
                params.put("lastChapterId", result.chapterList.get(result.chapterList.size() - 1).chapterId);
            }

            // HideViewTouchListener receives the pack code before the all code in its argument
            // order.
            mIydApp.getSettingsManager().get(ApiUrls.chapterCheckUrl,
                    BookCacheEvent.class,
                    typeName,
                    params,
                    new HideViewTouchListener(this, event, cache, localPackCheckCode, localAllCheckCode, bookId));
        } else {
            update(0, event, cache, null);
        }
    }

    /**
     * Reuses the request's bundle when present, so keys the requester set travel back in the
     * reply, and the puts made by callers change that same bundle object.
     */
    final Bundle getBundle(GetNetChapterListEvent event) {
        return event.bundle == null ? new Bundle() : event.bundle;
    }

    final void sendChapterListEvent(String bookId, List<ChapterInfo> list, Bundle bundle) {
        GetNetChapterListEvent event = new GetNetChapterListEvent(bookId, list, bundle);
        mEventBus.post(event);
    }

    /**
     * Maps each element of the response's chapter array to a ChapterInfo marked not local. A
     * missing array, invalid JSON or a non-object element throws inside the try, so the chapters
     * parsed before that point are returned; the result is never null.
     */
    final List<ChapterInfo> getChapterListFromNetData(String result) {
        List<ChapterInfo> list = new ArrayList<ChapterInfo>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.optJSONArray("chapter");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                ChapterInfo chapter = new ChapterInfo();
                chapter.chapterId = obj.optString("cId");
                chapter.chapterName = obj.optString("cName");
                chapter.cdate = obj.optString("cdate");
                chapter.content = obj.optString("content");
                chapter.isFree = obj.optInt("isFree");
                chapter.labId = obj.optString("labid");
                chapter.order = obj.optInt("order");
                chapter.packOrder = obj.optInt("packOrder");
                chapter.price = obj.optString("price");
                chapter.isLocal = false;
                list.add(chapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * i selects the path: 0 posts the cached list, 2 requests chapters after the cached ones,
     * anything else requests the full list. checkCodes are the server's codes for the list asked for.
     */
    final void update(int i, GetNetChapterListEvent event, ChapterListCache cache, String[] checkCodes) {
        // This local holds the request bundle's isFinish flag (false without a bundle) and is
        // forwarded as the isFinish argument, not as the isFree mode.
        boolean isFree = false;
        if (event.bundle != null) {
            isFree = event.bundle.getBoolean("isFinish");
        }

        // Path 0 needs no network: the cached list is posted as is, with saveData false and no
        // lastModify key added.
        if (i == 0) {
            printTime("onEventBackgroundThread 444444444");
            BookChapters result = BookChapterJson.parseBook(cache.content);
            printTime("onEventBackgroundThread 777777");
            Bundle bundle = getBundle(event);
            bundle.putBoolean("isFinish", isFree);
            bundle.putBoolean("saveData", false);
            sendChapterListEvent(event.bookId, result.chapterList, bundle);
        } else if (i == 2) {
            printTime("onEventBackgroundThread 55555555");
            getNetCatalogData(event.bookId, false, isFree, cache, event, checkCodes);
        } else {
            printTime("onEventBackgroundThread 666666");
            getNetCatalogData(event.bookId, true, isFree, cache, event, checkCodes);
        }
    }

    /**
     * Worked cases: a cache written today whose JSON has isFinish true, with isFree true, gives 0;
     * the same cache with isFree false gives 2. A cache from an earlier day, empty content or JSON
     * that fails to parse gives 1.
     */
    private int getUpdateType(boolean isFree, ChapterListCache cache) {
        int updateType = 1; // 0: use the cached list, 2: request chapters after the cached ones, 1: request the full list
        if (cache != null && !TextUtils.isEmpty(cache.content)) {
            if (DateUtils.isSameDate(cache.lastModified, System.currentTimeMillis())) {
                try {
                    JSONObject obj = new JSONObject(cache.content);
                    boolean isBookFinish = obj.optBoolean("isFinish");
                    if (isBookFinish && isFree) {
                        updateType = 0;
                    } else {
                        updateType = 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return updateType;
    }
}
