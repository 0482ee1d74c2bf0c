/*
 * Produces a sort key from a name, with one synchronized method and one lazily built
 * transliterator that is reused for all later names. A null name gives an empty key.
 */
package com.belderix.iydtools.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Turns a name into a key for alphabetical ordering: Chinese characters are written as their
 * pinyin, so a Chinese name sorts among the Latin names with the same initial sound. Before
 * Android 10 the platform has no transliterator and the name is its own key.
 */
public class SortKeyHelper {

    /**
     * Built on first use, only on Android 10 or later, and kept for the life of this helper.
     */
    private Transliterator transliterator;

    public synchronized String toSortKey(String name) {
        if (name == null) {
            return "";
        }
        // android.icu.text.Transliterator is only present on platform level Q and above, so older
        // devices take the name as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return name;
        }
        if (transliterator == null) {
            // The second step strips accents to plain ASCII. For example, "中" becomes "zhōng" and
            // then "zhong", which sorts under z.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(name);
    }
}
