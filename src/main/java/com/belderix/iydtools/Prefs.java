/*
 * Keeps an application context set once by init and uses it to read and write typed values in the
 * single preferences file "iydVenus" through PrefsStore. Every typed method passes the static
 * mContext on, so init must run first. clearPrefs and getFontId differ: the first takes its own
 * context and file name, and the second builds its key at runtime.
 */
package com.belderix.iydtools;

import android.content.Context;
import android.content.SharedPreferences;

import com.belderix.iydtools.app.IydBaseApplication;

public class Prefs {
    /**
     * Null until init runs, so typed accessors called earlier pass a null context and throw inside
     * PrefsStore.
     */
    public static Context mContext;

    public static void init(IydBaseApplication context) {
        mContext = context;
    }

    public static String getString(SPKey keyName, String defaultValue) {
        return PrefsStore.getString2(mContext, "iydVenus", keyName, defaultValue);
    }

    public static void putString(SPKey keyName, String value) {
        PrefsStore.putString(mContext, "iydVenus", keyName, value);
    }

    public static int getInt(SPKey keyName, int defaultValue) {
        return PrefsStore.getInt2(mContext, "iydVenus", keyName, defaultValue);
    }

    public static void putInt(SPKey keyName, int value) {
        PrefsStore.putInt(mContext, "iydVenus", keyName, value);
    }

    public static float getFloat(SPKey keyName, float defaultValue) {
        return PrefsStore.getFloat2(mContext, "iydVenus", keyName, defaultValue);
    }

    public static void putFloat(SPKey keyName, float value) {
        PrefsStore.putFloat(mContext, "iydVenus", keyName, value);
    }

    public static long getLong(SPKey keyName, long defaultValue) {
        return PrefsStore.getLong2(mContext, "iydVenus", keyName, defaultValue);
    }

    public static void putLong(SPKey keyName, long value) {
        PrefsStore.putLong(mContext, "iydVenus", keyName, value);
    }

    public static boolean getBoolean(SPKey keyName, boolean defaultValue) {
        return PrefsStore.getBoolean2(mContext, "iydVenus", keyName, defaultValue);
    }

    public static void putBoolean(SPKey keyName, boolean value) {
        PrefsStore.putBoolean(mContext, "iydVenus", keyName, value);
    }

    /**
     * 清空指定名称的SharedPreferences
     *
     * @param context
     * @param keyName SharedPreferences文件名
     */
    public static void clearPrefs(Context context, String keyName) {
        SharedPreferences.Editor editor = PrefsStore.getEditor(context, keyName);
        // Removes every key in the named file, and commit writes the change synchronously before
        // returning.
        editor.clear();
        editor.commit();

    }


    public static String getFontId(String token, String defaultValue) {
        // The key is built from the token: token "abc" reads key "fontID_abc". That is why the
        // String-key overload is used and not an SPKey.
        return PrefsStore.getString(mContext, "iydVenus", "fontID_" + token, defaultValue);
    }

}
