/*
 * Parses a book-list response into Book objects and appends each one to AddBookActivity's
 * booklistBooks, adding its id to bookIds. When the whole array has parsed, it posts a
 * ShelfSelectionEvent that names AddShelfBookActivity.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.ShelfSelectionEvent;
import com.belderix.iydtools.net.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddBookResponseCallback extends RequestCallback {

    final AddBookActivity addBookActivity;

    AddBookResponseCallback(AddBookActivity addBookActivity) {
        this.addBookActivity = addBookActivity;
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String content) {
        try {
            JSONObject jsonObj = new JSONObject(content);
            // getJSONArray throws when the key is missing or is not an array, so in that case
            // nothing is added and no event is posted.
            JSONArray jsonArray = jsonObj.getJSONArray("bookListRelationList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Book bookInfo = new Book();
                JSONObject bookObj = jsonArray.getJSONObject(i);
                // optString yields empty text for a missing key rather than throwing, so an entry
                // with absent fields is still added.
                bookInfo.setCoverUri(bookObj.optString("url"));
                bookInfo.setAuthor(bookObj.optString("author"));
                bookInfo.setBookName(bookObj.optString("resource_name"));
                bookInfo.setBookRecommendReason(bookObj.optString("reason"));
                bookInfo.setBookId(bookObj.optString("bookid"));
                // Earlier entries are kept because this method never clears either list, so each
                // response appends to what is already there.
                addBookActivity.booklistBooks.add(bookInfo);
                addBookActivity.bookIds.add(bookInfo.getBookId());
            }
            // This is reached only when every element parses; if getJSONObject throws partway, the
            // books added so far remain but no event is posted.
            addBookActivity.mEvent.post(new ShelfSelectionEvent(AddShelfBookActivity.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
    }
}
