/*
 * Holds mutable static defaults for reader menu settings, and reads the more-volume setting from
 * preferences, falling back to defaultMoreVolume when nothing is stored.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

public class ReaderMenuConstants {
    public static int defaultPageMode = 0;
    public static int defaultSpeed = 0;
    public static int defaultMoreVolume = 0;
    public static int defaultSortOrder = 1;
    public static int defaultTheme = 0;
    public static int defaultFontType = 0;

    public static int getMoreVolume() {
        return Prefs.getInt(SPKey.READER_MORE_VOLUME, defaultMoreVolume);
    }
}
