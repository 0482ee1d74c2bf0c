/*
 * Receives the comment-count response for the menu, stores the count on the fragment, and switches
 * to the UI thread to show the count view on success or hide it on failure.
 */
package com.belderix.iydreader.menu;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class CommentCountCallback extends RequestCallback {
    final MenuFragment fragment;

    CommentCountCallback(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseString) {
        Log.e("--readerdev", responseString);
        // An empty body or a missing reader activity leaves the count view as it is.
        if (!TextUtils.isEmpty(responseString) && this.fragment.readerActivity != null) {
            try {
                // optString gives an empty string when CountComments is absent, and
                // ShowCommentNumRunnable shows that as 0. A missing data or discussioin_info
                // object throws, and then only the stack trace is printed.
                this.fragment.commentNum = new JSONObject(responseString).getJSONObject("data").getJSONObject("discussioin_info").optString("CountComments");
                this.fragment.readerActivity.runOnUiThread(new ShowCommentNumRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString, Throwable throwable) {
        Log.e("--statusCode", statusCode + "+++" + responseString);
        if (this.fragment.readerActivity != null) {
            this.fragment.readerActivity.runOnUiThread(new HideCommentNumRunnable(this));
        }
    }
}
