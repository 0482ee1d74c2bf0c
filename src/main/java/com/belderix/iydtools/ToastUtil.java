/*
 * Static helpers that show a short or long custom toast from any thread by posting a ToastRunnable
 * to the main looper. A new Handler is created on each call.
 */
package com.belderix.iydtools;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * ToastUtil
 *
 * 1：统一定制Toast具体内容
 *
 * 2：统一时长
 *
 */
public class ToastUtil {

    /**
     * Does nothing; all behaviour is in the static methods.
     */
    public ToastUtil(Application application) {

    }

    public static void showShortToast(Application application, String log) {
        // 0 and 1 match Toast.LENGTH_SHORT and Toast.LENGTH_LONG, the values Toast.setDuration
        // expects.
        int duration = 0;
        showToast(application, log, duration);
    }

    public static void showLongToast(Application application, String log) {
        int duration = 1;
        showToast(application, log, duration);
    }

    private static void showToast(Application application, String log, int duration) {
        postToast(log, application, duration);
    }

    /**
     * 在主线程中显示Toast
     *
     * @param log         显示的文字
     * @param application 应用上下文
     * @param duration    Toast时长
     */
    private static void postToast(String log, Application application, int duration) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(application, log, duration));
    }

}
