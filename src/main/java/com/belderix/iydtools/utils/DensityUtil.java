/*
 * Converts dp values to whole pixels and reads screen and status-bar sizes, asking the context's
 * resources each time and keeping no state. The two extra dp methods are plain aliases of dip2px,
 * and the screen sizes come from ChannelInfo.
 */
package com.belderix.iydtools.utils;

import android.content.Context;

/**
 * Converts dp to pixels, rounding to the nearest pixel, and gives the screen and status bar sizes.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // A cast to int drops the fraction toward zero, so the offset takes the sign of dp and
        // rounds halves away from zero. For example, 10dp at density 2.75 is 27.5 + 0.5 = 28, and
        // -10dp is -27.5 - 0.5 = -28.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ChannelInfo.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ChannelInfo.getScreenHeight(context);
    }

    /**
     * The system's status bar height dimen, 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such dimen exists, and the check below turns that into a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
