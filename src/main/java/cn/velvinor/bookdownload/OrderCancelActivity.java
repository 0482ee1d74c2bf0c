/*
 * Turns the book details in the launching intent into a share request, and reports a successful
 * share back as a chapter event. onCreate copies the extras into the public fields and calls
 * shareBook. shareBook builds one NewShareData holding a payload for each share channel and posts
 * it as a ShareBookEvent. When a reply OpenActivityEvent addressed to this class arrives, its
 * intent is started with request code 1000. onActivityResult posts a ChapterBundleEvent only for
 * that code with RESULT_OK and a true shareResult, and it finishes on any non-OK result or after
 * handling the 1000 reply.
 */
package cn.velvinor.bookdownload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.d.ChapterBundleEvent;
import com.belderix.iydcore.event.share.ShareBookEvent;
import com.belderix.iydtools.AppResources;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.resource.Resources2;

public class OrderCancelActivity extends IydBaseActivity {
    /**
     * Filled from the launching extras in onCreate; Bundle.getString leaves a field null when its
     * key is absent.
     */
    public String chapterId;
    public String bookName;
    public String bookId;
    public String coverUrl;
    public String detail;
    public String eventName;
    public String incipit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this comes first in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getIntent().getExtras();
        // A missing extra reads as false, so the screen goes full screen unless the caller asks
        // for the status bar; isFullScreen is later forwarded to the share screen.
        final boolean isShowStatusBar = bundle.getBoolean("isShowStatusBar");
        IydLog.i("OOCAAStatus","isShowStatusBar="+isShowStatusBar);
        if (!isShowStatusBar) {
            isFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        bookId = bundle.getString("bookId");
        bookName = bundle.getString("bookName");
        chapterId = bundle.getString("chapterId");
        eventName = bundle.getString("eventName");
        coverUrl = bundle.getString("coverUrl");
        incipit = bundle.getString("incipit");
        detail = bundle.getString("detail");
        IydLog.i("OCA", "bookId=" + bookId + " bookName=" + bookName + " chapterId=" + chapterId + " eventName=" + eventName + " coverUrl=" + coverUrl + " incipit=" + incipit + " detail=" + detail);
        // Sharing starts straight from onCreate, so every field above must already be filled.
        shareBook();
    }

    private void shareBook() {
        IydLog.i("OCA", "shareBook 11111");
        String introduce;
        // Prefers incipit and falls back to detail when it is null or empty, e.g. incipit "" and
        // detail "A tale" gives "A tale"; introduce stays null if both are missing.
        if (!TextUtils.isEmpty(incipit)) {
            introduce = incipit;
        } else {
            introduce = detail;
        }
        // e.g. bookName "Dune" and introduce "Sand" give "#Dune#Sand" followed by the fixed handle
        // suffix.
        String title = "#" + bookName + "#" + introduce + "@ExampleBooks";
        IydLog.i("--tester", "--" + introduce);
        // Every channel shares this same link, keyed only by bookId.
        String url = "http://www.bookshop.example/ibookstore/share-Book-Info?bookid=" + bookId;
        NewShareData data = new NewShareData();
        data.setDefaultDrawable(Resources2.Drawables.default_image_small);
        data.setId(bookId);
        data.setActionId("");
        data.setStatisticsAction("");
        // Only the first payload uses the hashtag title; the others get introduce and bookName,
        // and the friends payload joins name and intro with a newline, e.g. "Dune\nSand".
        WeiboShareData weiBoData = new WeiboShareData(coverUrl, title, url,
                "", "");
        SimpleShareData weChatData = new SimpleShareData(coverUrl, introduce,
                url, bookName);
        WeChatFriendsShareData weChatFriendsData = new WeChatFriendsShareData(
                coverUrl, introduce, url, bookName + "\n" + introduce);
        QqShareData qqShareData = new QqShareData(coverUrl, introduce,
                url, bookName);
        QzoneShareData qzoneShareData = new QzoneShareData(
                coverUrl, introduce, url, bookName);
        data.setWeiBoShareData(weiBoData);
        data.setWeChatShareData(weChatData);
        data.setWeChatFriendsShareData(weChatFriendsData);
        data.setQqShareData(qqShareData);
        data.setQzoneShareData(qzoneShareData);
        data.setSubject("order_cancel_share");
        // The reply is later matched by comparing its targetClass with getClass().
        ShareBookEvent event = new ShareBookEvent(getThisClass(), coverUrl, data);
        mEvent.post(event);
        IydLog.i("OCA", "shareBook 222");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, for any request code, closes the screen without posting anything.
        if (RESULT_OK != resultCode) {
            finish();
        } else {
            // 1000 is the request code used when the share screen is started in onEventMainThread.
            if (requestCode == 1000) {
                // data is only read on RESULT_OK; a missing shareResult counts as a failed share.
                boolean shareResult = data.getBooleanExtra("shareResult", false);
                if (shareResult) {
                    // The original launch extras travel with the book and chapter ids in the
                    // posted event.
                    Bundle bundle = getIntent().getExtras();
                    ChapterBundleEvent bookBundleEvent = new ChapterBundleEvent(bookId, chapterId, bundle);
                    mEvent.post(bookBundleEvent);
                }
                finish();
            }
        }
    }

    @Override
    public void onEventMainThread(OpenActivityEvent event) {
        // Ignores request events and replies meant for other classes.
        if (event.isReply() && getClass() == event.targetClass) {
            dismissLoadingDialog();
            Intent intent = event.intent;
            // When resumed, the share screen is always started and given isFullScreen under
            // isShowStatusBar; when not resumed, the intent is started only in "Normal" mode,
            // without that extra, and is otherwise dropped.
            if (isHasResume()) {
                IydLog.i("OCA", "onEventMainThread OpenActivityEvent xxxxxxx");
                intent.putExtra("isShowStatusBar", isFullScreen);
                IydLog.i("OOCAAStatus","OrderCancelActivity OpenActivityEvent isStatusBarVisible="+isFullScreen);
                startActivityForResult(intent, 1000);
                if ("Normal".equals(intent.getStringExtra("OpenMode"))) {
                    // overridePendingTransition must follow startActivityForResult to replace that
                    // transition's animation.
                    overridePendingTransition(AppResources.AnimIds.slide_right_in, AppResources.AnimIds.slide_left_out);
                }
            } else {
                if ("Normal".equals(intent.getStringExtra("OpenMode"))) {
                    startActivityForResult(intent, 1000);
                    overridePendingTransition(AppResources.AnimIds.slide_right_in, AppResources.AnimIds.slide_left_out);
                }
            }
        }
    }
}
