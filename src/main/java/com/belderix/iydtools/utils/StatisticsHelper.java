/*
 * Thin static front over MobclickAgent for custom events and the user sign-in. initStatistics
 * reads the stored user id from Prefs, or takes one passed in, and signs in only when the id is
 * non-empty. The event methods each send a single onEvent call, with no label, a text label, or a
 * string map.
 */
package com.belderix.iydtools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Custom events ("Entry_..." / "Exit_..." and the like) sent to the analytics service, tied to
 * the signed-in user once one is known.
 */
public class StatisticsHelper {

    /**
     * Ties the statistics to the user already stored, if any.
     */
    public static void initStatistics(Context context) {
        // With no stored id, this passes null, and the overload below then signs nothing in.
        initStatistics(context, Prefs.getString(SPKey.USER_ID, null));
    }

    public static void initStatistics(Context context, String userId) {
        // isEmpty treats null and "" the same, so neither reaches onProfileSignIn.
        if (!TextUtils.isEmpty(userId)) {
            MobclickAgent.onProfileSignIn(userId);
        }
    }

    /**
     * Same as initStatistics with an explicit user id.
     */
    public static void initStatisticsForUser(Context context, String userId) {
        initStatistics(context, userId);
    }

    public static void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * The message goes with the event as its label.
     */
    public static void trackEventWithMessage(Context context, String eventId, String message) {
        MobclickAgent.onEvent(context, eventId, message);
    }

    /**
     * Property values that are not strings, such as Booleans, are sent as their text.
     */
    public static void sendEvent(Context context, String eventId, Properties properties) {
        Map<String, String> values = new HashMap<String, String>();
        // Every key and value becomes a String, so a Boolean TRUE is sent as "true". Properties
        // takes no null entries, so "null" text does not appear here.
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            values.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        MobclickAgent.onEvent(context, eventId, values);
    }
}
