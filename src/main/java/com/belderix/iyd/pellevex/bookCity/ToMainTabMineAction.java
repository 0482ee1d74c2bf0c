/*
 * Answers a mine-tab request on a background thread. It counts all records in the BOOK data set
 * and posts a new ToMainTabMineEvent carrying that count.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.bookcity.ToMainTabMineEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

public class ToMainTabMineAction extends BaseAction {

    public ToMainTabMineAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ToMainTabMineEvent event) {
        if (!event.isRequest()) {
            return;
        }

        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        // queryAllDataCount supplies the total, with no filtering applied here.
        long bookcount = bookData.queryAllDataCount();
        ToMainTabMineEvent bookFeeCountEvent = new ToMainTabMineEvent(bookcount);
        mEventBus.post(bookFeeCountEvent);
    }

}
