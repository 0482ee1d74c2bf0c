/*
 * Opens a shelf book in answer to BookOpenRequestEvent on a background thread, choosing between
 * downloading it, showing a membership prompt or launching a viewer. A request is first resolved
 * to a Book record, taken directly, looked up by BookId or looked up by row id. A missing or
 * non-file path goes to downLoadBook, which posts a title, download, chapter-buy or URL-open event
 * depending on addFrom and status. With an existing file, the four-argument openBook checks
 * membership and service-type access, updates the record, then dispatches by extension to the text
 * reader, cartoon reader, PDF viewer, external office app or system opener. The fields
 * lastOpenedBook, Wpspath, mClsFrom and startReadTime carry state from that open to the later
 * WpsStatusEvent and WpsDownloadEvent handlers, so those handlers depend on an earlier open.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.PdfPluginDownloadActivity;
import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbookshelf.activity.IydBookMemberExpire;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.BookOrder;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.d.DownloadBookByPreUrlEvent;
import com.belderix.iydcore.event.f.BookLaunchEvent;
import com.belderix.iydcore.event.g.BookProgressEvent;
import com.belderix.iydcore.event.g.BookTitleEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.order.DownloadChapterEvent;
import com.belderix.iydcore.event.reader.BookCacheEvent;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.ReadTimeStat;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.WpsStatusEvent;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.PluginOpenEvent;
import com.belderix.iydtools.event.WpsDownloadEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.SystemFileOpener;

import de.greenrobot.dao.query.WhereCondition;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.IydReaderActivity;

public class OpenBookAction extends BaseAction {

    private Class<? extends Activity> mClsFrom;//记录打开书籍的界面
    /**
     * Set to the file path of every book that passes the access gate in openBook, whatever its
     * type; the WpsDownloadEvent handler reopens this path and does nothing while it is still
     * null.
     */
    private String Wpspath = null;
    /**
     * Set on direct-object requests and in openFile2Wps, then read by the office-app handlers for
     * the retry and the read-time report.
     */
    private Book lastOpenedBook;
    /**
     * Millis when the office app launch was posted; the WpsStatusEvent handler reports from it and
     * resets it to 0.
     */
    private long startReadTime;

    public OpenBookAction(Context context) {
        super(context);
    }

    /**
     * Resolves the request in priority order: a supplied Book wins, then title, then a row id
     * other than -1; an invalid event, or an id with no matching row, does nothing.
     */
    public void onEventBackgroundThread(BookOpenRequestEvent event) {
        if (!event.isValid()) {
            return;
        }
        IydLog.e("BCA", "OpenBookAction 11111111");
        if (event.book != null) {
            IydLog.e("BCA", "OpenBookAction 2222");
            lastOpenedBook = event.book;
            // Only this branch passes BookDownloadEvent.class as the target; its name travels in
            // the download events as targetName.
            openBook(event.activityClass, event.book, event.chapterId, event.bookPos, event.startPos, BookDownloadEvent.class);
        } else if (event.title != null) {
            IydLog.e("BCA", "OpenBookAction 33333");
            // The title field is matched against the BookId column, not against the book name.
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(
                    BookDao.Properties.BookId.eq(event.title));
            if (book != null) {
                IydLog.e("BCA", "OpenBookAction 555555");
                openBook(event.activityClass, book, event.chapterId, event.bookPos, event.startPos, BookTarget.class);
            } else {
                IydLog.e("BCA", "OpenBookAction 66666");
                // No local record, so the download runs on identifiers alone. Row id -1 and
                // isDownloaded false skip the flag reset at the end of downLoadBook. Here
                // event.bookUrl fills the status parameter and event.preDownloadUrl fills the
                // bookUrl parameter.
                downLoadBook(event.activityClass, BookTarget.class, -1, event.title, event.addFrom, event.chapterId, false, event.cmBookId, event
                                .bookPos,
                        event.bookUrl, event.preDownloadUrl);
            }
        } else if (event.id != -1) {
            IydLog.e("BCA", "OpenBookAction 44444");
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(
                    BookDao.Properties.Id.eq(event.id));
            if (book != null) {
                openBook(event.activityClass, book, event.chapterId, event.bookPos, event.startPos, BookTarget.class);
            }
        }
    }

    /**
     * Decides from the stored path: an empty path, or one that is neither a file nor a directory,
     * goes to download; a directory goes through bookDataTrans; only an existing regular file is
     * opened.
     */
    private void openBook(Class<? extends Activity> activityClass, Book book, String chapterId, String bookPos,
                          String startPos, Class<?> targetClass) {

        String filePath = book.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            //filePath是空的
            downLoadBook(activityClass, book, targetClass, chapterId, bookPos, book.getDownloadStatus());
        } else {
            File bookFile = new File(filePath);

            if (bookFile.isFile()) {
                openBook(activityClass, book, chapterId, startPos);
            } else {
                if (bookFile.isDirectory()) {
                    bookDataTrans(activityClass, book, bookFile, targetClass, chapterId, bookPos, book.getDownloadStatus());
                } else {
                    //filePath不是文件路径或者文件夹路径
                    downLoadBook(activityClass, book, targetClass, chapterId, bookPos, book.getDownloadStatus());
                }
            }
        }
    }

    /**
     * Every slash is stripped before the suffix test, so only the ending matters; a directory
     * ending in .iyd posts BookProgressEvent, and anything else falls back to download.
     */
    private void bookDataTrans(Class<? extends Activity> activityClass, Book book, File bookFile, Class<?> targetClass, String chapterId,
                               String bookPos, String status) {
        String absolutePath = bookFile.getAbsolutePath();
        absolutePath = absolutePath.replaceAll("/", "");
        if (absolutePath.endsWith(".iyd")) {
            //判断是否是iyd文件
            mEventBus.post(new BookProgressEvent(book, activityClass));
        } else {
            downLoadBook(activityClass, book, targetClass, chapterId, bookPos, book.getDownloadStatus());
        }
    }

    private void downLoadBook(Class<? extends Activity> activityClass, Book book, Class<?> targetClass, String chapterId,
                              String bookPos, String status) {
        downLoadBook(activityClass, targetClass, book.getId(), book.getBookId(), book.getAddedFrom(), chapterId,
                book.getDownloaded(), book.getCmBookId(), bookPos, status, null);
    }

    private void downLoadBook(Class<? extends Activity> activityClass, Class<?> targetClass, long id,
                              String bookid, int addFrom, String chapterId, boolean isDownloaded, String cmBookId, String bookPos, String status, String
                                      bookUrl) {
        // Branches on addFrom: 2 posts BookTitleEvent, 0 chooses a download or open event, and any
        // other value only shows the book-deleted toast; the downloaded-flag reset below runs
        // after every branch.
        if (addFrom == 2) {
            mEventBus.post(new BookTitleEvent(bookid));
        } else if (addFrom == 0) {
            // The caller's chapterId is replaced by the chapter of the first TYPE 0 bookmark, or
            // null when there is none. That value decides between buying and downloading below.
            chapterId = getChapterId(id);
            String activityName = VenusActivity.class.getName();
            String targetName = targetClass.getName();
            // With an empty status, a pre-download URL wins. Otherwise a book with no bookmarked
            // chapter gets a ChapterBuyEvent, tagged with this class and method as its position,
            // and one with a chapter gets a DownloadChapterEvent. Both carry VenusActivity as the
            // activity name.
            if (TextUtils.isEmpty(status)) {
                if (!TextUtils.isEmpty(bookUrl)) {
                    String[] urls = new String[1];
                    urls[0] = bookUrl;
                    DownloadBookByPreUrlEvent event = new DownloadBookByPreUrlEvent(urls, VenusActivity.class, bookid, chapterId, targetName);
                    IydLog.e("DBBPUA", "downLoadBook DownloadBookByPreUrlEvent event = " + event);
                    mEventBus.post(event);
                } else if (TextUtils.isEmpty(chapterId)) {
                    ChapterBuyEvent event = new ChapterBuyEvent(bookid, chapterId, activityName, targetName);
                    event.setPosition(OpenBookAction.class.getSimpleName() + "_downLoadBook");
                    mEventBus.post(event);
                } else {
                    DownloadChapterEvent event = new DownloadChapterEvent(bookid, chapterId, activityName, targetName);
                    mEventBus.post(event);
                }
            } else if (IydLog.getVerbose()) {
                mEventBus.post(new BookLaunchEvent(activityClass, bookid));
            } else {
                String bookUrlPrefix = ApiUrls.shelfBookInfoUrl;
                bookUrl = bookUrlPrefix + bookid;
                BookUrlOpenEvent event = new BookUrlOpenEvent(activityClass, bookUrl, activityClass.getName());
                mEventBus.post(event);
            }
        } else {
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(R.string.str_main_book_deleted));
        }

        // A record marked downloaded whose file could not be opened gets the flag cleared and
        // saved. ShelfCancelEvent follows unless ExtLongA holds 19; new Long(19).equals gives
        // false for a null ExtLongA, so null also posts it.
        if (isDownloaded) {
            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            Book book = (Book) bookData.querySingleData(BookDao.Properties.Id.eq(id));
            if (book != null) {
                book.setDownloaded(false);
                bookData.updateData(book);
                if (!new Long(19).equals(book.getExtLongA())) {
                    mEventBus.post(new ShelfCancelEvent());
                }
            }
        }
    }

    /**
     * Looks up a TYPE 0 bookmark keyed by the numeric row id and returns its chapter, or null when
     * the query finds none.
     */
    private String getChapterId(long id) {
        String where = "BOOK_ID = " + id + " AND TYPE = 0";
        WhereCondition.StringCondition condition = new WhereCondition.StringCondition(where);
        Bookmark2 bookmark = (Bookmark2) ((IydVenusApp) mIydApp)
                .getDataManager()
                .getData(DataType.BOOKMARK)
                .querySingleData(condition);
        String chapterId = null;
        if (bookmark != null) {
            chapterId = bookmark.getChapterId();
        }
        return chapterId;
    }

    /**
     * Gates access before anything is saved. isExpire means no subscription and
     * BookUtils.isTypeTwo accepts the book; canRead means a subscription and
     * BookUtils.isTypeBit1Set accepts it. A blocked book opens IydBookMemberExpire instead of any
     * viewer, and its record is left unchanged.
     */
    private void openBook(Class<? extends Activity> mClsFrom, Book book, String chapterId,
                          String startPos) {

        boolean isExpire = !MemberUtils.loadMemberInfo().subscription && BookUtils.isTypeTwo(book);
        boolean canRead = MemberUtils.loadMemberInfo().subscription && BookUtils.isTypeBit1Set(book);


        String bookServiceType = null;
        boolean hasBag = false;
        Set<String> bagTypes = MemberUtils.getBagServiceTypes();
        String statistics = book.getReadStatistics();
        // readStatistics is a JSON array of objects with serviceType and isBuy. A malformed array
        // or entry is printed and ends the loop, keeping hasBag and bookServiceType as found so
        // far.
        if (!TextUtils.isEmpty(statistics)) {
            try {
                JSONArray jsonArray = new JSONArray(statistics);
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String serviceType = object.getString("serviceType");
                    boolean isSale = object.getBoolean("isBuy");
                    boolean isBagType = bagTypes.contains(serviceType);

                    // hasBag latches true once any entry's serviceType is among the bag service
                    // types.
                    if (hasBag || isBagType) {
                        hasBag = true;
                    }
                    // Bag types and entries with isBuy false are skipped, so bookServiceType ends
                    // as the last bought non-bag type. Example: [{A,true},{B,false}] with no bag
                    // types gives A; with A as a bag type it gives null and hasBag true.
                    if (isSale == false || isBagType) {
                        continue;
                    }
                    bookServiceType = serviceType;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A bag service type overrides both blocks. An expired membership prompts with the
        // RedDiamond service; otherwise a bought service type without canRead prompts with that
        // type.
        if (isExpire && !hasBag) {
            Intent intentBookMemberExpire = new Intent(mIydApp, IydBookMemberExpire.class);
            intentBookMemberExpire.putExtra("bookId", book.getBookId());
            intentBookMemberExpire.putExtra("serviceType", "RedDiamond");
            mEventBus.post(new OpenActivityEvent(mClsFrom, intentBookMemberExpire));
        } else if (bookServiceType != null && !canRead && !hasBag) {
            Intent intentBookMemberExpire = new Intent(mIydApp, IydBookMemberExpire.class);
            intentBookMemberExpire.putExtra("bookId", book.getBookId());
            intentBookMemberExpire.putExtra("serviceType", bookServiceType);
            mEventBus.post(new OpenActivityEvent(mClsFrom, intentBookMemberExpire));
        } else {
            // Opening clears the new-chapter fields and records the read date in memory; the
            // record is saved below.
            book.setLastReadDate(new Date(System.currentTimeMillis()));
            book.setNewChapterCount((short) 0);
            book.setLastUpdateTime("");
            book.setLastChapterName("");
            // Bookmarks stored under the string BookId are re-keyed to the numeric row id, saved
            // in one transaction. The TYPE 0 bookmark queries in this class look bookmarks up by
            // that row id.
            if (book.getBookId() != null) {
                IydBaseData bookMarkData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
                List<Bookmark2> bookmark2List = bookMarkData.queryDataByWhere(BookmarkDao.Properties.BookId.eq(book.getBookId()));
                if (bookmark2List != null && bookmark2List.size() > 0) {
                    for (Bookmark2 bookmark2 : bookmark2List) {
                        bookmark2.setBookId(book.getId());
                    }
                    bookMarkData.updateDataInTx(bookmark2List.toArray(new Bookmark2[bookmark2List.size()]));
                }
            }

            // Saves the book and sets the order date of its TYPE 0 BOOK_ORDER entry to now; any
            // failure is printed and opening continues.
            try {
                ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).updateData(book);
                IydBaseData orderData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK_ORDER);
                BookOrder order = (BookOrder) orderData.querySingleData(new WhereCondition.StringCondition("TYPE=0 AND ITEM_ID = " + book.getId()));
                if (order != null) {
                    order.setOrderDate(System.currentTimeMillis());
                    orderData.updateData(order);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String filePath = book.getFilePath();
            // Kept together with mClsFrom so the WpsDownloadEvent handler can retry the open
            // later.
            Wpspath = book.getFilePath();
            this.mClsFrom = mClsFrom;
            String fileType = com.belderix.iydtools.utils.FileUtil.getFileExtension(filePath);

            // Dispatch by extension name, tested in order: reader formats, IYDC, PDF, office
            // formats, then the system opener for everything else.
            if (isBookType(fileType)) {
                openBookByReader(book, chapterId, startPos, mClsFrom);
            } else if ("IYDC".equals(fileType)) {
                openBookByCartoonReader(book, chapterId, startPos, mClsFrom);
            } else if ("PDF".equals(fileType)) {
                openPDFBook(book, filePath, mClsFrom);
            } else if ("DOC".equals(fileType) || "DOCX".equals(fileType) || "XLS".equals(fileType)
                    || "XLSX".equals(fileType) || "PPT".equals(fileType) || "PPTX".equals(fileType)
                    || "CSV".equals(fileType)) {     //文件格式检测
                openFile2Wps(filePath, mClsFrom, mIydApp, book);
            } else {
                openFileBySys(book, filePath, fileType);
            }
            // After 1.5 seconds a BookStateCheckTask for this book runs on the main handler,
            // whichever viewer was chosen.
            mMainHandler.postDelayed(new BookStateCheckTask(this, book), 1500L);
        }

    }

    /**
     * Resumes at an explicit chapterId and startPos, or else at the first TYPE 0 bookmark; with
     * neither, no position extras are set.
     */
    private void openBookByCartoonReader(Book book, String chapterId, String startPos,
                                         Class<? extends Activity> mClsFrom) {
        Intent intent = new Intent(mIydApp, IydCartoonReaderActivity.class);


        if (TextUtils.isEmpty(chapterId)) {
            String where =
                    "BOOK_ID = " + book.getId() + " AND TYPE = 0";
            WhereCondition.StringCondition condition = new WhereCondition.StringCondition(where);
            Bookmark2 bookmark =
                    (Bookmark2) ((IydVenusApp) mIydApp)
                            .getDataManager()
                            .getData(DataType.BOOKMARK)
                            .querySingleData(condition);

            if (bookmark != null) {
                intent.putExtra("chapterId", bookmark.getChapterId());
                intent.putExtra("startPos", bookmark.getSelectStartPos());
            }
        } else {
            intent.putExtra("chapterId", chapterId);
            intent.putExtra("startPos", startPos);
        }
        intent.putExtra("bookId", book.getId());
        intent.putExtra("bookStringId", book.getBookId());
        intent.putExtra("bookName", book.getBookName());
        intent.putExtra("bookPath", book.getFilePath());
        intent.putExtra("bookOrigin", (int) book.getAddedFrom());
        intent.putExtra("bookCoverUri", book.getCoverUri());
        // bookMember is set when either membership type test accepts the book; bookPay is false
        // only when ExtLongA is 19 or 20.
        intent.putExtra("bookMember", BookUtils.isTypeBit1Set(book) || BookUtils.isTypeTwo(book));
        intent.putExtra("bookPay", !(new Long(19).equals(book.getExtLongA()) || new Long(20).equals
                (book.getExtLongA())));

        setRefreshCatalog(book);
        mEventBus.post(new OpenActivityEvent(mClsFrom, intent));
    }

    private void openFileBySys(Book book, String filePath, String fileType) {
        new SystemFileOpener().open(mIydApp, filePath, fileType);
    }

    /**
     * Extensions handled by IydReaderActivity; the comparisons are exact and case-sensitive.
     */
    private boolean isBookType(String fileType) {
        return "IYDT".equals(fileType) || "IYDE".equals(fileType) || "TXT".equals(fileType)
                || "EPUB".equals(fileType) || "UMD".equals(fileType)
                || "MOBI".equals(fileType);
    }

    /**
     * Uses the same position rule as the cartoon reader; the book's row id is sent under both id
     * and bookId.
     */
    private void openBookByReader(Book book, String chapterId, String startPos,
                                  Class<? extends Activity> mClsFrom) {
        Intent intent = new Intent(mIydApp, IydReaderActivity.class);
        intent.putExtra("id", book.getId());

        if (TextUtils.isEmpty(chapterId)) {
            String where =
                    "BOOK_ID = " + book.getId() + " AND TYPE = 0";
            WhereCondition.StringCondition condition = new WhereCondition.StringCondition(where);
            Bookmark2 bookmark =
                    (Bookmark2) ((IydVenusApp) mIydApp)
                            .getDataManager()
                            .getData(DataType.BOOKMARK)
                            .querySingleData(condition);

            if (bookmark != null) {
                intent.putExtra("chapterId", bookmark.getChapterId());
                intent.putExtra("startPos", bookmark.getSelectStartPos());
            }
        } else {
            intent.putExtra("chapterId", chapterId);
            intent.putExtra("startPos", startPos);
        }

        intent.putExtra("bookId", book.getId());
        intent.putExtra("cmBookId", book.getCmBookId());
        intent.putExtra("bookStringId", book.getBookId());
        intent.putExtra("bookName", book.getBookName());
        intent.putExtra("bookPath", book.getFilePath());
        intent.putExtra("bookOrigin", (int) book.getAddedFrom());
        intent.putExtra("bookCoverUri", book.getCoverUri());
        intent.putExtra("bookCustomCoverUri", book.getCustomCoverUri());
        intent.putExtra("bookPay", !(new Long(19).equals(book.getExtLongA()) || new Long(20).equals
                (book.getExtLongA())));
        intent.putExtra("copyRight", book.getMyComment());
        intent.putExtra("bookMember", BookUtils.isTypeBit1Set(book) || BookUtils.isTypeTwo(book));
        // CLEAR_TOP closes any activities above an IydReaderActivity already in the task and
        // delivers this intent to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        setRefreshCatalog(book);

        mEventBus.post(new OpenActivityEvent(mClsFrom, intent));
    }

    /**
     * Opens MuPDFActivity only when the plugin zip exists and is readable. Otherwise an
     * in-progress plugin request, or a leftover cache file, posts PluginOpenEvent; with neither,
     * PdfPluginDownloadActivity is launched.
     */
    private void openPDFBook(Book book, String filePath, Class<? extends Activity> mClsFrom) {
        File pluginFile = new File(StoragePaths.getLibMupdfZipPath());
        if (pluginFile.exists() && pluginFile.canRead()) {
            Intent intent = new Intent(mIydApp, MuPDFActivity.class);
            // The stored path becomes the intent data with ACTION_VIEW; shelf identifiers and the
            // download status go as extras.
            intent.setData(Uri.parse(filePath));

            String where =
                    "BOOK_ID = " + book.getId() + " AND TYPE = 0";
            WhereCondition.StringCondition condition = new WhereCondition.StringCondition(where);
            Bookmark2 bookmark =
                    (Bookmark2) ((IydVenusApp) mIydApp)
                            .getDataManager()
                            .getData(DataType.BOOKMARK)
                            .querySingleData(condition);

            intent.putExtra("bookPay", !(new Long(19).equals(book.getExtLongA()) || new Long(20).equals
                    (book.getExtLongA())));
            intent.putExtra("addFrom", book.getAddedFrom());
            intent.putExtra("bookid", book.getBookId());
            intent.putExtra("id", book.getId());
            intent.putExtra("bookName", book.getBookName());
            intent.putExtra("bookPath", book.getFilePath());
            intent.putExtra("pdfStatus", book.getDownloadStatus());
            intent.setAction(Intent.ACTION_VIEW);
            mEventBus.post(new OpenActivityEvent(mClsFrom, intent));
        } else {
            if (mIydApp.getSettingsManager().isRequesting("DownLoadPdfPlugin_id")) {
                IydLog.i("PluginCentric", "OpenBookAction:PDF插件下载中");
                mEventBus.post(new PluginOpenEvent(mClsFrom));
            } else {
                File pauseFile = new File(StoragePaths.getLibMupdfZipCachePath());
                if (pauseFile.exists()) {
                    IydLog.i("PluginCentric", "OpenBookAction:PDF插件暂停中，点击打开插件中心");
                    mEventBus.post(new PluginOpenEvent(mClsFrom));
                } else {
                    Intent intent = new Intent(mIydApp, PdfPluginDownloadActivity.class);
                    OpenActivityEvent event = new OpenActivityEvent(mClsFrom, intent);
                    mEventBus.post(event);
                }
            }
        }
    }

    /**
     * Only a positive newChapterCount posts anything: a BookCacheEvent carrying list.catalog in
     * the directory of the book file.
     */
    private void setRefreshCatalog(Book book) {
        short newChapterCount = book.getNewChapterCount();
        if (newChapterCount > 0) {
            File bookFile = new File(book.getFilePath());
            String refreshCatalogPath = BookFilePathUtils.getFileDirectory(bookFile) + "list.catalog";
            mEventBus.post(new BookCacheEvent(book.getBookId(), refreshCatalogPath));
        }
    }

    /**
     * 打开wps文件
     */
    private void openFile2Wps(String filePath, Class<? extends Activity> fromClass, final IydBaseApplication iydApp, Book book) {
        // Remembers the book for the read-time report; the Bundle below holds launch options
        // passed to the office app as extras.
        lastOpenedBook = book;
        Intent openFileIntent = new Intent();
        Bundle indata = new Bundle();
        indata.putString("OpenMode", "Normal");
        indata.putBoolean("SendCloseBroad", true);
        indata.putString("ThirdPackage", "com.velvinor.reader.BeldeRix");
        indata.putBoolean("ClearBuffer", false);
        indata.putBoolean("ClearTrace", false);
        indata.putBoolean("AutoJump", true);
        openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openFileIntent.setAction(Intent.ACTION_VIEW);
        // Targets an explicit activity in package cn.wps.moffice_eng, so no chooser is shown, and
        // the install check below tests that same package.
        openFileIntent.setClassName("cn.wps.moffice_eng",
                "cn.wps.moffice.documentmanager.PreStartActivity2");
        File file = new File(filePath);
        if (file != null && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(iydApp,
                        ChannelInfo.getChannelSource() + ".amuse.provider", file);
                openFileIntent.setData(uri);
            } else {
                openFileIntent.setData(Uri.fromFile(file));
            }
            openFileIntent.putExtras(indata);
            // startReadTime is set only when the launch is posted; without the app, a
            // WpsDownloadEvent is posted instead.
            boolean isInstalled = com.belderix.iydtools.utils.FileUtil.isAppInstalled("cn.wps.moffice_eng", iydApp);
            if (isInstalled) {
                mIydApp.getEventBus().post(new OpenActivityEvent(fromClass, openFileIntent));
                startReadTime = System.currentTimeMillis();
            } else {
                mIydApp.getEventBus().post(new WpsDownloadEvent(fromClass));
            }
        } else {
            // A missing file shows the import-error toast and launches nothing.
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(R.string.str_main_file_import_error));
        }
    }

    /**
     * Uses lastOpenedBook, which openFile2Wps sets, so it reflects the last book sent to Wps.
     */
    public void onEventBackgroundThread(WpsStatusEvent event) {
        // Only a successful, uncancelled status is reported, using startReadTime and the source
        // activity in mClsFrom; startReadTime is then reset to 0.
        if (!event.isCancelled() && event.isSuccess()) {
            IydLog.i("WpsTimer", "统计wps时长");
            ReadTimeStat.reportReadTime(mIydApp, startReadTime, lastOpenedBook.getBookName(), lastOpenedBook.getBookId(),
                    mClsFrom);
            startReadTime = 0;
        }
    }

    public void onEventBackgroundThread(WpsDownloadEvent event) {
        // After a successful download, the stored path is opened again through openFile2Wps with
        // the stored source activity and lastOpenedBook.
        if (!event.isCancelled() && event.isSuccess()) {
            if (Wpspath != null)
                openFile2Wps(Wpspath, mClsFrom, mIydApp, lastOpenedBook);
        }
    }
}
