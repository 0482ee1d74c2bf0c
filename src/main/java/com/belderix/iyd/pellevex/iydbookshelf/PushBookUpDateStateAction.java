/*
 * Asks the server for new-chapter counts of books added from source 0 and stores only those
 * counts. The request path matches the sibling update action: a stored user id and a network are
 * required, and the parameters are a JSON array of book ids. The call carries a
 * BookUpdateStateCallback holding this action. setBookUpdate writes a book only when its reported
 * count is above zero.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.push.PushBookUpdateStateEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushBookUpDateStateAction extends BaseAction {
    public PushBookUpDateStateAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PushBookUpdateStateEvent event) {
        if (event.isRequest()) {
            if (TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, null))) return;
            if (!NetworkUtils.isNetworkAvailable(mIydApp)) return;
            List<Book> mBook2cityLists = getBookList2City();
            Map<String, String> fieldsmap = getParams(mBook2cityLists);
            mIydApp.getSettingsManager().get(ApiUrls.URL, PushBookUpdateStateEvent.class, "TAG_GET_UPDATE_BOOK", fieldsmap, new BookUpdateStateCallback(this));
        }
    }

    private List<Book> getBookList2City() {
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        return bookData.queryDataByWhere(BookDao.Properties.AddedFrom.eq((byte) 0));
    }

    /**
     * Returns the number of books updated, or 0 when the "result" array has no positive counts. It
     * returns -1 for a null local list, an empty reply, a missing "result" array or any exception.
     */
    final int setBookUpdate(String jsonValue) {
        int mUpdateCount = -1;
        List<Book> mBook2cityLists = getBookList2City();
        if (mBook2cityLists == null) {
            return mUpdateCount;
        }
        if (TextUtils.isEmpty(jsonValue))
            return mUpdateCount;
        // 按书籍ID记录书籍
        Map<String, Book> map = new HashMap<String, Book>();
        int size = mBook2cityLists.size();
        for (int i = 0; i < size; i++) {
            Book b = mBook2cityLists.get(i);
            // A later book with the same book id replaces an earlier one in the map.
            map.put(b.getBookId(), b);
        }

        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        try {
            JSONObject object = new JSONObject(jsonValue);
            if (object == null) return -1;
            JSONArray mBook2cityArray = object.optJSONArray("result");
            if (mBook2cityArray == null) {
                return -1;
            }
            // Counting starts only once a "result" array is found, so every earlier exit reports
            // -1.
            mUpdateCount = 0;
            int retlen = mBook2cityArray.length();
            for (int i = 0; i < retlen; i++) {
                JSONObject bookObj = mBook2cityArray.optJSONObject(i);
                String bookId = bookObj.optString("bookId");
                String updateNum = bookObj.optString("updateNum");
                Book book = map.get(bookId);
                if (book != null && updateNum != null) {
                    // A missing updateNum arrives as an empty string and makes Short.valueOf
                    // throw. The catch turns the whole result into -1, though books saved before
                    // that entry stay saved.
                    short update = Short.valueOf(updateNum);
                    if (update > 0) {
                        book.setNewChapterCount(update);
                        // Each book is saved on its own as soon as its positive count is set, not
                        // in one transaction.
                        bookData.updateData(book);
                        mUpdateCount++;
                    }
                }
            }
        } catch (Exception e) {
            mUpdateCount = -1;
            e.printStackTrace();
        }
        return mUpdateCount;
    }


    /**
     * Returns null for a null or empty list, or when every book id is empty. Otherwise "queryData"
     * holds the ids as a JSON array and "tag" is "72".
     */
    private Map<String, String> getParams(List<Book> list) {
        if (list == null) return null;
        Map<String, String> fieldsmap = null;
        int booksize = list.size();
        if (booksize == 0) {
            return null;
        }
        JSONArray books = new JSONArray();
        for (int i = 0; i < booksize; i++) {
            String mid = list.get(i).getBookId();
            if (TextUtils.isEmpty(mid)) {
                continue;
            }
            JSONObject mBook = new JSONObject();
            try {
                mBook.put("bookId", mid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            books.put(mBook);

        }

        if (books.length() == 0) {
            return null;
        }
        fieldsmap = new HashMap<String, String>();
        fieldsmap.put("queryData", books.toString());
        fieldsmap.put("tag", "72");
        return fieldsmap;
    }

}
