/*
 * Checks which of several books are member books. The ids are joined into one comma-separated
 * request. The reply fills a map from resource id to a member flag, and that map is passed to the
 * callback along with the request event.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.util.Log;

import com.belderix.iydcore.event.bookcity.IsMemberBookEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IsMemberBookAction extends BaseAction {
    public IsMemberBookAction(Context context) {
        super(context);
    }

    /**
     * Runs on the main thread, not in the background like the other actions here.
     */
    public void onEventMainThread(IsMemberBookEvent event) {
        if (!event.isRequest()) {
            return;
        }

        Map<String, Boolean> isMemberMap = new HashMap<String, Boolean>();
        String bookIds[] = event.bookIds;
        // A null or empty id list returns without posting anything, so no reply event is sent.
        if (bookIds == null || bookIds.length == 0) {
            return;
        }

        int length = bookIds.length;
        String bookIdStrings = "";
        // Joins the ids with commas between them: ["a","b","c"] becomes "a,b,c".
        for (int i = 0; i < length; i++) {
            String tempString = bookIds[i];
            if (i < length - 1)
                tempString += ",";
            bookIdStrings += tempString;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "205");
        params.put("resourceIds", bookIdStrings);
        if (NetworkUtils.isNetworkAvailable(mIydApp)) {
            mIydApp.getSettingsManager().get(ApiUrls.URL, IsMemberBookEvent.class,
                    "TAG_CHECK_MEMBER_BOOK", params, new IsMemberBookCallback(this, isMemberMap, event));
        } else {
            // Offline, the requester gets an empty map with its own tag, so "no network" looks the
            // same as "no member books".
            isMemberMap.clear();
            mEventBus.post(new IsMemberBookEvent(isMemberMap, event.tag));
        }
    }

    /**
     * Fills the map passed in. It is cleared first, so old results never mix with new ones. A
     * reply without "data" leaves it empty. If a later entry fails, the entries already added stay
     * in the map.
     */
    final void parseMemberBook(String resultStr, Map<String, Boolean> map) {
        Log.e("jdoe", "////" + resultStr);
        try {
            map.clear();
            JSONObject result = new JSONObject(resultStr);
            JSONArray bookArray = result.getJSONArray("data");
            if (bookArray != null && bookArray.length() != 0) {
                int length = bookArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject bookObject = bookArray.getJSONObject(i);
                    if (bookObject != null) {
                        map.put(bookObject.getString("resourceId"), bookObject.getBoolean("isMemberBook"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
