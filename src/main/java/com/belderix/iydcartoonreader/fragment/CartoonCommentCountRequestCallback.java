/*
 * Handles the reply to a comment-count request for the menu fragment. On failure it posts a task
 * that hides the badge. On success it parses the JSON body, stores the count text in the
 * fragment's commentNum and posts a task that shows the badge. Both tasks go through
 * runOnUiThread, so the badge view is changed on the UI thread.
 */
package com.belderix.iydcartoonreader.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CartoonCommentCountRequestCallback extends RequestCallback {

    final CartoonMenuFragment fragment;

    CartoonCommentCountRequestCallback(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwableError) {
        fragment.readerActivity.runOnUiThread(new CartoonCommentBadgeHideTask(this));

    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String responseMessage) {
        Log.e("---yara", responseMessage);
        // A null or empty body is ignored, and the badge stays as it was.
        if (!TextUtils.isEmpty(responseMessage)) {
            try {
                JSONObject root = new JSONObject(responseMessage);
                JSONObject data = root.getJSONObject("data");
                JSONObject discussion_info = data.getJSONObject("discussioin_info");

                // An absent count gives an empty string, which the show task displays as "0".
                fragment.commentNum = discussion_info.optString("CountComments");

                fragment.readerActivity.runOnUiThread(new CartoonCommentBadgeShowTask(this));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
