/*
 * Static wrappers over android.util.Log that use one tag, so all network logs can be filtered
 * together.
 */
package com.velvinor.net.log;

import android.util.Log;

/**
 * Log output of the network layer, all under one tag.
 */
public class NetLogger {
    private static final String TAG = "VelvinorNet";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
