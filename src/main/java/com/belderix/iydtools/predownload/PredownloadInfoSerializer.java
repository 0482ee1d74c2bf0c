/*
 * serialize copies the seven fields into a JSONObject and returns its compact text.
 */
package com.belderix.iydtools.predownload;

import org.json.JSONObject;

/**
 * Turns a {@link PredownloadInfo} into the JSON text kept under SPKey.PREDOWNLOAD_INFO.
 */
public class PredownloadInfoSerializer {

    /**
     * Returns an empty string for a null info or when the JSON cannot be built.
     */
    public static String serialize(PredownloadInfo info) {
        if (info == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            // org.json's put removes the key for a null value, so a null field is left out of the
            // text instead of written as null; only set fields appear.
            json.put("bookId", info.bookId);
            json.put("url", info.url);
            json.put("bookName", info.bookName);
            json.put("latestChapter", info.latestChapter);
            json.put("chapterCount", info.chapterCount);
            json.put("summary", info.summary);
            json.put("incipit", info.incipit);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
