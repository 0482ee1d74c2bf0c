/*
 * Caches display metrics from a Context in static fields. Call init first; until then dpToPx uses
 * a scale of 1.0.
 */
package com.belderix.iydpay.recharge.account;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static float mScale = 1.0f;
    private static int screenDensityDpi = 0;
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static void init(Context context) {
        if (context == null)
            return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScale = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensityDpi = dm.densityDpi;
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5, which gives 5.
        return (int) (dp * mScale + 0.5f);
    }

}
