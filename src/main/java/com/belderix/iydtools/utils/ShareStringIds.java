/*
 * A fixed pair of string resource ids, set once in the constructor and read directly through the
 * public final fields.
 */
package com.belderix.iydtools.utils;

/**
 * String resources a share of a book is worded with.
 */
public class ShareStringIds {

    /** Title line of a shared book. */
    public final int shareTitleRes;

    /** Line naming the shared book. */
    public final int shareNameRes;

    /**
     * Both values are resource ids, not text. Readers resolve them against resources themselves.
     */
    public ShareStringIds(int shareTitleRes, int shareNameRes) {
        this.shareTitleRes = shareTitleRes;
        this.shareNameRes = shareNameRes;
    }
}
