/*
 * Resolves a book by id, preferring local data over the server. It takes the stored row, or the
 * app's current book when ids match, and needs a non-empty cached incipit file and a non-empty
 * detail. If all hold it posts a GetBookByBookIdEvent carrying the book. Otherwise, when a network
 * is available, it requests book info from ApiUrls.URL for GetBookByBookIdCallback. parseBookInfo
 * turns such a response into an unsaved Book and rewrites both cache files.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.bookcity.GetBookByBookIdEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import cn.velvinor.bookdownload.RequestParams;

/**
 * 根据bookId查找book对象,@param  bookId
 *
 *
 */
public class GetBookByBookIdAction extends BaseAction {

    public GetBookByBookIdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBookByBookIdEvent event) {
        if (event.isRequest()) {
            String id = event.bookId;
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(id));
            Book nowBook = ((IydVenusApp) mIydApp).getBook();
            boolean f = true;// 是否从服务器获取
            if (book != null) {
                f = false;
            } else if (nowBook != null) {
                if (event.bookId.equals(nowBook.getBookId())) {
                    book = nowBook;
                    f = false;
                }
            }
            // Whenever f is false from here on, book is non-null.
            if (!f) {
                // 判断本地确实是否有文件
                String incriptPath = StoragePaths.getBookDir() + book.getBookId() + File.separator + "incript.txt";
                File incriptFile = new File(incriptPath);
                String incipit;
                // The incipit always comes from incript.txt and replaces what the book holds. A
                // missing or empty file sends the request to the server.
                if (incriptFile.exists()) {
                    incipit = FileUtil.readFileToString(incriptPath);
                    book.setIncipit(incipit);
                } else {
                    incipit = null;
                }
                if (TextUtils.isEmpty(incipit)) {
                    f = true;
                }
            }
            if (!f) {
                // A detail already on the book is kept; only an empty one is reloaded from
                // detail.txt, and if that is empty too the server is asked.
                if (TextUtils.isEmpty(book.getDetail())) {
                    String detailPath = StoragePaths.getBookDir() + book.getBookId() + File.separator + "detail.txt";
                    File detailFile = new File(detailPath);
                    String detail;
                    if (detailFile.exists()) {
                        detail = FileUtil.readFileToString(detailPath);
                        book.setDetail(detail);
                    } else {
                        detail = null;
                    }
                    if (TextUtils.isEmpty(detail)) {
                        f = true;
                    }
                }
            }
            if (!f) {
                GetBookByBookIdEvent getbookEvent = new GetBookByBookIdEvent(event.bookId, event.source, book);
            	mEventBus.post(getbookEvent);
            } else {
                Map<String, String> p = RequestParams.buildParams(event.bookId);
                boolean isNetConnect = NetworkUtils.isNetworkAvailable(mIydApp);
                // With no network nothing is posted, so the requester gets no reply.
                if (isNetConnect) {
                    mIydApp.getSettingsManager().get(ApiUrls.URL, GetBookByBookIdEvent.class, "TAG_GET_BOOKINFO", p, new GetBookByBookIdCallback(this, event));
                }
            }
        }
    }

    /**
     * Same parsing as DownloadBookByPreUrlAction: bookName, bookAuthor, summary, incipit,
     * previewUrl and starLevel are required, and any missing key or write error returns null.
     * starLevel is read as an int, so 3.5 becomes 3.0.
     */
    final Book parseBookInfo(String bookId, String response) {
        try {
            JSONObject bookInfo = new JSONObject(response).getJSONObject("book");
            String bookName = bookInfo.getString("bookName");
            String bookAuthor = bookInfo.getString("bookAuthor");
            String bookDetail = bookInfo.getString("summary");
            String bookIncipit = bookInfo.getString("incipit");
            java.util.Date now = new java.util.Date(System.currentTimeMillis());
            String previewUrl = bookInfo.getString("previewUrl");
            String optionPreviewUrl = bookInfo.optString("previewUrl");
            float starLevel = bookInfo.getInt("starLevel");
            Book book = new Book();
            book.setBookId(bookId);
            book.setAuthor(bookAuthor);
            book.setDetail(bookDetail);
            book.setAddedDate(now);
            book.setDownloaded(false);
            book.setCoverUri(previewUrl);
            book.setCustomCoverUri(optionPreviewUrl);
            book.setFirstLetter("a");
            book.setBookStars(starLevel);
            book.setMyStars(0f);
            book.setBookName(bookName);
            book.setCustomName(bookName);
            book.setIncipit(bookIncipit);
            String incriptPath = StoragePaths.getBookDir() + bookId + File.separator + "incript.txt";
            FileUtil.writeStringToFile(bookIncipit, incriptPath);
            String detailPath = StoragePaths.getBookDir() + bookId + File.separator + "detail.txt";
            FileUtil.writeStringToFile(bookDetail, detailPath);
            return book;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
