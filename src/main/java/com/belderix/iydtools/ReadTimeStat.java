/*
 * Measures how long a book was read and reports it twice: as a tracked event, and as a request to
 * the reader-time URL through the application's settings manager. ReaderTimeCallback logs the
 * reply. Both methods round the timestamps down to whole seconds, by formatting and reparsing
 * them, before subtracting.
 */
package com.belderix.iydtools;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReadTimeStat {

    public static void reportReadTime(IydBaseApplication app, long startListenTime, String bookId, String interfaceName,
                                      Class<? extends Activity> clazz) {
        long endTime = System.currentTimeMillis();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeDiff = 0;
        Date startDate = null;
        Date endDate = null;
        IydLog.i("ReadTime", "startTime:" +startListenTime);
        IydLog.i("ReadTime", "endTime:" +endTime);
        // A start time of 0 means reading never started, so nothing is reported.
        if (startListenTime == 0) {
            IydLog.i("ReadTime", "startListenTime == 0 ");
        } else {
            try {
                // Formatting to "yyyy-MM-dd HH:mm:ss" and parsing back drops the milliseconds. For
                // example, 10:00:00.900 to 10:00:02.100 becomes 10:00:00 to 10:00:02, a difference
                // of 2 seconds and not 1.
                startDate = formatter.parse(formatter.format(startListenTime));
                endDate = formatter.parse(formatter.format(endTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeDiff = (endDate.getTime() - startDate.getTime()) / 1000;
            // Only 1 to 28799 seconds is reported. Zero, a negative value, or 8 hours (28800 s) or
            // more returns without sending anything.
            if (timeDiff <= 0 || timeDiff >= 60 * 60 * 8) {
                IydLog.i("ReadTime", "阅读时长 超出范围");
                return;
            }

            IydLog.i("ReadTime", "看了" + timeDiff + "秒的书");
            EventTracker.trackBookEvent(clazz, "pause.reading", bookId, String.valueOf(timeDiff), interfaceName);
            Map<String, String> map = new HashMap<>();
            map.put("time", String.valueOf(timeDiff));
            map.put("resourceId", interfaceName);
            app.getSettingsManager().get(ApiUrls.readerTimeReportUrl, clazz,
                    "STATISTIC_READER_TIME", map, true, new ReaderTimeCallback());
        }
    }

    public static long getSecondsBetween(long startListenTime, long endTime) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeDiff = 0;
        Date startDate = null;
        Date endDate = null;
        // Returns 0 when either time is 0. Otherwise it returns the second-rounded difference,
        // which is negative if endTime is earlier.
        if (startListenTime != 0 && endTime != 0) {
            try {
                startDate = formatter.parse(formatter.format(startListenTime));
                endDate = formatter.parse(formatter.format(endTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeDiff = (endDate.getTime() - startDate.getTime()) / 1000;
            IydLog.i("ReadTime", "timeDiff : " + timeDiff);
        }
        return timeDiff;
    }
}
