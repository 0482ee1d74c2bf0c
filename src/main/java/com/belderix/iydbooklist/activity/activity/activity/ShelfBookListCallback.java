/*
 * Loads a shelf booklist's books into AddShelfBookActivity.shelfBooks and reports to its handler.
 * It sends msgSearchDone when the response parses, and msgLoadFailed on request failure or any
 * JSONException. Each "bookListRelationList" entry becomes a Book with cover, author, name and id;
 * no reason is read and no id list is filled.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.net.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShelfBookListCallback extends RequestCallback {

    final AddShelfBookActivity addShelfBookActivity;

    ShelfBookListCallback(AddShelfBookActivity addShelfBookActivity) {
        this.addShelfBookActivity = addShelfBookActivity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // The same failure message is used for a failed request and for an unparsable body, so the
        // handler cannot tell them apart.
        addShelfBookActivity.handler.sendEmptyMessage(addShelfBookActivity.msgLoadFailed);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String content) {
        try {
            JSONObject jsonObj = new JSONObject(content);
            JSONArray jsonArray = jsonObj.getJSONArray("bookListRelationList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Book bookInfo = new Book();
                JSONObject bookObj = jsonArray.getJSONObject(i);
                bookInfo.setCoverUri(bookObj.optString("url"));
                bookInfo.setAuthor(bookObj.optString("author"));
                bookInfo.setBookName(bookObj.optString("resource_name"));
                bookInfo.setBookId(bookObj.optString("bookid"));
                // Appended without clearing; books added before a later parse error stay in
                // shelfBooks even though msgLoadFailed is sent.
                addShelfBookActivity.shelfBooks.add(bookInfo);
            }
            // result unused; throws if "bookList" is missing
            jsonObj.getJSONObject("bookList");
            // Sent only once the array and the "bookList" object have both parsed.
            addShelfBookActivity.handler.sendEmptyMessage(addShelfBookActivity.msgSearchDone);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure reports failure as well, so the handler always receives exactly one
            // outcome message per response.
            addShelfBookActivity.handler.sendEmptyMessage(addShelfBookActivity.msgLoadFailed);
        }
    }
}
