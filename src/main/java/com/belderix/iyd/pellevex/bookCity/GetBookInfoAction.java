/*
 * Fetches one book's details from the server when a GetBookInfoEvent request arrives, and turns
 * the JSON reply into a Book. The handler builds parameters from the book id and passes the call
 * to the settings manager with a callback that holds this action and the event. parseBookInfo
 * converts a reply body and also saves the opening text and summary under the book's folder.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import cn.velvinor.bookdownload.RequestParams;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.book.BookInfoEvent;
import com.belderix.iydcore.event.book.GetBookInfoEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class GetBookInfoAction extends BaseAction {
    public GetBookInfoAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBookInfoEvent event) {
        if (!event.isRequest()) {
            return;
        }

        Map<String, String> params = RequestParams.buildParams(event.bookId);
        // With no network the request is dropped, and no reply event is posted.
        if (NetworkUtils.isNetworkAvailable(mIydApp)) {
            mIydApp.getSettingsManager().get(ApiUrls.URL, BookInfoEvent.class,
                    "TAG_GET_BOOKINFO", params, new GetBookInfoCallback(this, event));
        }
    }

    /**
     * Returns null if the body is not JSON, has no "book" object, or lacks any key read with
     * getString. Any exception in the block, including one from the file writes, also gives null,
     * so the caller gets either a complete Book or none.
     */
    final Book parseBookInfo(String bookId, String resultStr) {
        Book book = null;
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            JSONObject bookInfoObject = jsonObject.getJSONObject("book");

            String bookName = bookInfoObject.getString("bookName");
            String bookAuthor = bookInfoObject.getString("bookAuthor");
            String summary = bookInfoObject.getString("summary");
            String incipit = bookInfoObject.getString("incipit");
            Date date = new Date(System.currentTimeMillis());

            String previewUrl = bookInfoObject.getString("previewUrl");
            String customCoverUri = bookInfoObject.optString("previewUrl");

            // getInt cuts off a fraction, so a star level of 4.5 is stored as 4.0.
            float starLevel = bookInfoObject.getInt("starLevel");
            book = new Book();
            book.setBookId(bookId);
            book.setAuthor(bookAuthor);
            book.setDetail(summary);
            book.setAddedDate(date);
            book.setDownloaded(false);
            book.setCoverUri(previewUrl);
            book.setCustomCoverUri(customCoverUri);
            book.setFirstLetter("a");
            book.setBookStars(starLevel);
            book.setMyStars(0);
            book.setBookName(bookName);
            book.setCustomName(bookName);
            book.setIncipit(incipit);

            // For bookId "123" the two files are "123/incript.txt" and "123/detail.txt" under the
            // book directory.
            String incriptPath = StoragePaths.getBookDir() + bookId + File.separator + "incript.txt";
            FileUtil.writeStringToFile(incipit, incriptPath);

            String detailPath = StoragePaths.getBookDir() + bookId + File.separator + "detail.txt";
            FileUtil.writeStringToFile(summary, detailPath);

            IydLog.e("--tomPath", incriptPath);
            IydLog.e("--tomPath", detailPath);
        } catch (Exception e) {
            e.printStackTrace();
            book = null;
        }
        return book;
    }
}
