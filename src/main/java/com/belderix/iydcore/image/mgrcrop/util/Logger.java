/*
 * Static wrappers over android.util.Log with the tag kcommon; error messages get the calling
 * class, method and line number appended.
 */
package com.belderix.iydcore.image.mgrcrop.util;

import android.util.Log;

public class Logger {

    private static Logger instance = null;

    private static String TAG = "kcommon";

    public static int debug(String msg) {
        return debug(TAG, msg);
    }

    public static int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int error(String msg) {
        return logError(TAG, msg);
    }

    private static int logError(String tag, String msg) {
        String report = null;
        // Frame 0 is logError and frame 1 is error, so index 2 is the code that called error.
        StackTraceElement ste = new Exception().getStackTrace()[2];
        if (ste == null) {
            report = msg;
        } else {
            report = msg + "[Class:" + ste.getClassName() + ",Func:" + ste.getMethodName() + ",L:" + ste.getLineNumber()
                    + "]";
        }

        return Log.e(tag, report);
    }

}
