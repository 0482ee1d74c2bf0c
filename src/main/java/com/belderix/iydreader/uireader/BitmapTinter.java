/*
 * Recolors an icon: each pixel keeps its own alpha but takes the RGB of the given color, giving a
 * new ARGB_8888 bitmap, and a null icon gives null.
 */
package com.belderix.iydreader.uireader;

import android.graphics.Bitmap;

public class BitmapTinter {
    static Bitmap tintBitmap(Bitmap icon, int color) {
        if (icon == null) {
            return null;
        }

        int W = icon.getWidth();
        int H = icon.getHeight();
        int[] pixels = new int[W * H];
        icon.getPixels(pixels, 0, W, 0, 0, W, H);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                pixels[y * W + x] = (pixels[y * W + x] & 0xFF000000) | (color & 0xFFFFFF);
            }
        }

        // The input bitmap is recycled here, so callers must use only the returned one afterwards.
        icon.recycle();

        icon = Bitmap.createBitmap(pixels, W, H, Bitmap.Config.ARGB_8888);

        return icon;
    }
}
