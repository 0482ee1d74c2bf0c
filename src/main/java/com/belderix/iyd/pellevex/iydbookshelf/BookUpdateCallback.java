/*
 * Hands a successful response body to the owner's setBookUpdate. Only when that returns a count
 * above 0 does it show a toast with the count between two resource strings and post a
 * ShelfCancelEvent. Failures are ignored.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import com.belderix.iyd.R;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class BookUpdateCallback extends RequestCallback {

    final PushBookUpDateAction owner;

    BookUpdateCallback(PushBookUpDateAction owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int arg0, String arg1, Throwable arg2) {
    }

    @Override
    public void onSuccess(int statusCode, Headers response,
                  String responseString) {
        // For example, a result of 3 gives the toast text "<first string> 3 <second string>", with
        // single spaces around the number.
        int bookUpdateNum = owner.setBookUpdate(responseString);
        if (bookUpdateNum > 0) {
            ToastUtil.showShortToast(
                    owner.mIydApp,
                    owner.mIydApp.getResources().getString(
                            R.string.str_main_update_book_num1)
                            + " "
                            + bookUpdateNum
                            + " "
                            + owner.mIydApp.getResources().getString(
                            R.string.str_main_update_book_num2));
            owner.mEventBus.post(new ShelfCancelEvent());
        }

    }
}
