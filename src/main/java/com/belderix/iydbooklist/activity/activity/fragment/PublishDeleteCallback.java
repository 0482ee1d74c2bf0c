/*
 * Handles the delete-published-list reply by logging only: the failure result or success body goes
 * to IydLog, and the fragment's list and count are left as the confirm listener set them.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class PublishDeleteCallback extends RequestCallback {

    private final BookListPublishFragment fragment;

    PublishDeleteCallback(BookListPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int resultCode, String result, Throwable t) {
        IydLog.e("--publish1", result);
    }

    @Override
    public void onSuccess(int code, Headers response, String responseMsg) {
        IydLog.e("--publish", responseMsg);
    }
}
