/*
 * Starts a book download from the given URLs while making sure a bookshelf row exists. If no row
 * is stored, it uses the app's current book or book info cached in preferences, inserts it with
 * ExtLongA 20, then starts a BookDownloader. With neither source it asks the server for book info
 * through DownloadBookByPreUrlHandler. For a stored row, the download starts only when the row is
 * not already marked downloaded with a file path. parseBookInfo and sendFail are package-private
 * helpers for the server path.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.download.BookDownloader;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.DownloadBookByPreUrlEvent;
import com.belderix.iydcore.event.bookcity.GetBookByBookIdEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.NetEvent;
import com.belderix.iydtools.bookinfo.BookInfo;
import com.belderix.iydtools.bookinfo.BookInfoParser;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import cn.velvinor.bookdownload.RequestParams;

/**
 * 指定url地址下载书籍
 *
 *
 */
public class DownloadBookByPreUrlAction extends BaseAction {


    public DownloadBookByPreUrlAction(Context context) {
        super(context);
    }


    public void onEventBackgroundThread(DownloadBookByPreUrlEvent event) {
        if (event.isRequest()) {
        	IydLog.i("DBBPUA", "event=" + event);
            final IydBaseData iydBaseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            Book book = (Book) iydBaseData.querySingleData(BookDao.Properties.BookId.eq(event.bookId));
            
        	IydLog.i("DBBPUA", "dbBook=" + book);
            if (book == null) {
                Book bookBean = ((IydVenusApp) mIydApp).getBook();
                // The current book is used only when its id matches; otherwise the
                // PREDOWNLOAD_INFO JSON is parsed, and an empty string yields null.
                if ((bookBean == null) || (!bookBean.getBookId().equals(event.bookId))) {
                	String bookInfoJson = Prefs.getString(SPKey.PREDOWNLOAD_INFO, "");
                    bookBean = getBookInfoData(bookInfoJson);
                	IydLog.i("DBBPUA", "22222 bookInfo=" + bookBean);
                }
                // Checked again because the cached info may describe a different book than the one
                // requested.
                if ((bookBean != null) && (bookBean.getBookId().equals(event.bookId))) {
                	IydLog.i("DBBPUA", "3333333333");
                	// A row inserted here carries ExtLongA 20, the value DelAllPreBookAction
                	// selects on.
                	bookBean.setExtLongA(20L);
                    iydBaseData.insertData(bookBean);
                    new BookDownloader(mIydApp, event.urls, event.activityClass, event.bookId, event.chapterId, event.eventName).start();
                } else {
                    // Nothing is inserted on this path; the server lookup goes through
                    // downloadBookByBookInfo.
                    downloadBookByBookInfo(event);
                }
            } else {
            	IydLog.i("DBBPUA", "4444444444444");
                // A null ExtLongA becomes 0 only on this in-memory object; the row is not updated
                // here.
                if (book.getExtLongA() == null) {
                    book.setExtLongA(new Long(0L));
                }
                boolean isDownLoaded = isDownLoaded(book);
                // Already downloaded: no downloader starts and no event is posted.
                if (isDownLoaded) {
                	IydLog.i("DBBPUA", "55555555");
                } else {
                	IydLog.i("DBBPUA", "6666666666");
                    new BookDownloader(mIydApp, event.urls, event.activityClass, event.bookId, event.chapterId, event.eventName).start();
                }
            }
        }
    }

