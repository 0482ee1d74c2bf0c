/*
 * Handles the cancel-collection reply by logging only: the failure result or the success body goes
 * to IydLog, and nothing in the fragment changes here.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class CollectionLogCallback extends RequestCallback {

    private final BookListCollectionFragment fragment;

    CollectionLogCallback(BookListCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int resultCode, String result, Throwable t) {
        IydLog.e("--colle1", result);
    }

    @Override
    public void onSuccess(int code, Headers response, String responseMsg) {
        IydLog.e("--colle", responseMsg);
    }
}
