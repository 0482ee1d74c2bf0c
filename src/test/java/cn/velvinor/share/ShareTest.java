/*
 * Opens the two share sheets and clicks their grid items: NewShareActivity comes from a ShareEvent
 * posted on the main screen or from the reader's menu, and ShareReadActivity comes from the order
 * cancel screen. None of the target apps is installed, so every share ends in a not-installed,
 * failed-sign-in or cancelled toast and, where a result is set, shareResult false. Toasts are read
 * through AccountTest.toasts(), and only those added after a share starts count for it.
 */
package cn.velvinor.share;

import android.content.Intent;
import android.widget.GridView;

import cn.velvinor.bookdownload.OrderCancelActivity;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydreader.ReaderJobsTest;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.bookcity.OpenOrderCancelEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.WeiboShareData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ui.IydReaderActivity;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static com.belderix.iyduser.AccountTest.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share picker offers WeChat Moments, WeChat, Weibo, Qzone and QQ. None of these apps
 * is on this device (their SDKs stand in), so each share tells the user it did not go out.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** A shelf book's share, as the shelf posts it from the main screen; returns the picker it opens. */
    static Intent bookShare() throws Exception {
        // The main screen must be set up and visible to handle the ShareEvent and start the
        // picker.
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().visible().get();
        String url = System.getProperty("iyd.server") + "/book/1001";
        String text = "One long winter on a rock";
        NewShareData data = new NewShareData();
        data.setSubject("book");
        data.setId("1001");
        data.setActionId("");
        // Each of the five targets gets its own data object built from the same text and URL.
        data.setWeiBoShareData(new WeiboShareData("", text, url, "", ""));
        data.setWeChatShareData(new SimpleShareData("", text, url, "The Lighthouse Keeper"));
        data.setWeChatFriendsShareData(new WeChatFriendsShareData("", text, url, "The Lighthouse Keeper\n" + text));
        data.setQqShareData(new QqShareData("", text, url, "The Lighthouse Keeper"));
        data.setQzoneShareData(new QzoneShareData("", text, url, "The Lighthouse Keeper"));
        app().getEventBus().post(new ShareEvent(VenusActivity.class, data));
        Intent picker = TestHost.nextStarted(main);
        assertEquals(NewShareActivity.class.getName(), picker.getComponent().getClassName());
        // Only the picker intent is kept; shareTo builds a fresh picker from it for each target.
        main.finish();
        return picker;
    }

    /** Shares to the picker's item at the position; true when the user is shown the expected message. */
    private static boolean shareTo(Intent share, int position, String expected) throws Exception {
        // subList(before, size) later holds only toasts added by this share, so an earlier share's
        // toast cannot satisfy the check.
        int before = toasts().size();
        NewShareActivity picker = Robolectric.buildActivity(NewShareActivity.class, share).setup().visible().get();
        GridView grid = picker.gridView;
        assertEquals(5, grid.getAdapter().getCount());
        // performItemClick needs the item's view, so the adapter builds one with getView; the
        // position is also passed as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        boolean shown = waitFor(() -> toasts().subList(before, toasts().size()).contains(expected));
        // A result is checked only when the picker is finishing with one; the default of true
        // makes a missing shareResult extra fail.
        if (picker.isFinishing() && shadowOf(picker).getResultIntent() != null) {
            assertEquals(false, shadowOf(picker).getResultIntent().getBooleanExtra("shareResult", true));
        }
        // The picker is finished whatever happened, so each call leaves no open screen behind.
        picker.finish();
        return shown;
    }

    @Test
    public void everyTargetAnswersNotInstalledOrCancelled() throws Exception {
        Intent share = bookShare();
        // Both WeChat entries give the same not-installed message.
        String notInstalled = "您还没有安装微信";
        String cancelled = "分享已取消";
        assertTrue(shareTo(share, 0, notInstalled));   // WeChat Moments
        assertTrue(shareTo(share, 1, notInstalled));   // WeChat
        assertTrue(shareTo(share, 2, "授权失败"));      // Weibo: the sign-in it needs is cancelled
        assertTrue(shareTo(share, 3, cancelled));      // Qzone
        assertTrue(shareTo(share, 4, cancelled));      // QQ
    }

    /** The reader's own share button (its "more" menu) opens the picker with the book's share data; a target answers as its stand-in does. */
    @Test
    public void theReadersShareButtonOpensThePickerWithTheBook() throws Exception {
        IydReaderActivity reader = ReaderJobsTest.openTxtBook("1001", "The Lighthouse Keeper", (byte) 0);
        ReaderJobsTest.openMenu(reader);
        // The idle lets the more panel show before its share item is clicked.
        reader.findViewById(ResourceIds.Id.menu_more).performClick();
        TestHost.idle(1);
        reader.findViewById(ResourceIds.Id.menu_more_share).performClick();
        Intent picker = TestHost.nextStarted(reader);
        assertEquals(NewShareActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("1001", picker.getStringExtra("id"));
        // On failure the QQ extra itself is printed as the message.
        assertTrue(picker.getStringExtra("QQ"), picker.getStringExtra("QQ").contains("The Lighthouse Keeper"));
        assertTrue(shareTo(picker, 4, "分享已取消"));   // QQ: the user cancels
    }

    /** An order cancelled for want of balance offers to unlock the chapter by sharing: the reading share sheet opens for its result. */
    @Test
    public void theOrderCancelPagesShareOpensTheReadingShareSheet() throws Exception {
        TestHost.registerDevice();
        // Clearing earlier starts makes the next started activity the one the order cancel event
        // opens.
        shadowOf(app()).clearNextStartedActivities();
        app().getEventBus().post(new OpenOrderCancelEvent("1002", "1002003", "download"));
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent that ends the wait.
        assertTrue(waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null));
        OrderCancelActivity cancelled = TestHost.open(next[0]);
        org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // The order cancel screen starts the share sheet for a result, so it shows up among
        // activities started for a result.
        assertTrue(waitFor(() -> (asked[0] = shadowOf(cancelled).getNextStartedActivityForResult()) != null));
        Intent sheet = asked[0].intent;
        assertEquals(ShareReadActivity.class.getName(), sheet.getComponent().getClassName());
        // 1000 is the request code that the share sheet's result comes back under.
        assertEquals(1000, asked[0].requestCode);
        // The cover URL is passed on under another key, bookCoverUrl.
        assertEquals(next[0].getStringExtra("coverUrl"), sheet.getStringExtra("bookCoverUrl"));

        int before = toasts().size();
        ShareReadActivity read = TestHost.open(sheet);
        GridView grid = read.shareGridView;
        assertEquals(5, grid.getAdapter().getCount());
        // In this sheet position 0 is QQ, not the first item of the NewShareActivity grid.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // QQ: the user cancels
        assertTrue(waitFor(() -> toasts().subList(before, toasts().size()).contains("分享已取消")));
        // The default of true means a missing shareResult extra would fail the check.
        assertEquals(false, shadowOf(read).getResultIntent().getBooleanExtra("shareResult", true));
    }

    /** Opened with nothing to share, both sheets close at once and are destroyed without a crash. */
    @Test
    public void sheetsOpenedWithoutExtrasCloseCleanly() throws Exception {
        // setup() then destroy() runs the full lifecycle; isFinishing being true shows the sheet
        // closed itself on creation.
        assertTrue(Robolectric.buildActivity(NewShareActivity.class, new Intent()).setup().destroy().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ShareReadActivity.class, new Intent()).setup().destroy().get().isFinishing());
    }
}
