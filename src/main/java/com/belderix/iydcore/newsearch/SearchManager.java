/*
 * Static helpers for the search screen. startSearch and openSearchUrl record the keyword in
 * history and then open the search page in CustomWebviewActivity. History lives in prefs as a JSON
 * array of one-entry maps (keyword to url), kept oldest first and capped at ten, and each change
 * is pushed to a single static HistoryListener. Play words are fetched from the keyword-extend URL
 * and held in a shared static list.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchManager {

    /**
     * Shared by all callers; replaced only when a non-empty list arrives, so a failed or empty
     * fetch keeps the previous words.
     */
    static List<SearchData> playWords = new ArrayList<SearchData>();
    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    static HistoryListener historyListener = null;

    public static void startSearch(Context ctx, String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
            if (TextUtils.isEmpty(keyword)) {
                // The cast requires ctx to be an IydBaseActivity; a keyword that is only
                // whitespace gets this toast instead of a search.
                ToastUtil.showShortToast(((IydBaseActivity) ctx).getApp(), ctx.getString(IydResources.StringIds.str_serarch_input));
            } else {
                String c2fBookstoreSearchUrl = ApiUrls.bookstoreSearchUrl;
                // The trimmed keyword is Base64-encoded without line breaks and then URL-encoded,
                // so characters such as '=' are safe to put in the query.
                String convert = ByteConverter.urlEncode(ByteConverter.encodeBase64(keyword, Base64.NO_WRAP));
                String url = c2fBookstoreSearchUrl + convert;
                // Saved before the activity starts, so history records the search even if the page
                // never loads.
                saveHistory(keyword, url);
                IydLog.d("xxll", "url==" + url);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSearch", true);
                bundle.putString("url", url);
                bundle.putString("searchKeyWord", keyword);
                intent.putExtras(bundle);
                intent.setClass(ctx, CustomWebviewActivity.class);
                ctx.startActivity(intent);
            }
        }
    }

    /**
     * Unlike startSearch, the keyword is neither trimmed nor checked for being empty before it is
     * saved and sent.
     */
    public static void openSearchUrl(Context ctx, String url, String keyWord) {
        saveHistory(keyWord, url);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isSearch", true);
        bundle.putString("searchKeyWord", keyWord);
        intent.putExtras(bundle);
        intent.setClass(ctx, CustomWebviewActivity.class);
        ctx.startActivity(intent);
    }

    public static String toJsonString(List<Map<String, String>> historys) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < historys.size(); i++) {
            Map<String, String> history = historys.get(i);
            Iterator<Map.Entry<String, String>> iter = history.entrySet().iterator();
            JSONObject object = new JSONObject();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                try {
                    // A put that fails is skipped silently, so that entry is stored without the
                    // failing key.
                    object.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                }
            }
            jsonArray.put(object);
        }
        return jsonArray.toString();
    }

    /**
     * Never returns null: malformed JSON yields the entries parsed before the error, possibly
     * none.
     */
    public static List<Map<String, String>> parseHistoryJson(String string) {
        List<Map<String, String>> historys = new ArrayList<Map<String, String>>();
        try {
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String, String> history = new HashMap<String, String>();
                JSONArray array = jsonObject.names();
                if (array != null) {
                    for (int j = 0; j < array.length(); j++) {
                        String key = array.getString(j);
                        String value = jsonObject.getString(key);
                        history.put(key, value);
                    }
                }
                historys.add(history);
            }
        } catch (JSONException e) {
        }
        return historys;
    }

    public static void saveHistory(String keyWord, String url) {
        IydLog.d("searchhistory", "keyword==" + keyWord);
        IydLog.d("searchhistory", "url==" + url);
        String string = Prefs.getString(SPKey.SEARCH_HISTORY, "");
        Map<String, String> history = new HashMap<String, String>();
        List<Map<String, String>> array;
        if (string.equals("") || string == null) {
            array = new ArrayList<Map<String, String>>();
        } else {
            array = parseHistoryJson(string);
        }
        // Drops an earlier entry with the same keyword so that repeating a search moves it to the
        // newest end.
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                Set<String> keys = array.get(i).keySet();

                for (String key : keys) {
                    if (key.equals(keyWord)) {
                        array.remove(i);
                    }
                }
            }
        }
        history.put(keyWord, url);
        if (!array.contains(history)) {
            array.add(history);
            // The cap is applied after appending: with ten stored and a new keyword added, the
            // list reaches eleven and index 0, the oldest, is dropped.
            if (array.size() > 10) {
                array.remove(0);
            }
            IydLog.d("searchhistory", "string2List.size()==" + array.size());
            String historyString = toJsonString(array);
            Prefs.putString(SPKey.SEARCH_HISTORY, historyString);
            if (historyListener != null) {
                // The listener receives the same list that was just saved, oldest first.
                historyListener.onHistoryChanged(array);
            }
            IydLog.d("xxll", "updateHistory=" + historyListener);
        }
    }

    public static void setHistoryListener(HistoryListener historyLstener) {
        SearchManager.historyListener = historyLstener;
    }

    /**
     * Returns an empty list at once; PlayWordCallback fills that same list later if the request
     * succeeds, then calls the callback.
     */
    public static List<SearchData> loadPlayWords(IydBaseActivity activity, SearchResultCallback callback) {
        final List<SearchData> results = new ArrayList<SearchData>();
        String url = ApiUrls.keywordExtendUrl;
        activity.getApp().getSettingsManager().get(url, activity.getThisClass(), "playword",
                null, true, new PlayWordCallback(activity, results, callback));
        return results;
    }


    public static List<SearchData> getPlayWords() {
        return playWords;
    }

    public static void setPlayWords(List<SearchData> words) {
        if (words == null || words.size() == 0) {
            return;
        }
        playWords.clear();
        playWords.addAll(words);
    }

    /**
     * Returns -1 when there are no play words. Otherwise a number in 0..999 is taken modulo the
     * size; for 3 words and Math.random() of 0.5234, 523 % 3 = 1.
     */
    public static int getRadomIndex() {
        int index = -1;
        if (getPlayWords() == null || getPlayWords().isEmpty()) {
            return -1;
        }
        int size = getPlayWords().size();
        index = (int) (Math.random() * 1000) % size;
        return index;
    }
}
