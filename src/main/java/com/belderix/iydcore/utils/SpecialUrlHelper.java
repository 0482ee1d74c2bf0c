/*
 * Recognises book-info web URLs and schedules an in-app book launch instead. It returns false at
 * once unless verbose logging is on. Otherwise, a URL containing the bookInfo path and a non-empty
 * book_id parameter causes a BookInfoJumpTask to be posted to the main handler, and the method
 * returns true.
 */
package com.belderix.iydcore.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.IydLog;

public class SpecialUrlHelper {

    public static boolean handleBookInfoUrl(String url, IydBaseApplication application, Class<? extends Activity> activity) {
        if (!IydLog.getVerbose()) {
            return false;
        }
        boolean flag = false;
        // Any exception, such as one from a null url, is caught and printed, and the result stays
        // false.
        try {
            if (url.contains("/mobile/reader/bs/book/bookInfo?")) {
                Uri uri = Uri.parse(url);
                String book_id = uri.getQueryParameter("book_id");
                if (!TextUtils.isEmpty(book_id)) {
                    // 延时100毫秒后发送打开书籍的事件
                    application.getMainHandler().postDelayed(new BookInfoJumpTask(application, activity, book_id), 100);
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