    /**
     * Builds an unsaved Book from cached BookInfo JSON. It writes the incipit and summary to
     * incript.txt and detail.txt under the book's directory, and any parse or write error yields
     * null.
     */
    private Book getBookInfoData(String bookInfo) {
    	Book book = null;
        if (!TextUtils.isEmpty(bookInfo)) {
            try {
                BookInfo bookInfoData = BookInfoParser.parse(bookInfo);
                book = new Book();
                book.setBookId(bookInfoData.bookId);
                book.setAuthor(bookInfoData.author);
                book.setDetail(bookInfoData.summary);
                java.util.Date now = new java.util.Date(System.currentTimeMillis());
                book.setAddedDate(now);
                book.setDownloaded(false);
                book.setCoverUri(bookInfoData.coverUri);
                book.setCustomCoverUri(bookInfoData.coverUri);
                book.setFirstLetter("a");
                // An unparsable stars value falls back to 1, while an empty one leaves stars
                // unset.
                try {
                    if (!TextUtils.isEmpty(bookInfoData.stars)) {
                        book.setBookStars(Float.parseFloat(bookInfoData.stars));
                    }
                } catch (Exception e) {
                    book.setBookStars(1f);
                }
                book.setMyStars(0f);
                book.setBookName(bookInfoData.bookName);
                book.setCustomName(bookInfoData.bookName);
                book.setLastReadDate(now);
                String incriptPath = StoragePaths.getBookDir() + bookInfoData.bookId + File.separator + "incript.txt";
                FileUtil.writeStringToFile(bookInfoData.incipit, incriptPath);
                String detailPath = StoragePaths.getBookDir() + bookInfoData.bookId + File.separator + "detail.txt";
                FileUtil.writeStringToFile(bookInfoData.summary, detailPath);
            } catch (Exception e) {
                e.printStackTrace();
                book = null;
            }
        }
        return book;
    }



    /**
     * Without a network the failure is reported at once through sendFail with the no-network text.
     * Otherwise a GET to ApiUrls.URL carries parameters built from the book id, and the reply goes
     * to DownloadBookByPreUrlHandler.
     */
    private void downloadBookByBookInfo(DownloadBookByPreUrlEvent event) {
        boolean isNetConnect = NetworkUtils.isNetworkAvailable(mIydApp);
        if (isNetConnect) {
            Map<String, String> p = RequestParams.buildParams(event.bookId);
            mIydApp.getSettingsManager().get(ApiUrls.URL, GetBookByBookIdEvent.class, "TAG_GET_BOOKINFO", p, new DownloadBookByPreUrlHandler(this, event));
        } else {
            sendFail(event, mIydApp.getString(R.string.no_network));
        }
    }

    /**
     * Reads the "book" object of a server response into an unsaved Book and caches incipit and
     * summary as files. A missing required key, bad JSON or a write error returns null.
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
            // optString reads the same key that getString just read, so both cover fields end up
            // equal.
            String optionPreviewUrl = bookInfo.optString("previewUrl");
            // starLevel is read as an int, so 4.5 becomes 4 and then 4.0f.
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

    /**
     * Creates the event named by eventClassName by reflection, which needs a public no-argument
     * constructor. It fills in activityClass and id, and returns null if the class can't be loaded
     * or isn't a NetEvent.
     */
    private NetEvent getNetEvent(String eventClassName, String bookId, Class<?> activityClass) {
        NetEvent netEvent = null;
        try {
            Object instance = Class.forName(eventClassName).newInstance();
            if ((instance instanceof NetEvent)) {
                netEvent = (NetEvent) instance;
                netEvent.activityClass = activityClass;
                netEvent.id = bookId;
                return netEvent;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return netEvent;
        }
        return netEvent;
    }

    /**
     * Reports failure on the caller's own result event type with tag 2 and the error text, using
     * down5 when message is null. If that event can't be built, nothing is posted.
     */
    final void sendFail(DownloadBookByPreUrlEvent event, String message) {
        NetEvent aNetEvent = getNetEvent(event.eventName, event.bookId, event.activityClass);
        if (aNetEvent != null) {
            String failDes = mIydApp.getString(R.string.down5);
            aNetEvent.tag = 2;
            if (message == null) {
                message = failDes;
            }
            aNetEvent.error = message;
            mIydApp.getEventBus().post(aNetEvent);
        }
    }

    /**
     * True only when the book has a file path and its downloaded flag is set.
     */
    private boolean isDownLoaded(Book book) {
        if (book == null || book.getFilePath() == null) {
            return false;
        }
        return book.getDownloaded();
    }
}
