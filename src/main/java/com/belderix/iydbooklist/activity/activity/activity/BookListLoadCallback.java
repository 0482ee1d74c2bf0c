/*
 * Fills EditBookListActivity from the server reply for a booklist. It turns each entry of
 * "bookListRelationList" into a Book, appends it to books, then reads the title and summary from
 * "bookList". Finally it signals the activity's handler with doneMessage, or with failedMessage on
 * a network or parse error.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.net.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BookListLoadCallback extends RequestCallback {

    final EditBookListActivity editActivity;


    BookListLoadCallback(EditBookListActivity editActivity) {
        this.editActivity = editActivity;
    }


    @Override
    public void onFailure(int statusCode, String error_msg, Throwable t) {
        editActivity.handler.sendEmptyMessage(editActivity.failedMessage);
    }


    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String result) {
        try {
            JSONObject dataJson = new JSONObject(result);
            // getJSONArray throws when the key is missing or is not an array, which leads to
            // failedMessage. The per-book fields use optString, so a missing field becomes an
            // empty string.
            JSONArray bookListJsonArr = dataJson.getJSONArray("bookListRelationList");
            for (int i = 0; i < bookListJsonArr.length(); i++) {
                Book book = new Book();
                JSONObject bookListJsonObj = bookListJsonArr.getJSONObject(i);
                book.setCoverUri(bookListJsonObj.optString("url"));
                book.setAuthor(bookListJsonObj.optString("author"));
                book.setBookName(bookListJsonObj.optString("resource_name"));
                book.setBookRecommendReason(bookListJsonObj.optString("reason"));
                book.setBookId(bookListJsonObj.optString("bookid"));
                // This is overwritten on every iteration, so the last entry's "booklistid" wins.
                // An empty array leaves bookListKey unchanged.
                editActivity.bookListKey = bookListJsonObj.optString("booklistid");
                // Books are appended, never cleared, so entries already in the list stay.
                editActivity.books.add(book);
            }
            // If "bookList" is missing, the throw comes after the books were added. The list then
            // holds them even though failedMessage is sent.
            JSONObject titleJson = dataJson.getJSONObject("bookList");
            editActivity.title = titleJson.optString("title");
            editActivity.summary = titleJson.optString("summary");
            editActivity.handler.sendEmptyMessage(editActivity.doneMessage);
        } catch (JSONException e) {
            e.printStackTrace();
            editActivity.handler.sendEmptyMessage(editActivity.failedMessage);
        }
    }

}
