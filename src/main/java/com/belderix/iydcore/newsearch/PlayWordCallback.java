/*
 * Handles the keyword-extend response. It first saves the raw body under the play-word pref key.
 * It then turns each element of the "keywordextend" array into a SearchData (keyword, type, url)
 * and appends it to the results list. Finally it publishes that list through
 * SearchManager.setPlayWords and passes it to the optional callback.
 */
package com.belderix.iydcore.newsearch;

import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PlayWordCallback extends RequestCallback {

    final IydBaseActivity activity;
    /**
     * The same list loadPlayWords already returned to its caller, so items added here also appear
     * in the caller's list.
     */
    final List results;
    final SearchResultCallback callback;

    PlayWordCallback(IydBaseActivity activity, List results, SearchResultCallback callback) {
        super();
        this.activity = activity;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String body) {
        try {
            // Parsed before anything is stored, so a body that is not a JSON object leaves the
            // saved pref unchanged.
            JSONObject jsonObject = new JSONObject(body);
            if (!TextUtils.isEmpty(Prefs.getString(SPKey.SEARCH_PLAY_WORD, ""))) {
                Prefs.clearPrefs(activity, String.valueOf(SPKey.SEARCH_PLAY_WORD));
            }
            Prefs.putString(SPKey.SEARCH_PLAY_WORD, body);
            // A missing array or field throws after the body is already saved; items parsed before
            // the error stay in results, but setPlayWords and the callback are skipped.
            JSONArray array = jsonObject.getJSONArray("keywordextend");
            for (int i = 0; i < array.length(); i++) {
                SearchData data = new SearchData();
                JSONObject playWordObject = array.getJSONObject(i);
                data.bookname = playWordObject.getString("keyword");
                data.type = playWordObject.getString("type");
                data.url = playWordObject.getString("url");
                results.add(data);
                IydLog.d("xxll", "data.toString()==" + data.toString());
            }
            SearchManager.setPlayWords(results);
            if (callback != null) {
                callback.onResult(results);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: results stays empty and the callback is never called.
     */
    @Override
    public void onFailure(int statusCode, String body, Throwable error) {

    }
}
