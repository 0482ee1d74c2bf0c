/*
 * Logs the server's reply to a published-booklist delete request; neither path changes the
 * fragment, since the caller has already removed the item from the fragment's list before the
 * reply arrives.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class BookListDeleteCallback extends RequestCallback {
    final BookListPublishFragment fragment;

    BookListDeleteCallback(BookListPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        IydLog.e("--bookdetete", s);
    }

    @Override
    public void onSuccess(int i, Headers response, String s) {
        IydLog.e("--booklistdetete", s);
    }
}
