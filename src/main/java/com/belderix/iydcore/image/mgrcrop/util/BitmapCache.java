/*
 * Sizes LRU cache entries by the bytes in each bitmap, so the limit that ImageLoader passes in is
 * a byte budget rather than an entry count.
 */
package com.belderix.iydcore.image.mgrcrop.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap> {

    final ImageLoader owner;

    BitmapCache(final ImageLoader owner, final int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap bm) {
        return bitmapSize(key, bm);
    }

    /**
     * Row bytes times height gives the pixel buffer size, e.g. 100 rows of 400 bytes count as
     * 40000.
     */
    protected int bitmapSize(String key, Bitmap value) {
        final Bitmap bitmap = value;
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
