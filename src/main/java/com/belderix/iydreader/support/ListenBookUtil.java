/*
 * Holds shared static listen-book state and formats the countdown value.
 */
package com.belderix.iydreader.support;

import com.belderix.iydtools.utils.IydLog;

import java.text.DecimalFormat;

/**
 * 听书工具
 */
public class ListenBookUtil {

    public static Boolean listening = false;

    public static long countDown = 0;

    /**
     * Wraps at 1440 and splits the rest into hh:mm; for example, 135 gives 02:15 and 1500 gives
     * 01:00.
     */
    public static String formatCountDown(long sum) {
        DecimalFormat df = new DecimalFormat("00");
        long hh = sum % (60 * 24) / 60;
        long mm = sum % 60;
        String retTime = df.format(hh) + ":" + df.format(mm);
        println("countDown：" + retTime);
        return retTime;
    }

    private static void println(String msg) {
        IydLog.i("ListenBook", "ListenBookUtil--->" + msg);
    }
}
