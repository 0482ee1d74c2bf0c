/*
 * Answers a status query for one stored book. On a request it looks the book up by id and reports
 * whether its ExtLongA equals 0. The answer goes out as a UrlDataEvent built from the caller's
 * callback name and URL.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.bookcity.CollectBookStatusEvent;
import com.belderix.iydcore.event.d.UrlDataEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

public class CollectBookStatusAction extends BaseAction {

    public CollectBookStatusAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CollectBookStatusEvent event) {
        if (event.isRequest()) {
            try {
                Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(event.getBookId()));
                Long extLongA = book.getExtLongA();
                // Only an ExtLongA of exactly 0 gives true; null or any other value gives false.
                boolean isCollect = extLongA != null && extLongA.equals(new Long(0L));
                // The result becomes a call string: callback "cb" with true gives cb("true"). It
                // travels in the event's title field.
                String message = event.getCallback() + "(\"" + isCollect + "\")";
                String url = event.getUrl();
                UrlDataEvent urlDataEvent = new UrlDataEvent();
                urlDataEvent.setTitle(message);
                urlDataEvent.setUrl(url);
                mEventBus.post(urlDataEvent);

            } catch (Exception e) {
                // Any exception in the lookup or the post is only printed, and no reply event is
                // posted.
                e.printStackTrace();
            }
        }
    }

}
