/*
 * Sends a free-read award notification for a book chapter. A ChapterBundleEvent request with both
 * a resource id (category) and a chapter id becomes an uncached GET with query parameters. A
 * request missing either is answered at once with a failed ChapterBundleEvent. The stored book, if
 * there is one, adds its file extension as packageType, and BookShareNotifyHandler gets the reply
 * together with the original event and its eventName.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.ChapterBundleEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iyddata.data.DataType;

import java.util.HashMap;
import java.util.Map;

public class BookShareNotifyAction extends BaseAction {

    public BookShareNotifyAction(Context application) {
        super(application);
    }

    public void onEventBackgroundThread(ChapterBundleEvent event) {
        if (!event.isRequest()) {
            return;
        }

        if (TextUtils.isEmpty(event.category) || TextUtils.isEmpty(event.chapterId)) {
            // The failure echoes the category, chapter id and bundle back so listeners can match
            // it to their request.
            ChapterBundleEvent bookShareEvent = new ChapterBundleEvent(false, event.category, event.chapterId, "", event.bundle);
            mEventBus.post(bookShareEvent);
            return;
        }

        // The bundle is dereferenced here, so it must be non-null for any request that passes the
        // id check.
        String eventName = event.bundle.getString("eventName");

        Map<String, String> params = new HashMap<String, String>();
        params.put("section", SubchapterOrderDialog.MULTIPLE_ORDER_BUY_ONE_CHAPTER);
        params.put("resourceId", event.category);
        params.put("chapterId", event.chapterId);
        params.put("containCurrent", "true");
        // The SDK level goes out as a decimal string, e.g. level 30 becomes "30".
        params.put("os_version", "" + Build.VERSION.SDK_INT);

        String packageType = "";
        // The category is also used as the local book id for this lookup.
        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(event.category));
        if (book != null) {
            packageType = FileUtil.getFileExtension(book.getFilePath());
        }

        // A book that is not stored locally, or a path without an extension, leaves packageType
        // out of the request entirely.
        if (!TextUtils.isEmpty(packageType)) {
            params.put("packageType", packageType);
        }

        // The request tag appends the category to the class name, so requests for different books
        // get different tags.
        mIydApp.getSettingsManager().getWithoutCache(ApiUrls.freeReadAwardNotifyUrl, BookShareNotifyAction.class, BookShareNotifyAction.class.getSimpleName() + event.category, params, new BookShareNotifyHandler(this, event, eventName));
    }
}
