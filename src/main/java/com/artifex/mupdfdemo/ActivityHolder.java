/*
 * Handles the server reply to the comment-count request. On success it stores the count on the
 * activity and posts a CommentNumUpdater to the UI thread. On failure it posts a CommentNumHider
 * instead.
 */
package com.artifex.mupdfdemo;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityHolder extends RequestCallback {
    final MuPDFActivity activity;

    ActivityHolder(MuPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String responseMsg) {
        Log.e("--comment", responseMsg);
        // An empty or null body is ignored. A body that is not JSON, or that lacks
        // data.discussioin_info, is caught as a JSONException and leaves the count unchanged. A
        // missing CountComments gives an empty string rather than an error.
        if (!TextUtils.isEmpty(responseMsg)) {
            try {
                JSONObject dataObj = (new JSONObject(responseMsg)).getJSONObject("data");
                JSONObject commentObj = dataObj.getJSONObject("discussioin_info");
                this.activity.commentNum = commentObj.optString("CountComments");
                // The view change is posted through runOnUiThread instead of being done here.
                this.activity.runOnUiThread(new CommentNumUpdater(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(int statusCode, String responseMsg, Throwable error) {
        Log.e("--statusCode", statusCode + "+++" + responseMsg);
        this.activity.runOnUiThread(new CommentNumHider(this));
    }
}
