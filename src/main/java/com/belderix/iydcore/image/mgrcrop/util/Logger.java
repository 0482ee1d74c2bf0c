package com.belderix.iydcore.image.mgrcrop.util;

import android.util.Log;

public class Logger {

    private static Logger instance = null;

    private static String TAG = "kcommon";

    public static int debug(String s) {
        return debug(TAG, s);
    }

    public static int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int error(String s) {
        return logError(TAG, s);
    }

    private static int logError(String tag, String s) {
        String report = null;
        StackTraceElement ste = new Exception().getStackTrace()[2];
        if (ste == null) {
            report = s;
        } else {
            report = s + "[Class:" + ste.getClassName() + ",Func:" + ste.getMethodName() + ",L:" + ste.getLineNumber()
                    + "]";
        }

        return Log.e(tag, report);
    }

}
