/*
 * Receives the collection list reply: a failure posts the fragment's MSG_LOAD_FAILED to its
 * handler, which toasts and closes the loading dialog, while a success logs the body and hands it
 * to parseCollectionList.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class CollectionHttpCallback extends RequestCallback {

    private final BookListCollectionFragment fragment;

    CollectionHttpCallback(BookListCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int resultCode, String result, Throwable t) {
        fragment.handler.sendEmptyMessage(this.fragment.MSG_LOAD_FAILED);
    }

    @Override
    public void onSuccess(int code, Headers response, String responseMsg) {
        IydLog.e("--collection", responseMsg);
        fragment.parseCollectionList(responseMsg);
    }
}
