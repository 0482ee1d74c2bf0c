/*
 * Stores the last measured size of a view in static fields shared by all callers.
 */
package com.belderix.iydreader.support;

import android.content.Context;
import android.view.View;

/**
 * 记录目标View的尺寸
 */
public class CropHelper {

    private static int width = 0;
    private static int height = 0;

    /**
     * A view that has not been laid out yet reports 0 by 0; a null view keeps the previous size.
     */
    public static void updateSize(Context context, View targetView) {
        if (targetView != null) {
            width = targetView.getWidth();
            height = targetView.getHeight();
        }
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

}
