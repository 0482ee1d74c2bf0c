/*
 * Turns one JSON object text into a BookInfo in a single static call, copying seven keys field by
 * field.
 */
package com.belderix.iydtools.bookinfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the pre-download JSON (see PredownloadInfoSerializer) into a {@link BookInfo}. Keys that
 * are missing give empty strings.
 */
public class BookInfoParser {

    public static BookInfo parse(String json) throws JSONException {
        // Text that is not a JSON object throws JSONException here, before any BookInfo is made.
        JSONObject object = new JSONObject(json);
        BookInfo info = new BookInfo();
        // A non-string value under a key comes back as its text, such as 4 as "4".
        info.bookId = object.optString("bookId");
        info.bookName = object.optString("bookName");
        info.author = object.optString("author");
        info.summary = object.optString("summary");
        info.incipit = object.optString("incipit");
        info.coverUri = object.optString("coverUri");
        info.stars = object.optString("stars");
        return info;
    }
}
