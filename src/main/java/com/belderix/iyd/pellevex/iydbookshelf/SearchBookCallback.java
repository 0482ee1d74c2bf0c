/*
 * Completes a server book search. Every path (failure, success or unparsable JSON) posts a new
 * SearchEvent with the request's activityClass and the shared results list. On success, each
 * string in the response's keywordList becomes a SearchData holding only a bookname, appended
 * after the entries the list already held.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import com.belderix.iydcore.event.g.SearchEvent;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchBookCallback extends RequestCallback {

    final SearchEvent event;
    /**
     * This is the caller's list, appended to in place and posted as is, so entries present before
     * the request stay first.
     */
    final List results;
    final GetSearchBookResultAction owner;

    SearchBookCallback(GetSearchBookResultAction owner, SearchEvent event, List list) {
        this.owner = owner;
        this.event = event;
        this.results = list;
    }

    @Override
    public void onFailure(int statusCode, String responseString, Throwable throwable) {
        IydLog.i("searchBook", "search server book fail:" + statusCode);
        owner.mEventBus.post(new SearchEvent(event.activityClass, results));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseString) {
        try {
            IydLog.i("searchBook", "search server book result:" + responseString);
            JSONObject result = new JSONObject(responseString);
            // A response with no "keywordList" array throws, and the catch below then posts the
            // results gathered so far.
            JSONArray booklist = result
                    .getJSONArray("keywordList");
            // Entries are gathered here and added only after the whole array is read, so a
            // JSONException partway through leaves results unchanged.
            List<SearchData> searchList = new ArrayList<SearchData>();
            if (booklist.length() > 0) {
                for (int i = 0; i < booklist.length(); i++) {
                    SearchData searchData = new SearchData();
                    // For example, keywordList ["A","B"] adds two entries whose booknames are A
                    // and B, in array order.
                    searchData.bookname = booklist.getString(i);
                    searchList.add(searchData);
                }
            }
            if (searchList.size() > 0) {
                results.addAll(searchList);
            }

            owner.mEventBus.post(new SearchEvent(event.activityClass, results));
        } catch (JSONException e) {
            e.printStackTrace();
            owner.mEventBus.post(new SearchEvent(event.activityClass, results));
        }
    }
}
