/*
 * onSuccess turns both reply shapes into one JSONArray, maps each object element to a NoticeData
 * and passes the whole list to GetNoticeAction.handlerNotice in a single call; every failure path
 * only logs.
 */
package com.belderix.iyd.pellevex.app;

import android.text.TextUtils;

import com.belderix.iydcore.notice.NoticeData;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Headers;

/**
 * Notice list reply: a JSON array of {position, info}, either as the body itself or under the
 * reply's "data" or "result" field. The parsed notices are handed to the action to store; a
 * failed request leaves the stored notices as they are.
 */
class NoticeCallback extends RequestCallback {

    final GetNoticeAction action;

    NoticeCallback(GetNoticeAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            JSONArray array;
            String trimmed = body.trim();
            // The body is trimmed so that leading whitespace does not hide an array reply; data is
            // preferred over result when both are present.
            if (trimmed.startsWith("[")) {
                array = new JSONArray(trimmed);
            } else {
                JSONObject json = new JSONObject(trimmed);
                array = json.optJSONArray("data");
                if (array == null) {
                    array = json.optJSONArray("result");
                }
            }
            // An object reply with neither array key stops here, and the action is not called.
            if (array == null) {
                return;
            }
            List<NoticeData> list = new ArrayList<NoticeData>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Elements that are not objects are skipped, and a missing position or info
                // becomes an empty string. An empty array still hands an empty list to the action.
                if (item == null) {
                    continue;
                }
                NoticeData data = new NoticeData();
                data.position = item.optString("position");
                data.info = item.optString("info");
                list.add(data);
            }
            action.handlerNotice(list);
        } catch (Exception e) {
            IydLog.e("GetNoticeAction", "notice parse failed: " + e);
        }
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        IydLog.i("GetNoticeAction", "notice request failed: " + reasonPhrase);
    }
}
