// Stand-in for the game centre's outside app-store/ad client BiddingOsManager (not served by any registry): the store answers as unavailable, so no app list loads and no download starts.
package com.velvinor.amusement.bidding;

import android.content.Context;
import android.support.v4.util.Pair;

import com.belderix.iydtools.net.RequestCallback;
import com.velvinor.amusement.ui.AppItemInfo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class BiddingOsManager {

    /** Error code passed to onError and onFailure while the store is unavailable. */
    public static final int ERROR_UNAVAILABLE = -1;

    private static final String UNAVAILABLE = "app store service unavailable";

    private static BiddingOsManager instance;

    private final List<DownloadListener2> listeners = new ArrayList<DownloadListener2>();

    public interface DownloadListener2 {
        void onError(int code, String message, String packageName);

        void onDownloadProgress(long current, long total, long speed, String packageName);

        void onInstalled(String packageName);

        void onStatus(String packageName, int status);
    }

    private BiddingOsManager() {
    }

    public static synchronized BiddingOsManager getInstance(Context context) {
        if (instance == null) {
            instance = new BiddingOsManager();
        }
        return instance;
    }

    public void addListener(DownloadListener2 listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(DownloadListener2 listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void reportUserAction() {
    }

    public void reportShow(AppItemInfo item) {
    }

    /** The store is unavailable: the callback gets a failure. */
    public void loadAppsByType(int offset, String tag, int type, RequestCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_UNAVAILABLE, UNAVAILABLE, null);
        }
    }

    public List<AppItemInfo> parseAppList(String tag, String response) {
        return new ArrayList<AppItemInfo>();
    }

    /** Parses one category of the store's list; the store registers the category in tabs (name, type). */
    public static List<AppItemInfo> parseAppItems(JSONArray array, String typeName, List<Pair<String, Integer>> tabs) {
        return new ArrayList<AppItemInfo>();
    }

    /** No download starts: every listener gets an error for the package. */
    public void downloadApp(AppItemInfo info) {
        List<DownloadListener2> copy;
        synchronized (listeners) {
            copy = new ArrayList<DownloadListener2>(listeners);
        }
        for (DownloadListener2 listener : copy) {
            listener.onError(ERROR_UNAVAILABLE, UNAVAILABLE, info == null ? null : info.packageName);
        }
    }

    public void notifyAppStateChanged(String packageName) {
    }

    /** Nothing was downloaded, so there is nothing to install. */
    public static void installApp(Context context, String packageName) {
    }

    public void getGift(Context context, String packageName, String giftCount, String appId) {
    }
}
