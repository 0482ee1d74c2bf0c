/*
 * Opens the order-cancel screen for a book and chapter in response to a request event. Requests
 * with an empty chapter id, book id or event name get a failure event back; otherwise the action
 * queries the free-read share URL with the book id, SDK level and, when known, the local file's
 * extension. getBookInfo gathers the name, cover, incipit and detail from the bookshelf database
 * or the app's current book plus two cached text files, and sends a network book-info request when
 * any piece is missing. parseBookInfo turns that response into a Book and writes the same two
 * cache files. openCancelActivity launches the screen and posts a success event.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.bookdownload.OrderCancelActivity;
import cn.velvinor.bookdownload.RequestParams;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.bookcity.BookInfoRequestEvent;
import com.belderix.iydcore.event.bookcity.OpenOrderCancelEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.request.RequestError;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OpenOrderCancelActivityAction extends BaseAction {

    public OpenOrderCancelActivityAction(Context context) {
        super(context);

    }

    //这个Action 的log TAG用 OOCAA
    public void onEventBackgroundThread(OpenOrderCancelEvent event) {
        // Only request events are handled here; the failure and success replies this action posts
        // are built with the boolean constructor instead.
        if (event.isRequest()) {
            IydLog.i("OOCAA","OpenOrderCancelActivityAction event=" + event);   
            // Each of the three fields must be non-empty. If any is missing, the action replies
            // with a failure event and makes no network call.
            if (TextUtils.isEmpty(event.chapterId)||TextUtils.isEmpty(event.bookId)||TextUtils.isEmpty(event.eventName)){
                IydLog.i("OOCAA","OpenOrderCancelActivityAction 111111" );   
                mEventBus.post(new OpenOrderCancelEvent(false));
            }else{
                getBookShareActivity(event,new OpenOrderCancelCallback(OpenOrderCancelActivityAction.this));
            }
        }
    }

    interface BookShareCallback {

        void onShareSuccess(OpenOrderCancelEvent event);

        void onShareFailure(OpenOrderCancelEvent event, RequestError error);
    }
    
    /**
     * The query parameters always carry the book id and the device SDK level. The package type is
     * added only when a local copy gives a non-empty extension.
     */
    private void getBookShareActivity(OpenOrderCancelEvent event, BookShareCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", event.bookId);
        // The SDK level is sent as its decimal string; for example, API level 30 becomes "30".
        params.put("os_version", Build.VERSION.SDK_INT + "");

        // 传包类型
        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager()
                .getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.BookId.eq(event.bookId));
        String bookType = "";
        // A book that is not in the bookshelf database leaves bookType empty, so the packageType
        // parameter is left out.
        if (book != null) {
            bookType = FileUtil.getFileExtension(book.getFilePath());
        }
        if (!TextUtils.isEmpty(bookType)) {
            params.put("packageType", bookType);
        }

        // The request tag joins the simple class name and the book id, so book 12345 gives
        // "GetBookShareActivityAction12345". The response goes to a ShareActivityCallback that
        // holds this action, the caller's callback and the original event.
        mIydApp.getSettingsManager().get(ApiUrls.freeReadShareQueryUrl, GetBookShareActivityAction.class,
                GetBookShareActivityAction.class.getSimpleName() + event.bookId, params,
                new ShareActivityCallback(OpenOrderCancelActivityAction.this, callback, event));  
    } 

    //查找缓存中的图片和简介 。
    final void getBookInfo(OpenOrderCancelEvent event) {
        // The flag turns true at the first missing piece, and each later lookup is skipped once it
        // is set.
        boolean cacheFailure = false;
        Book bookFromDatabase = (Book) ((IydVenusApp) mIydApp).getDataManager()
                .getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.BookId.eq(event.bookId));
        Book bookFromAPP = ((IydVenusApp)mIydApp).getBook();
        //在数据库中获取图书信息    ，如果数据库里面没有，在从APP的获取。
        Book book = null;
        // The database record takes precedence. The app's current book is used only when its id
        // equals the requested one, because a different book's data would describe the wrong
        // title.
        if(bookFromDatabase != null){
            book = bookFromDatabase;
        }else if (bookFromAPP != null){
            if(event.bookId.equals(bookFromAPP.getBookId())){
                book = bookFromAPP;
            }else{
                cacheFailure = true;
            }
        }else{
            cacheFailure = true;
        }

        //查找图书简介
        if(!cacheFailure){
            // The file name "incript.txt" has to match the name parseBookInfo writes, or the
            // cache is never hit.
            String inscriptSrc = StoragePaths.getAppRoot() + book.getBookId() + File.separator + "incript.txt";
            File inscriptFile = new File(inscriptSrc);
            String incipt = null;
            // A missing file and a file with empty content both count as a cache miss.
            if (inscriptFile.exists()) {
                incipt = FileUtil.readFileToString(inscriptSrc);
                book.setIncipit(incipt);
            }
            if(TextUtils.isEmpty(incipt)){
                cacheFailure = true;
            }
        }

        //查找图书详情
        if(!cacheFailure){
            // The cached detail file is read only when the book has no detail yet. A detail
            // already in the record is kept, and the file is not checked.
            if (TextUtils.isEmpty(book.getDetail())) {
                String detailSrc = StoragePaths.getAppRoot() + book.getBookId() + File.separator + "detail.txt";
                File file = new File(detailSrc);
                String detail = null;
                if (file.exists()) {
                    detail = FileUtil.readFileToString(detailSrc);
                    book.setDetail(detail);
                }
                if(TextUtils.isEmpty(detail)){
                    cacheFailure = true;
                }
            }    
        }

        if (cacheFailure) {
            IydLog.i("OOCAA","getBookInfo  2222");
            // The book-info request parameters are built from the book id alone.
            Map<String, String> params = RequestParams.buildParams(event.bookId);
            // When there is no network, a failure event is posted, so the requester still gets a
            // reply instead of waiting for a response that never comes.
            if(NetworkUtils.isNetworkAvailable(mIydApp)){
                mIydApp.getSettingsManager().get(ApiUrls.URL,BookInfoRequestEvent.class,"TAG_GET_BOOKINFO", params,
                        new OpenOrderBookInfoCallback(OpenOrderCancelActivityAction.this, event));
            }else{
                IydLog.i("OOCAA","getBookInfo  444444" );    
                //网络断开了 ，点击返回。
                mEventBus.post(new OpenOrderCancelEvent(false));
            }
        } else {
            IydLog.i("OOCAA","getBookInfo  11111");   
            // The cache is complete here, so book is non-null and carries its incipit and detail
            // for the screen.
            delayOpenCancelActivity(event,book);
        }
    }

    //在后台线程中启动订单取消页面
    final synchronized void delayOpenCancelActivity(OpenOrderCancelEvent event, Book book) {
        // Every call appends a trace line to OpenOrderCancelActivity.txt in the log directory.
        FileUtil.appendStringToFile("delayOpenCancelActivity 11111 \n" ,
                StoragePaths.getLogDir()+"OpenOrderCancelActivity.txt");
        // The launch runs on a new thread that is given this action, the event and the resolved
        // book. Because the method is synchronized on the action, concurrent calls only serialize
        // the log append and the thread start.
        Thread th = new Thread(new DelayOpenCancelRunnable(OpenOrderCancelActivityAction.this,event,book)); 
        th.start();     
    }

    //启动退出页面
    final void openCancelActivity(OpenOrderCancelEvent event, Book book) {
        Intent intent = new Intent();
        intent.setClass(mIydApp, OrderCancelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookId", event.bookId);
        bundle.putString("bookName", book.getBookName());
        bundle.putString("chapterId", event.chapterId);
        bundle.putString("eventName", event.eventName);
        bundle.putString("coverUrl", book.getCoverUri());
        bundle.putString("incipit", book.getIncipit());
        bundle.putString("detail", book.getDetail());
        intent.putExtras(bundle);
        IydLog.i("OOCAAStatus","openCancelActivity  event.className=" + event.className); 
        // With no caller class named, the screen is started from the application context. Android
        // requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context.
        if(TextUtils.isEmpty(event.className)){
            IydLog.i("OOCAAStatus","openCancelActivity  111111111" ); 
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIydApp.startActivity(intent);
        }else{
            IydLog.i("OOCAAStatus","openCancelActivity  22222222" ); 
            try{
                // The caller's class is resolved by name through reflection. Any failure, such as
                // an unknown name, falls back to a direct start with the new-task flag.
                Class cls = Class.forName(event.className);
                mEventBus.post(new OpenActivityEvent(cls, intent));
            }catch(Exception e){
                e.printStackTrace();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIydApp.startActivity(intent);
            }
        }
        // The success event is posted on both paths, right after the launch is requested.
        mEventBus.post(new OpenOrderCancelEvent(true));
    }

    //获取图书资源。
    final Book parseBookInfo(String bookid, final String data) {
        Book book = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The response must contain a top-level "book" object. A missing key throws, and the
            // catch block then returns null.
            jsonObject = jsonObject.getJSONObject("book");

            String bookName = jsonObject.getString("bookName");// 书名
            String bookAuthor = jsonObject.getString("bookAuthor");// 作者
            String summary = jsonObject.getString("summary");// 简介
            String incipit = jsonObject.getString("incipit");
            Date addDate = new Date(System.currentTimeMillis());
            // 网络封面
            String cover = jsonObject.getString("previewUrl");
            // This reads the same "previewUrl" key as cover, so the custom cover always equals the
            // cover whenever parsing gets this far.
            String customCover = jsonObject.optString("previewUrl");
            // getInt truncates a fractional rating before it is widened to float; for example, a
            // starLevel of 4.5 is stored as 4.0.
            float starGrade = jsonObject.getInt("starLevel");

            book = new Book();
            book.setBookId(bookid);
            book.setAuthor(bookAuthor);
            book.setDetail(summary);
            book.setAddedDate(addDate);
            book.setDownloaded(false);
            book.setCoverUri(cover);
            book.setCustomCoverUri(customCover);
            book.setFirstLetter("a");
            book.setBookStars(starGrade);
            book.setMyStars(0);
            book.setBookName(bookName);
            book.setCustomName(bookName);
            book.setIncipit(incipit);
            // The incipit and summary are written to incript.txt and detail.txt, the two files
            // getBookInfo reads, so the next lookup for this book can be served from cache.
            String inscriptSrc = StoragePaths.getAppRoot() + bookid + File.separator + "incript.txt";
            FileUtil.writeStringToFile(incipit,inscriptSrc);
            String detailSrc = StoragePaths.getAppRoot() + bookid + File.separator + "detail.txt";
            FileUtil.writeStringToFile(summary,detailSrc);
        } catch (Exception e) {
            // Any exception thrown while parsing or writing the cache files makes the method
            // return null instead of a partial Book.
            e.printStackTrace();
            book = null;
        }
        return book;
    } 
}
