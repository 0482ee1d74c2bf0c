/*
 * A thin static layer over SharedPreferences. Each accessor opens the named private preferences
 * file through getPrefs and reads or writes one key. The getters ending in 2 and all putters take
 * an SPKey and use its getKeyName string as the key. getString takes a plain string key for names
 * built at runtime. Each putter makes its own editor and calls commit, so each write reaches
 * storage synchronously on the calling thread.
 */
package com.belderix.iydtools;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public static String getString2(Context context, String name, SPKey keyName, String defaultValue) {
        // An absent key returns defaultValue. SharedPreferences throws ClassCastException if the
        // stored value has a different type.
        return getPrefs(context, name).getString(keyName.getKeyName(), defaultValue);
    }

    public static void putString(Context context, String name, SPKey keyName, String value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putString(keyName.getKeyName(), value);
        // commit blocks until the write is done. Its success flag is discarded, so a failed write
        // is not reported to the caller.
        editor.commit();
    }

    public static int getInt2(Context context, String name, SPKey keyName, int defaultValue) {
        return getPrefs(context, name).getInt(keyName.getKeyName(), defaultValue);
    }

    public static void putInt(Context context, String name, SPKey keyName, int value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putInt(keyName.getKeyName(), value);
        editor.commit();
    }

    public static float getFloat2(Context context, String name, SPKey keyName, float defaultValue) {
        return getPrefs(context, name).getFloat(keyName.getKeyName(), defaultValue);
    }

    public static void putFloat(Context context, String name, SPKey keyName, float value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putFloat(keyName.getKeyName(), value);
        editor.commit();
    }

    public static long getLong2(Context context, String name, SPKey keyName, long defaultValue) {
        return getPrefs(context, name).getLong(keyName.getKeyName(), defaultValue);
    }

    public static void putLong(Context context, String name, SPKey keyName, long value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putLong(keyName.getKeyName(), value);
        editor.commit();
    }

    public static boolean getBoolean2(Context context, String name, SPKey keyName, boolean defaultValue) {
        return getPrefs(context, name).getBoolean(keyName.getKeyName(), defaultValue);
    }

    public static void putBoolean(Context context, String name, SPKey keyName, boolean value) {
        SharedPreferences.Editor editor = getEditor(context, name);
        editor.putBoolean(keyName.getKeyName(), value);
        editor.commit();
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        // MODE_PRIVATE limits access to the file to this app.
        return context.getSharedPreferences(name, android.content.Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return getPrefs(context, name).edit();
    }

    // 此处的keyName为动态字符串
    public static String getString(Context context, String name, String keyName, String defaultValue) {
        return getPrefs(context, name).getString(keyName, defaultValue);
    }

}
