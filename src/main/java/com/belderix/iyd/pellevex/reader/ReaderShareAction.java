/*
 * Builds and posts share content for a book opened in a reader. A ShareBookEvent request loads the
 * book, and when an incipit file is stored for it that text becomes the incipit and the book is
 * shared at once; otherwise, if online, a GetBookInfoEvent tagged "share_book" is posted and a
 * matching BookInfoEvent on the main thread completes the share. shareBook assembles one payload
 * per target platform from the book's cover, name, description and a link, and posts them together
 * in a single ShareEvent for the requesting activity class.
 */
package com.belderix.iyd.pellevex.reader;

import android.app.Activity;
import android.content.Context;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.book.BookInfoEvent;
import com.belderix.iydcore.event.book.GetBookInfoEvent;
import com.belderix.iydcore.event.share.ShareBookEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.ShareStringIdProvider;
import com.belderix.iydtools.utils.ShareStringIds;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

import ui.IydReaderActivity;

public class ReaderShareAction extends BaseAction {

    public ReaderShareAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(ShareBookEvent event) {
        if (event.isRequest()) {
            IydBaseData datamanager = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            // The book is looked up by its database Id, while getBookId is what names its storage
            // folder below.
            Book book = (Book) datamanager.querySingleData(BookDao.Properties.Id.eq(event.bookId));
            IydLog.e("ReaderShareAction", "incipt=" + book.getIncipit()+" detail="+book.getDetail());
            String path = StoragePaths.getBookDir() + book.getBookId() + File.separator + "incript.txt";
            File file = new File(path);
            IydLog.i("sharefile", "share file exists:" + file.exists());
            // A local incipit file takes priority over the stored incipit, replacing it on this
            // Book object before sharing.
            if (file.exists()) {
                String txt = FileUtil.readFileToString(path);
                IydLog.e("ReaderShareAction", "incipt=" + book.getIncipit());
                book.setIncipit(txt);
                shareBook(book, (Class<? extends Activity>) event.activityClass);
                IydLog.e("--devincript",txt);
            } else {
                if (NetworkUtils.isNetworkAvailable(mIydApp)) {
                    IydLog.i("sharefile", "GetBookInfoEvent share_book");
                    // The activity class travels with the request so the reply can be filtered in
                    // onEventMainThread.
                    mEventBus.post(new GetBookInfoEvent(book.getBookId(), "share_book",event.activityClass));
                } else {
                    // Offline with no local file, the user sees only a toast and nothing is
                    // shared.
                    ToastUtil.showShortToast(mIydApp, mIydApp.getString(R.string.no_network));
                }
            }

        }
    }

    public void onEventMainThread(BookInfoEvent event) {
        // Replies are compared by class name and only those for the three reader activities are
        // shared, so book-info replies for other screens are ignored here.
        if (event.activityClass.getName().equals(IydReaderActivity.class.getName())
                || event.activityClass.getName().equals(IydCartoonReaderActivity.class.getName()) || event.activityClass.getName().equals(MuPDFActivity.class.getName())) {
            IydLog.e("--devcls", event.activityClass.getName());
            shareBook(event.book, event.activityClass);

        }
    }

    public void shareBook(Book book, Class<? extends Activity> activityClass) {
        ShareStringIds resources = ShareStringIdProvider.getInstance();
        String des;
        // The opening passage is preferred as description; a null or empty incipit falls back to
        // the detail text.
        if (book.getIncipit() == null || book.getIncipit().equals(""))
            des = book.getDetail();
        else
            des = book.getIncipit();
        ShareStrings.format(mIydApp.getString(resources.shareTitleRes), book.getBookName());
        // The Weibo text wraps the book name in hash marks, follows it with the description and
        // ends with a fixed handle.
        String qqText = "#" + book.getBookName() + "#" + des + "@BookNook";
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            String shortText = "#" + book.getBookName() + "#";
        }

        String url;
        // Books whose addedFrom passes the zero or four check link to a book-info page carrying
        // their id; any other source gets one fixed redirect link.
        if (BookUtils.isZeroValue(book.getAddedFrom()) || BookUtils.isFourValue(book.getAddedFrom()))
            url = "http://www.bookshare.example/ibookstore/share-Book-Info?bookid=" + book.getBookId();
        else
            url = "http://www.bookshare.example/Ibookstore/book-Redirect2";
        NewShareData shareData = new NewShareData();
        shareData.setSubject("readerbook");
        shareData.setDefaultDrawable(R.drawable.default_image_small);
        shareData.setId(book.getBookId());

        WeiboShareData weibo = new WeiboShareData(book.getCoverUri(),
                qqText, url, "", "");
        SimpleShareData simpleData = new SimpleShareData(book.getCoverUri(), des, url, book.getBookName());
        // Only the friends payload joins name and description with a newline; the plain WeChat, QQ
        // and Qzone payloads take description and name as separate arguments.
        WeChatFriendsShareData friendsData = new WeChatFriendsShareData(book.getCoverUri(), des, url, book.getBookName() + "\n" + des);
        QqShareData qqdata = new QqShareData(book.getCoverUri(), des, url, book.getBookName());
        QzoneShareData zoneData = new QzoneShareData(book.getCoverUri(), des, url, book.getBookName());

        shareData.setWeiBoShareData(weibo);
        shareData.setWeChatShareData(simpleData);
        shareData.setWeChatFriendsShareData(friendsData);
        shareData.setQqShareData(qqdata);
        shareData.setQzoneShareData(zoneData);
        // Tags the combined payload with the requesting activity class.
        ShareEvent shareEvent = new ShareEvent(activityClass, shareData);
        mEventBus.post(shareEvent);
    }
}
