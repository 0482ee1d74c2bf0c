/*
 * Converts a book's chapter list between BookChapters and a JSON object holding bookId, isFinish
 * and a "chapter" array. parseBook never returns null. Empty input gives an empty instance, and a
 * parse error keeps whatever fields and chapters were read before it. toJson also writes isLocal,
 * but parseBook ignores it and sets false, so a round trip marks every chapter as online.
 */
package com.belderix.iydtools.book;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookChapterJson {
    public static BookChapters parseBook(String json) {
        BookChapters bookChapters = new BookChapters();
        // A null or empty string skips parsing and returns an instance whose chapterList is empty.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                bookChapters.bookId = object.optString("bookId");
                bookChapters.isFinish = object.optBoolean("isFinish");
                // If "chapter" is absent, optJSONArray returns null and array.length() throws. The
                // exception is caught below, leaving bookId and isFinish set and the list empty.
                JSONArray array = object.optJSONArray("chapter");
                for (int i = 0; i < array.length(); i++) {
                    // An element that is not an object gives null here and the next line throws.
                    // Chapters added before it stay in the list.
                    JSONObject jsonObject = array.optJSONObject(i);
                    ChapterInfo chapterInfo = new ChapterInfo();
                    // Missing chapter keys take org.json's opt defaults instead of failing the
                    // parse.
                    chapterInfo.chapterId = jsonObject.optString("cId");
                    chapterInfo.chapterName = jsonObject.optString("cName");
                    chapterInfo.cdate = jsonObject.optString("cdate");
                    chapterInfo.content = jsonObject.optString("content");
                    chapterInfo.isFree = jsonObject.optInt("isFree");
                    chapterInfo.labId = jsonObject.optString("labid");
                    chapterInfo.order = jsonObject.optInt("order");
                    chapterInfo.packOrder = jsonObject.optInt("packOrder");
                    chapterInfo.price = jsonObject.optString("price");
                    // Forced to false whatever the JSON holds.
                    chapterInfo.isLocal = false;
                    bookChapters.chapterList.add(chapterInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bookChapters;
    }

    public static String toJson(BookChapters bookChapters) {
        String jsonString = "";
        // Null input returns null, but a failure while building returns the initial value of
        // jsonString instead.
        if (bookChapters == null) return null;
        try {
            JSONObject object = new JSONObject();
            object.put("bookId", bookChapters.bookId);
            object.put("isFinish", bookChapters.isFinish);
            JSONArray array = new JSONArray();
            for (ChapterInfo chapterInfo:bookChapters.chapterList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cId", chapterInfo.chapterId);
                jsonObject.put("cName", chapterInfo.chapterName);
                jsonObject.put("cdate", chapterInfo.cdate);
                jsonObject.put("content", chapterInfo.content);
                jsonObject.put("isFree", chapterInfo.isFree);
                jsonObject.put("labid", chapterInfo.labId);
                jsonObject.put("order", chapterInfo.order);
                jsonObject.put("packOrder", chapterInfo.packOrder);
                jsonObject.put("price", chapterInfo.price);
                // Written out, but never read back by parseBook.
                jsonObject.put("isLocal", chapterInfo.isLocal);
                array.put(jsonObject);
            }
            object.put("chapter", array);
            jsonString = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

}
