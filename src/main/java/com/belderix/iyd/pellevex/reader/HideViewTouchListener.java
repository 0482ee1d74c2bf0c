package com.belderix.iyd.pellevex.reader;

import android.text.TextUtils;

import com.belderix.iydcore.event.d.GetNetChapterListEvent;
import com.belderix.iydtools.chapter.ChapterListCache;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

import org.json.JSONObject;

import okhttp3.Headers;

/**
 * Reply to the chapter check-code request of GetNetChapterListAction. The server's two codes are
 * compared with the ones stored beside the cached list: the same all-chapters code keeps the
 * cache (update 0), the same pack code asks only for the chapters after the cached ones
 * (update 2), anything else asks for the whole list (update 1). New codes are stored for the next
 * comparison once the list they describe has come (UserIdParser), or at once when the cache is kept.
 * Without an answer the cache is used when there is one.
 */
class HideViewTouchListener extends RequestCallback {

    final GetNetChapterListAction action;
    final GetNetChapterListEvent event;
    final ChapterListCache cache;
    final String localPackCheckCode;
    final String localAllCheckCode;
    final String bookId;

    HideViewTouchListener(GetNetChapterListAction action, GetNetChapterListEvent event, ChapterListCache cache,
                          String localPackCheckCode, String localAllCheckCode, String bookId) {
        this.action = action;
        this.event = event;
        this.cache = cache;
        this.localPackCheckCode = localPackCheckCode;
        this.localAllCheckCode = localAllCheckCode;
        this.bookId = bookId;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String body) {
        action.printTime("getNetChapterCheckCode success");
        boolean hasCache = !TextUtils.isEmpty(cache.content);
        String allCheckCode = null;
        String packCheckCode = null;
        try {
            JSONObject json = new JSONObject(body);
            allCheckCode = json.optString("allChapterCheckCode");
            packCheckCode = json.optString("packChapterCheckCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(allCheckCode) && TextUtils.isEmpty(packCheckCode)) {
            action.update(hasCache ? 0 : 1, event, cache, null);
            return;
        }
        int type;
        if (hasCache && !TextUtils.isEmpty(allCheckCode) && allCheckCode.equals(localAllCheckCode)) {
            type = 0;
        } else if (hasCache && !TextUtils.isEmpty(packCheckCode) && packCheckCode.equals(localPackCheckCode)) {
            type = 2;
        } else {
            type = 1;
        }
        IydLog.i("GetNetChapterCheckCode", "update type=" + type);
        if (type == 0) {
            saveCheckCode(bookId, allCheckCode, packCheckCode);
        }
        action.update(type, event, cache, new String[]{allCheckCode, packCheckCode});
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        action.update(TextUtils.isEmpty(cache.content) ? 1 : 0, event, cache, null);
    }

    static void saveCheckCode(String bookId, String allCheckCode, String packCheckCode) {
        String path = StoragePaths.getAppRoot() + ".book" + File.separator + bookId + File.separator + "chapterCheckCode";
        try {
            JSONObject json = new JSONObject();
            json.put("allChapterCheckCode", allCheckCode);
            json.put("packChapterCheckCode", packCheckCode);
            FileUtil.createParentDirs(path);
            FileUtil.writeStringToFile(json.toString(), path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
