/*
 * Converts density-independent pixels to whole pixels.
 */
package com.belderix.iydcore.webview;

import android.content.Context;

public class DensityUtils {
    public static int dpToPx(Context context, int dp) {
        // Rounds half away from zero; for example dp 10 at density 2.75 gives 27.5 + 0.5 = 28.0,
        // which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }
}
