/*
 * Starts Umeng analytics with the app key and the channel, passes settings and activity resume or
 * pause through, and tracks named pages. The page name given to onPageStart is kept in one static
 * slot, and onPageEnd ends that page and clears it. Because there is only one slot, starting A and
 * then B, then calling onPageEnd twice, ends only B.
 */
package com.belderix.iydtools.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's calls into Umeng analytics. Pages are ended without a name: the page started last is
 * the one ended.
 */
public class UmengAnalytics {

    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    /**
     * Name of the page started last and not yet ended, or null.
     */
    private static String currentPage;

    /**
     * Must run before the other calls so that they report under this key and channel.
     */
    public static void initUmeng(Context context, String channel) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, UMENG_APP_KEY, channel));
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.setDebugMode(enabled);
    }

    public static void openActivityDurationTrack(boolean enabled) {
        MobclickAgent.openActivityDurationTrack(enabled);
    }

    public static void setSessionContinueMillis(long millis) {
        MobclickAgent.setSessionContinueMillis(millis);
    }

    /**
     * onResume and onPause are meant to be called in pairs from the same activity's lifecycle.
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Synchronized with onPageEnd so that a start and an end on different threads cannot mix up
     * the slot.
     */
    public static synchronized void onPageStart(String page) {
        // A second start without an end overwrites the earlier name, and that earlier page is then
        // never ended.
        currentPage = page;
        MobclickAgent.onPageStart(page);
    }

    public static synchronized void onPageEnd() {
        // An end with no started page, or a second end in a row, sends nothing.
        if (currentPage != null) {
            MobclickAgent.onPageEnd(currentPage);
            currentPage = null;
        }
    }
}
