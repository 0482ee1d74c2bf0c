/*
 * Builds and posts a share request for one note. onCreate reads a book id, a bookmark id and a
 * style index from the extras, then schedules a BookNoteShareRunnable with both ids 200 ms later.
 * When a BookmarkSaveEvent arrives with a book and a bookmark, a loading dialog is shown and
 * NoteShareBitmapUtil is bound to them in the chosen style. A successful ShareImageEvent leads to
 * shareNote, which posts a ShareEvent with one share item per target and schedules
 * BookNoteShareFinishRunnable. A failed reply in either handler, or cancelling the dialog,
 * finishes the activity.
 */
package com.belderix.iydbooknote;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.image.ShareImageEvent;
import com.belderix.iydcore.event.reader.BookmarkSaveEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydbooknote.export.NoteShareBitmapUtil;
import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.ShareStringIdProvider;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

public class BookNoteShareActivity extends IydBaseActivity {

    private String shareTemplate = "<div class=\"note\">\n" + "<div class=\"title\">笔记</div>\n"
            + "<div>%1$s</div>\n" + "</div>\n" + "<div class=\"note source\">\n"
            + "<div class=\"title\">原文</div>\n" + "<div>%2$s</div>\n"
            + "</div>";

    /**
     * Style index from the booknote_style extra, passed unchanged to NoteShareBitmapUtil.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so the activity must be started with extras;
        // missing keys read as 0.
        final Long bookId = bundle.getLong("id");
        final Long bookMarkId = bundle.getLong("bookMarkId");
        position = bundle.getInt("booknote_style");
        IydLog.i("xxxlll", "position==" + position + "");
        mHandler.postDelayed(
                new BookNoteShareRunnable(BookNoteShareActivity.this, bookId,
                        bookMarkId), 200);

    }

    public void onEventMainThread(BookmarkSaveEvent event) {
        // Idle events are skipped. A failed reply, or one missing its book or bookmark, shows the
        // event message and finishes.
        if (!event.isIdle()) {
            printLog("onEventMainThread onEventMainThread 1111111111111");
            if (event.isFailed() || event.getBook() == null
                    || event.getBookmark() == null) {
                printLog("onEventMainThread GetBookNoteByIdEvent 1111");
                ToastUtil.showShortToast(getApplication(), event.getMsg());
                finish();
                return;
            }
            IydLog.i("xxxlll", "BookNoteShareActivity+onEventMainThread");
            Book book = event.getBook();
            if (!TextUtils.isEmpty(event.getBookmark().getRemark())) {

            } else {

            }

            printLog("onEventMainThread onEventMainThread 2222222222222");
            // The dialog's cancel event carries this book's id, which the ShareCancelEvent handler
            // passes to cancelRequest.
            showLoadingDialog(getString(IydBookNoteResourceIds.StringIds.str_common_get_data), true,
                    new ShareCancelEvent(book.getBookId()), true);

            IydLog.i("xxxlll", "BookNoteShareActivity+onEventMainThread+event.getBook()" + event.getBook().getBookName());

            new NoteShareBitmapUtil(this, position).bind(event.getBook(), event.getBookmark());
        }
    }

    /**
     * 获取笔记截图事件
     *
     * @param event 获取笔记截图事件
     */
    public void onEventMainThread(ShareImageEvent event) {
        if (!event.isIdle()) {
            Log.e("devuser", "onEventMainThread  NoteShareImgFileEvent 1111 ");
            // The loading dialog is dismissed for every non-idle reply, before success is checked.
            dismissLoadingDialog();
            if (event.isSuccess()) {
                Log.e("devuser", "onEventMainThread  NoteShareImgFileEvent path =  " + event.coverPath);
                Book book = event.book;
                Bookmark2 bookmark2 = event.bookshelfInfo;
                if (book != null && bookmark2 != null) {
                    String shareIcon = book.getCoverUri();
                    if (TextUtils.isEmpty(shareIcon)) {
                        shareIcon = book.getCustomCoverUri();
                    }
                    if (TextUtils.isEmpty(shareIcon)) {
                        shareIcon = StoragePaths.getAppRoot() + "default_book.png";
                    }
                    String shareUrl;
                    if (book.getAddedFrom() == 4) {
                        shareUrl = ApiUrls.shelfJidiBookInfoUrl + book.getBookId();
                    } else {
                        shareUrl = "http://www.bookshare.example/ibookstore/share-Book-Info?bookid=" + book.getBookId();
                    }
                    shareNote(event.book, event.bookshelfInfo, event.coverPath);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * 分享截图
     *
     * @param book           书籍
     * @param bookmark2      书签
     * @param shareImagePath 截图文件
     */
    private void shareNote(Book book, Bookmark2 bookmark2, String shareImagePath) {

        String content = "";
        // The note's own remark is preferred; the original passage is used only when the remark is
        // null or empty.
        if (!TextUtils.isEmpty(bookmark2.getRemark())) { // 用户笔记内容为空时使用原文
            content = bookmark2.getRemark();
        } else {
            content = bookmark2.getContent();
        }
        // A book whose added-from value is 4 gets ApiUrls.shelfJidiBookInfoUrl plus its book id.
        // Any other book gets a fixed book-info address with the same id.
        String shareUrl = book.getAddedFrom() == 4 ? ApiUrls.shelfJidiBookInfoUrl + book.getBookId()
                : "http://www.bookshare.example/ibookstore/share-Book-Info?bookid=" + book.getBookId();

        // Every item uses the same image path, but the text differs by target. Two items carry the
        // chosen note content with a caption prefix naming the book, one carries that prefix plus
        // the original passage, and the rest carry only the book name as title.
        QzoneShareData qzoneShareItem = new QzoneShareData(shareImagePath, content, shareUrl, "我在《" + book.getBookName() + "》中说：");
        QqShareData qqShareItem = new QqShareData(shareImagePath, content, "", "我在《" + book.getBookName() + "》中说：");
        WeChatFriendsShareData weChatFriendsShareItem = new WeChatFriendsShareData(shareImagePath, "", "", book.getBookName());
        SimpleShareData shareItem = new SimpleShareData(shareImagePath, "我在《" + book.getBookName() + "》中说：" + bookmark2.getContent(), "", book.getBookName());
        // The last item's text is a localized format string from ShareStringIdProvider, filled in
        // with the book name by ShareStrings.format.
        String shareNameFormat = getString(ShareStringIdProvider.getInstance().shareNameRes);
        String shareImageUrl = ShareStrings.format(shareNameFormat, book.getBookName());
        WeiboShareData extendedShareItem = new WeiboShareData(shareImagePath, shareImageUrl, "", "", book.getBookName());

        NewShareData shareData = new NewShareData();
        shareData.setQqShareData(qqShareItem);
        shareData.setQzoneShareData(qzoneShareItem);
        // The simple item is registered as the WeChat share data, and the friends item is
        // registered separately.
        shareData.setWeChatShareData(shareItem);
        shareData.setWeChatFriendsShareData(weChatFriendsShareItem);
        shareData.setWeiBoShareData(extendedShareItem);
        shareData.setSubject("note_image_share");
        // The subject and the book id label the share so the ShareEvent, tagged with this class,
        // can identify it.
        shareData.setId(book.getBookId());
        ShareEvent event = new ShareEvent(
                BookNoteShareActivity.class,
                shareData);
        mEvent.post(event);
        mHandler.postDelayed(new BookNoteShareFinishRunnable(this), 1000);

    }

    /**
     * Handles the loading dialog's cancel: it cancels the pending settings-manager request with
     * the dialog's book id, shows a toast and finishes.
     */
    public void onEventMainThread(ShareCancelEvent event) {
        mApp.getSettingsManager().cancelRequest(event.id);
        ToastUtil.showShortToast(mApp, getString(IydBookNoteResourceIds.StringIds.str_booknote_common_share_cancel));
        finish();
    }

    /**
     * 获取图片截图的对话框的点击事件
     */
    class ShareCancelEvent extends DialogClickEvent {
        String id;

        public ShareCancelEvent(String id) {
            this.id = id;
        }
    }


    private void printLog(String content) {
        IydLog.i("BookNoteActivity", content);
    }
}
