/*
 * Every log call goes through print, which drops messages below the volatile level. That level
 * starts at VERBOSE or INFO, depending on DEBUG, and setLevelFromString can change it at run time.
 * The report helpers build the message as "what" or "what: detail" and log it under the shared
 * tag. Every other member returns a fixed build constant, so no call order is needed.
 */
package com.belderix.iydtools.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The app's log over android.util.Log, together with the build values of this flavour: its tag
 * prefix (channel name), the debug and feature switches read across the app, and the ad channels
 * it supports. Messages below the current level are dropped; the diagnostic command "493840N"
 * sets the level to N (android.util.Log levels, 2 verbose to 7 assert).
 */
public class IydLog {

    /**
     * Tag used by all the overloads that take no tag argument, and by every report helper.
     */
    private static final String TAG = "IydLog";

    // Flavour of this build; the app compares it with "AiXiaoShuo", "HaiWai", "LiuLiang", ...
    private static final String TAG_PREFIX = "default";

    /**
     * Besides being returned by getDebug, this picks the starting level below: VERBOSE when true,
     * INFO when false.
     */
    private static final boolean DEBUG = false;
    // Development hosts instead of the release ones
    private static final boolean SEND_ENABLED = false;
    // Warm recharge screens
    private static final boolean ENABLED = false;
    // Store tabs from the locally cached HTML tree
    private static final boolean FILE_LOG_ENABLED = false;
    // Channel values read from the system etc folder
    private static final boolean REPORT_ENABLED = false;
    private static final boolean VERBOSE = false;

    // Ad channels whose server switches this build applies
    private static final List<String> CHANNEL_NAMES = Collections.unmodifiableList(Arrays.asList("zhike"));

    /**
     * Returned unchanged by the three getTts getters.
     */
    private static final String TTS_APP_ID = "YOUR_BAIDU_TTS_APP_ID";
    private static final String TTS_API_KEY = "YOUR_BAIDU_TTS_API_KEY";
    private static final String TTS_SECRET_KEY = "YOUR_BAIDU_TTS_SECRET_KEY";

    /**
     * Prefix that setLevelFromString must find before the single level digit.
     */
    private static final String LEVEL_COMMAND = "493840";

    /**
     * Volatile so that a level set on one thread is seen by logging threads without locking. At
     * INFO (4), the d, logVerbose and logDebug calls print nothing.
     */
    private static volatile int level = DEBUG ? Log.VERBOSE : Log.INFO;

    /**
     * getTagPrefix, getAppName and getChannel all return this same value.
     */
    public static String getTagPrefix() {
        return TAG_PREFIX;
    }

    public static String getAppName() {
        return TAG_PREFIX;
    }

    public static String getChannel() {
        return TAG_PREFIX;
    }

    public static boolean getDebug() {
        return DEBUG;
    }

    public static boolean getSendEnabled() {
        return SEND_ENABLED;
    }

    public static boolean getEnabled() {
        return ENABLED;
    }

    public static boolean getFileLogEnabled() {
        return FILE_LOG_ENABLED;
    }

    public static boolean getReportEnabled() {
        return REPORT_ENABLED;
    }

    public static boolean getVerbose() {
        return VERBOSE;
    }

    public static List<String> getChannelNames() {
        return CHANNEL_NAMES;
    }

    public static String getTtsAppId() {
        return TTS_APP_ID;
    }

    public static String getTtsApiKey() {
        return TTS_API_KEY;
    }

    public static String getTtsSecretKey() {
        return TTS_SECRET_KEY;
    }

    /**
     * This compares only the language code, so every "zh" locale counts, whatever its country. A
     * null configuration locale gives false.
     */
    public static boolean isChineseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /**
     * Takes "493840" followed by one digit, the new level.
     *
     * @return true when the level was set
     */
    public static boolean setLevelFromString(String key) {
        // The key must be exactly seven characters with the prefix first. "4938405" passes this
        // check, while "49384055" and "493840" do not.
        if (key == null || !key.startsWith(LEVEL_COMMAND) || key.length() != LEVEL_COMMAND.length() + 1) {
            return false;
        }
        // Subtracting '0' turns the digit character into its number. A non-digit such as 'a' gives
        // 49, which the range check below rejects.
        int newLevel = key.charAt(LEVEL_COMMAND.length()) - '0';
        // Only 2 to 7 are accepted, so "4938401" returns false and keeps the old level. "4938406"
        // sets ERROR, after which only error and assert messages print.
        if (newLevel < Log.VERBOSE || newLevel > Log.ASSERT) {
            return false;
        }
        level = newLevel;
        return true;
    }

    /**
     * The check is priority >= level, so a message at exactly the current level is printed.
     */
    private static void print(int priority, String tag, String msg) {
        if (priority >= level) {
            // String.valueOf turns a null message into the text "null" before it is handed to the
            // platform log.
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void d(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void i(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        print(Log.ERROR, TAG, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void logVerbose(String msg) {
        print(Log.VERBOSE, TAG, msg);
    }

    public static void logDebug(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void logInfo(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void logMessage(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void logWarning(String msg) {
        print(Log.WARN, TAG, msg);
    }

    public static void logError(String msg) {
        print(Log.ERROR, TAG, msg);
    }

    public static void logWtf(String msg) {
        print(Log.ASSERT, TAG, msg);
    }

    /**
     * The whole stack trace goes out as one ERROR message under the shared tag.
     */
    public static void logException(Throwable e) {
        print(Log.ERROR, TAG, Log.getStackTraceString(e));
    }

    private static void report(int priority, String what, String detail) {
        print(priority, TAG, detail == null ? what : what + ": " + detail);
    }

    public static void reportBookError(String detail) {
        report(Log.ERROR, "book error", detail);
    }

    public static void reportYueDuError(String detail) {
        report(Log.ERROR, "reader error", detail);
    }

    public static void reportNetUrlError(String url) {
        report(Log.ERROR, "net url error", url);
    }

    public static void reportNetUserStart() {
        report(Log.INFO, "net user register start", null);
    }

    public static void reportNetUserSuccess() {
        report(Log.INFO, "net user register success", null);
    }

    public static void reportNetUserFail() {
        report(Log.ERROR, "net user register fail", null);
    }

    public static void reportSupplementRegister() {
        report(Log.INFO, "supplement register", null);
    }

    /**
     * Reports, with the calling stack, work that should not run on the main thread.
     */
    public static void reportMainThread() {
        // Only the main thread's current looper equals the main looper, so calls made from other
        // threads log nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The new Throwable is never thrown. It only records the caller's stack for the
            // message.
            report(Log.WARN, "on main thread", Log.getStackTraceString(new Throwable()));
        }
    }
}
