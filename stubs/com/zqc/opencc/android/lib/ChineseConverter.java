// Stand-in for the OpenCC Android library's converter (not served by any registry): converts with the platform's ICU transliterator (Hans-Hant / Hant-Hans) and returns the text unchanged where that is not available.
package com.zqc.opencc.android.lib;

import android.content.Context;

public class ChineseConverter {

    public static String convert(String text, ConversionType type, Context context) {
        if (text == null || text.length() == 0) {
            return text;
        }
        // S2TW and S2HK convert as S2T here, unlike OpenCC's regional forms.
        String id = type == ConversionType.T2S ? "Hant-Hans" : "Hans-Hant";
        try {
            return android.icu.text.Transliterator.getInstance(id).transliterate(text);
        } catch (Throwable e) {
            return text;
        }
    }
}
