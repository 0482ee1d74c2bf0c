/*
 * Turns a tap on a book row into an open-URL request: it reads the book id of the adapter item at
 * the tapped position, appends it to the book info base URL, and posts a BookUrlOpenEvent on the
 * activity's event bus.
 */
package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydpay.recharge.model.VipBookInfo;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeVipResultActivity activity;

    BookItemClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The cast requires every adapter item to be a VipBookInfo; position indexes the adapter
        // directly.
        String bookId = ((VipBookInfo) activity.vipBookAdapter.getItem(position)).bookId;
        IydLog.i("dbg0022996 RechargeVipResultActivity bookId:" + bookId
                + " position:" + position);

        String retUrl = ApiUrls.bookInfoUrl + bookId;
        activity.mEvent.post(new BookUrlOpenEvent(
                RechargeVipResultActivity.class, retUrl, getClass().getName()));
    }
}
