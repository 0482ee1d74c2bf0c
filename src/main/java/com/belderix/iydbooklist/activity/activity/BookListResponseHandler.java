package com.belderix.iydbooklist.activity.activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.net.RequestCallback;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a book list info response and appends one Book for each element of its
 * bookListRelationList array. The target is the list shared with BookListLoader. Failures leave
 * that list unchanged.
 */
class BookListResponseHandler extends RequestCallback {

    final BookListLoader owner;

    /**
     * Raw list owned by the loader; this handler only appends to it.
     */
    final List books;

    BookListResponseHandler(BookListLoader owner, List books) {
        this.owner = owner;
        this.books = books;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {

    }

    @Override
    public void onSuccess(int i, Headers response, String s) {
        try {
            JSONObject json = new JSONObject(s);
            // Throws JSONException when the key is absent or not an array; the catch then prints
            // the trace and adds nothing.
            JSONArray jsonArray = json.getJSONArray("bookListRelationList");
            for (int index = 0; index < jsonArray.length(); index++) {
                Book book = new Book();
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                // optString does not throw on missing fields, so an entry lacking any of these
                // still becomes a Book.
                book.setCoverUri(jsonObject.optString("url"));
                book.setAuthor(jsonObject.optString("author"));
                book.setBookName(jsonObject.optString("resource_name"));
                book.setBookRecommendReason(jsonObject.optString("reason"));
                book.setBookId(jsonObject.optString("bookid"));
                books.add(book);
            }
        } catch (JSONException e) {
            // A bad element midway ends the loop, but books added before it stay in the shared
            // list.
            e.printStackTrace();
        }
    }
}
