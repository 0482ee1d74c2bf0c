/*
 * saveFonts writes the list to Prefs through toJsonArray, and loadFonts reads it back through
 * fromJsonArray, so every findFontById call parses the stored JSON again. The language checks
 * parse one font's property JSON and look for a code in its comma-separated list. Parsing errors
 * are caught and printed, never thrown, so callers always get a list or a boolean.
 */
package com.belderix.iydcore.font;

import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's font list: kept as JSON under SPKey.READER_FONT_DATA, with the same keys as the
 * server's font list ("resourceId", "resourceName", "downUrl", "picture", "property"), and the
 * languages a font supports, read from its property.
 */
public class FontManager {

    /**
     * The system font, which needs no download.
     */
    public static final String DEFAULT_FONT_ID = "default";

    public static final String LANG_ZH_CN = "zh_CN";

    public static final String LANG_ZH_TW = "zh_TW";

    public static String toJsonArray(List<FontData> fonts) {
        // A null list or null entries give an empty or shorter array, never null. A font whose put
        // fails is skipped, and the others are kept.
        JSONArray array = new JSONArray();
        if (fonts != null) {
            for (FontData font : fonts) {
                if (font == null) {
                    continue;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("resourceId", font.id);
                    object.put("resourceName", font.name);
                    object.put("downUrl", font.downUrl);
                    object.put("picture", font.image);
                    // imageResId is written under a key the server list does not have, so it
                    // survives a save and reload.
                    object.put("imageResId", font.imageResId);
                    object.put("property", font.property);
                    array.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return array.toString();
    }

    /**
     * Never returns null; empty or malformed JSON gives the fonts read so far.
     */
    public static List<FontData> fromJsonArray(String json) {
        List<FontData> fonts = new ArrayList<FontData>();
        if (TextUtils.isEmpty(json)) {
            return fonts;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                // resourceId, downUrl and picture fall back to null when missing. resourceName and
                // property fall back to empty text, and a missing imageResId gives -1. For
                // example, {"resourceId":"a"} reads as id a, empty name and imageResId -1.
                fonts.add(new FontData(object.optString("resourceId", null), object.optString("resourceName"),
                        object.optString("downUrl", null), object.optString("picture", null),
                        object.optInt("imageResId", -1), object.optString("property")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fonts;
    }

    /**
     * Keeps allFonts, or the default fonts when there is no full list.
     */
    public static void saveFonts(List<FontData> defaultFonts, List<FontData> allFonts) {
        // A null or empty allFonts falls back to defaultFonts. If that is null too, toJsonArray
        // stores an empty array.
        List<FontData> fonts = allFonts != null && allFonts.size() > 0 ? allFonts : defaultFonts;
        Prefs.putString(SPKey.READER_FONT_DATA, toJsonArray(fonts));
    }

    public static List<FontData> loadFonts() {
        // An unset key reads as empty text, which fromJsonArray turns into an empty list.
        return fromJsonArray(Prefs.getString(SPKey.READER_FONT_DATA, ""));
    }

    /**
     * The kept font with this id, or null.
     */
    public static FontData findFontById(String id) {
        if (id == null) {
            return null;
        }
        // If ids repeat, the first match is returned. Each call reloads and parses the whole
        // stored list.
        for (FontData font : loadFonts()) {
            if (id.equals(font.id)) {
                return font;
            }
        }
        return null;
    }

    public static boolean supportsSimplified(FontData font) {
        return supportsLanguage(font, LANG_ZH_CN);
    }

    public static boolean supportsTraditional(FontData font) {
        return supportsLanguage(font, LANG_ZH_TW);
    }

    private static boolean supportsLanguage(FontData font, String language) {
        if (font == null || TextUtils.isEmpty(font.property)) {
            return false;
        }
        // A property that is not a JSON object throws, the exception is caught, and the method
        // returns false.
        try {
            String languages = new JSONObject(font.property).optString("language");
            // The value is split on commas and each part is trimmed, so "zh_CN, zh_TW" matches
            // both codes. A missing "language" key gives empty text, which splits into one empty
            // part and matches nothing.
            for (String lang : languages.split(",")) {
                if (language.equals(lang.trim())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
