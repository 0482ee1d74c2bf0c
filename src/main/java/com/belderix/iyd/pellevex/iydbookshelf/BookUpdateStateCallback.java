/*
 * Passes a successful response body to the owner's setBookUpdate and, when that returns a count
 * above 0, stores true under SPKey.HD_SHELF. This code never resets it to false, and failures are
 * ignored.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class BookUpdateStateCallback extends RequestCallback {

    final PushBookUpDateStateAction owner;

    BookUpdateStateCallback(PushBookUpDateStateAction owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int arg0, String arg1,
                  Throwable arg2) {
    }

    @Override
    public void onSuccess(int statusCode, Headers response,
                  String responseString) {
        int bookUpdateNum = owner.setBookUpdate(responseString);
        if (bookUpdateNum > 0) {
            Prefs.putBoolean(SPKey.HD_SHELF, true);
        }

    }
}
