/*
 * Fetches update news for books added from source 0 and writes it into their shelf records. A
 * request is sent only when a user id is stored, the network is up and at least one such book has
 * a book id. It goes through the settings manager with a BookUpdateCallback holding this action.
 * setBookUpdate takes a JSON reply and matches each entry to a local book by book id. It stores
 * the new chapter count, a relative last-update time, the last chapter name and a finished flag.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.push.PushBookUpdateEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.DateUtils;
import com.belderix.iydtools.utils.IydLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushBookUpDateAction extends BaseAction {
    public PushBookUpDateAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PushBookUpdateEvent event) {
        if (event.isRequest()) {
            // Returns without posting any event when no user id is stored or no network is
            // available.
            if (TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, null))) return;
            if (!NetworkUtils.isNetworkAvailable(mIydApp)) return;
            List<Book> mBook2cityLists = getBookList2City();
            Map<String, String> fieldsmap = getParams(mBook2cityLists);
            // getParams returns null for an empty list or when no book has an id, and in that case
            // nothing is requested.
            if (fieldsmap == null) return;

            mIydApp.getSettingsManager().get(ApiUrls.URL, PushBookUpdateEvent.class, "TAG_GET_UPDATE_BOOK", fieldsmap, new BookUpdateCallback(this));
        }
    }

    private List<Book> getBookList2City() {
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        return bookData.queryDataByWhere(BookDao.Properties.AddedFrom.eq((byte) 0));
    }

    /**
     * Returns how many matched books report more than zero new chapters. It returns -1 when the
     * local list is null, the reply is empty, the reply has no "result" array, or parsing throws.
     */
    final int setBookUpdate(String jsonValue) {
        IydLog.e("pushdate", jsonValue);
        int mUpdateCount = -1;
        List<Book> mBook2cityLists = getBookList2City();
        if (mBook2cityLists == null) {
            return mUpdateCount;
        }
        if (TextUtils.isEmpty(jsonValue))
            return mUpdateCount;
        mUpdateCount = 0;
        // 按书籍ID记录书籍
        Map<String, Book> map = new HashMap<String, Book>();
        int size = mBook2cityLists.size();
        // If two books share a book id, only the later one in the list can be updated.
        for (int i = 0; i < size; i++) {
            Book b = mBook2cityLists.get(i);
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

            int retlen = mBook2cityArray.length();
            for (int i = 0; i < retlen; i++) {
                JSONObject bookObj = mBook2cityArray.optJSONObject(i);
                String bookId = bookObj.optString("bookId");
                String updateNum = bookObj.optString("updateNum");
                String isFinish = bookObj.optString("is_finish");
                String lastUpdate = bookObj.optString("last_update");
                String lastChapterName = bookObj.optString("lastChapterName");
                Book book = map.get(bookId);
                // optString yields an empty string for a missing updateNum, which makes
                // Short.valueOf throw. The catch then sets -1 and stops the loop, while books
                // already updated stay written.
                if (book != null && updateNum != null) {
                    short update = Short.valueOf(updateNum);
                    if (update > 0) {
                        book.setNewChapterCount(update);
                        mUpdateCount++;
                    }
                    String lastUpdateTime = dateDif(lastUpdate);
                    if (!TextUtils.isEmpty(lastUpdateTime)) {
                        book.setLastUpdateTime(lastUpdateTime);
                    }
                    if (!TextUtils.isEmpty(lastChapterName)) {
                        book.setLastChapterName(lastChapterName);
                    }
                    if (!TextUtils.isEmpty(isFinish)) {
                        // An is_finish of "0" stores 0 in extIntA; any other non-empty value
                        // stores 1.
                        book.setExtIntA(isFinish.equals("0") ? 0 : 1);
                    }
                    // A matched book is saved even when updateNum is 0, so its time and chapter
                    // name still refresh.
                    bookData.updateData(book);
                }
            }
        } catch (Exception e) {
            mUpdateCount = -1;
            e.printStackTrace();
        }
        return mUpdateCount;
    }


    /**
     * Builds the request fields: "queryData" holds a JSON array of {"bookId": id} objects,
     * skipping books with an empty id, and "tag" holds the fixed value "72".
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

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into an age relative to now, using 30-day months; a parse
     * result of 0 gives null. For example, 3 days 5 hours ago is 277,200,000 ms. That is below one
     * month (2,592,000,000) and at least one day (86,400,000), so the result is "3天".
     */
    private String dateDif(String dateTime) {
        String result;
        long lastDate = DateUtils.parseTime(dateTime, "yyyy-MM-dd HH:mm:ss");
        if (lastDate == 0) {
            return null;
        }
        Date nowDate = new Date();
        long diff = nowDate.getTime() - lastDate;
        // 99 个月
        long TheYear = 99L * 30 * 24 * 60 * 60 * 1000;
        long TheMonth = TheYear / 99;
        long TheDay = TheMonth / 30;
        long TheHour = TheDay / 24;
        long TheMinutes = TheHour / 60;
        long TheSecond = TheMinutes / 60;

        // The 99-month limit uses a strict comparison, so exactly 99 months shows as "99个月". A
        // time in the future gives a negative diff and lands in the seconds branch.
        if (diff > TheYear) {
            result = "99+月";
        } else if (diff >= TheMonth) {
            result = diff / TheMonth + "个月";
        } else if (diff >= TheDay) {
            result = diff / TheDay + "天";
        } else if (diff >= TheHour) {
            result = diff / TheHour + "小时";
        } else if (diff >= TheMinutes) {
            result = diff / TheMinutes + "分钟";
        } else {
            result = diff / TheSecond + "秒";
        }

        return result;
    }


}
