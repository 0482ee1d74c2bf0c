/*
 * Gathers every stored book whose ExtLongA is 20 and hands them to a BookImportEvent tagged with
 * this class, at most once per calendar day. A ClearEvent request compares the last clean time
 * kept in preferences with now. The new time is written only when a successful BookImportEvent
 * tagged with this class comes back, so a failed run is tried again on the next ClearEvent of the
 * same day.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.ClearEvent;
import com.belderix.iydcore.event.g.BookImportEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.DateUtils;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

public class DelAllPreBookAction extends BaseAction {

    public DelAllPreBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ClearEvent event) {
        if (event.isRequest()) {
        	IydLog.i("DAPBA", "DelAllPreBookAction 11111");
            // A stored 0 means no time was ever recorded, which leaves cleanFlag true so the first
            // request always runs.
            long cleanTime = Prefs.getLong(SPKey.CLEAN_PRE_BOOK_TIME, 0L);
            long currentTime = System.currentTimeMillis();
            boolean cleanFlag = true;
            if (cleanTime != 0) {
                cleanFlag = !DateUtils.isSameDate(cleanTime, currentTime);
            }
            IydLog.i("DAPBA", "DelAllPreBookAction cleanFlag=" + cleanFlag);
            if (cleanFlag) {
                // An empty result is still posted as an empty list.
                List<Book> aBookList = (List) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).queryDataByWhere(BookDao.Properties.ExtLongA.eq(new Long(20L)));
                mEventBus.post(new BookImportEvent(aBookList, true, DelAllPreBookAction.class));
            }
        }
    }

    public void onEventBackgroundThread(BookImportEvent event) {
        // DelPreBookAction also posts BookImportEvent with its own class, and this check keeps
        // such results from updating the clean time.
        if ((event.activityClass.equals(getClass())) && (event.isSuccess())) {
        	IydLog.i("DAPBA", "DelAllPreBookAction finish");
            Prefs.putLong(SPKey.CLEAN_PRE_BOOK_TIME, System.currentTimeMillis());
        }
    }
}
