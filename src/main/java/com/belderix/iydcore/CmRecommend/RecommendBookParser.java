/*
 * Converts a RecommendBook to and from a JSON object with five string keys, using the same names
 * both ways, so fromJson reads back what toJson writes.
 */
package com.belderix.iydcore.CmRecommend;

import android.text.TextUtils;

import org.json.JSONObject;

public class RecommendBookParser {
    public static String toJson(RecommendBook recommendBook) {
        String jsonString = null;
        if (recommendBook == null) {
            return jsonString;
        }

        // Nulls are replaced with empty strings on the passed object itself, so the caller's
        // instance changes too and every key gets written.
        if (recommendBook.srcBookId == null) {
            recommendBook.srcBookId = "";
        }

        if (recommendBook.bookId == null) {
            recommendBook.bookId = "";
        }

        if (recommendBook.bookName == null) {
            recommendBook.bookName = "";
        }

        if (recommendBook.bookSummary == null) {
            recommendBook.bookSummary = "";
        }

        if (recommendBook.author == null) {
            recommendBook.author = "";
        }

        try {
            JSONObject json = new JSONObject();
            json.put("srcBookId", recommendBook.srcBookId);
            json.put("bookId", recommendBook.bookId);
            json.put("bookName", recommendBook.bookName);
            json.put("author", recommendBook.author);
            json.put("bookSummary", recommendBook.bookSummary);

            jsonString = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the input is null or building the JSON fails.
        return jsonString;
    }

    public static RecommendBook fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        RecommendBook recommendBook = null;
        try {
            // Text that is not valid JSON makes this constructor throw before any object is made,
            // so null is returned; missing keys read as empty strings through optString.
            JSONObject json = new JSONObject(jsonString);
            recommendBook = new RecommendBook();
            recommendBook.srcBookId = json.optString("srcBookId");
            recommendBook.bookId = json.optString("bookId");
            recommendBook.bookName = json.optString("bookName");
            recommendBook.author = json.optString("author");
            recommendBook.bookSummary = json.optString("bookSummary");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendBook;
    }
}
