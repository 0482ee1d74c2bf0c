/*
 * Receives the reply to the fragment's booklist load. A failure becomes the fragment's
 * MSG_LOAD_FAILED handler message, and a success hands the raw JSON text to parseBookLists.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class BookListLoadCallback extends RequestCallback {
    final BookListPublishFragment fragment;

    BookListLoadCallback(BookListPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        fragment.handler.sendEmptyMessage(fragment.MSG_LOAD_FAILED);
    }

    @Override
    public void onSuccess(int i, Headers response, String s) {
        Log.e("--booklistjson", s);
        fragment.parseBookLists(s);
    }
}
