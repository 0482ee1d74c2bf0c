/*
 * Answers a GetNetChapterCacheListEvent request from disk only. It reads the book's cached
 * chapterList file under the app root and parses it. It then posts the chapters back in a reply
 * event whose bundle carries the file's modification time.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.d.GetNetChapterCacheListEvent;
import com.belderix.iydtools.book.BookChapterJson;
import com.belderix.iydtools.book.BookChapters;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

public class GetNetChapterCacheListAction extends BaseAction {
    public GetNetChapterCacheListAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(GetNetChapterCacheListEvent event) {
        if (event.isRequest()) {
            IydLog.i("GetNetChapterCa", "onEventBackgroundThread GetNetChapterCacheListEvent event.bookId=" + event.bookId);
            // Requests with an empty or null bookId get no reply at all.
            if (!TextUtils.isEmpty(event.bookId)) {
                String path = StoragePaths.getAppRoot() + ".book" + File.separator + event.bookId + File.separator + "chapterList";
                File f = new File(path);
                String content = null;
                // Stays 0 when the file is missing or reading throws, so a receiver sees
                // lastModify 0 for an absent cache.
                long lastModify = 0;
                try {
                    if (f.exists()) {
                        lastModify = f.lastModified();
                        content = FileUtil.readFileToString(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // content is still null here when the file was missing or reading failed.
                BookChapters result = BookChapterJson.parseBook(content);
                Bundle bundle = new Bundle();
                bundle.putLong("lastModify", lastModify);

                GetNetChapterCacheListEvent reply = new GetNetChapterCacheListEvent(event.bookId, result.chapterList, bundle);
                mEventBus.post(reply);
            }
        }

    }
}
