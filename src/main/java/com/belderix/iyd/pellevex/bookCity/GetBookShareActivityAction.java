/*
 * Asks the server whether a book has a share activity. It sends the book id, the platform SDK
 * level and, when the book is on the shelf, the extension of its local file. An empty id is
 * answered at once with a negative event, so the requester still gets a reply.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.bookcity.GetBookShareActivityEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;

public class GetBookShareActivityAction extends BaseAction {

    public GetBookShareActivityAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBookShareActivityEvent event) {
        if (event.isRequest()) {
            if (TextUtils.isEmpty(event.bookId)) {
                // The negative event has no data, so listeners can tell an empty-id request from a
                // real server answer.
                GetBookShareActivityEvent shareBookEvent = new GetBookShareActivityEvent(false, null);
                mEventBus.post(shareBookEvent);
            } else {
                IydLog.e("GBSAA", "bookId=" + event.bookId);

                Map<String, String> parames = new HashMap<>();
                parames.put("resourceId", event.bookId);
                parames.put("os_version", "" + Build.VERSION.SDK_INT);
                // The lookup is by server book id. A book that is not on the shelf, or a file path
                // with no extension, leaves out the packageType parameter.
                Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(event.bookId));
                String fileExtension = "";
                if (book != null) {
                    fileExtension = FileUtil.getFileExtension(book.getFilePath());
                }
                if (!TextUtils.isEmpty(fileExtension)) {
                    parames.put("packageType", fileExtension);
                }
                // The request tag is the class name plus the book id, so requests for different
                // books get different tags.
                mIydApp.getSettingsManager().get(ApiUrls.freeReadShareQueryUrl, GetBookShareActivityAction.class,
                        GetBookShareActivityAction.class.getSimpleName() + event.bookId, parames, new GetBookShareActivityCallback(this));

            }

        }
    }
}
