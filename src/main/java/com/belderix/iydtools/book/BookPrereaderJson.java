/*
 * Maps BookPrereaderInfo to and from a flat JSON object whose eight keys are the field names.
 * Unlike BookChapterJson, both directions signal failure with null. Parsing gives null for empty
 * input or invalid JSON, and toJson gives null for null input or a failed put.
 */
package com.belderix.iydtools.book;

import android.text.TextUtils;

import org.json.JSONObject;

public class BookPrereaderJson {
    public static BookPrereaderInfo parsePrereader(String json) {
        BookPrereaderInfo bookPrereaderInfo = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // The instance is created before the JSON is read. The catch block must reset it
                // to null, or a parse error would hand back a blank object.
                bookPrereaderInfo = new BookPrereaderInfo();
                JSONObject object = new JSONObject(json);
                // Absent keys become optString defaults; only unparseable text counts as failure.
                bookPrereaderInfo.bookId = object.optString("bookId");
                bookPrereaderInfo.bookAuthor = object.optString("bookAuthor");
                bookPrereaderInfo.bookName = object.optString("bookName");
                bookPrereaderInfo.starLevel = object.optString("starLevel");
                bookPrereaderInfo.previewUrl = object.optString("previewUrl");
                bookPrereaderInfo.summary = object.optString("summary");
                bookPrereaderInfo.incipit = object.optString("incipit");
                bookPrereaderInfo.url = object.optString("url");
            } catch (Exception e) {
                e.printStackTrace();
                bookPrereaderInfo = null;
            }
        }
        return bookPrereaderInfo;
    }

    public static String toJson(BookPrereaderInfo bookPrereaderInfo) {
        String jsonString = null;
        // jsonString is still null here, so null input returns null.
        if (bookPrereaderInfo == null) return jsonString;
        try {
            JSONObject object = new JSONObject();
            object.put("bookId", bookPrereaderInfo.bookId);
            object.put("bookAuthor", bookPrereaderInfo.bookAuthor);
            object.put("bookName", bookPrereaderInfo.bookName);
            object.put("starLevel", bookPrereaderInfo.starLevel);
            object.put("previewUrl", bookPrereaderInfo.previewUrl);
            object.put("summary", bookPrereaderInfo.summary);
            object.put("incipit", bookPrereaderInfo.incipit);
            object.put("url", bookPrereaderInfo.url);
            jsonString = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
