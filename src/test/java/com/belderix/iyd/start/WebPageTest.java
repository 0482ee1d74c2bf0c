/*
 * Opens the app's web screen and acts as the page's script by calling the "iydbridge" JavaScript
 * interface through reflection. openPage and webView find the screen's IydWebView; jsCall passes
 * JSON calls to the interface's getjscall. The tests check what each call does: toasts, the SMS
 * watch, loads in the same view, new web, pay, share and catalogue screens, and book downloads,
 * which storedBook reads back from the book table. servedPage taps a row, opens the web screen it
 * starts and fetches the loaded address over HTTP, so the tests can check that the server really
 * returned the page.
 */
package com.belderix.iyd.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.webview.CustomPopWebviewActivity;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydpay.recharge.store.StorePayActivity;

import cn.velvinor.bookbrief.BookBriefActivity;
import cn.velvinor.bookcity.BookcityChapterActivity;
import cn.velvinor.share.NewShareActivity;

import cn.velvinor.sms.MonitorSmsService;

import ui.IydReaderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An in-app web page opens from the main screen, and its page calls back through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** A store page in the app's web screen, as a link opens it. */
    private static CustomWebviewActivity openPage(String url) throws Exception {
        // The web screen is opened directly, without the main screen. One idle second lets its
        // fragment load the url.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomWebviewActivity.class);
        intent.putExtra("url", url);
        CustomWebviewActivity page = TestHost.open(intent);
        TestHost.idle(1);
        return page;
    }

    private static IydWebView webView(CustomWebviewActivity page) {
        // The fragment is found by a tag equal to its class name; if it is absent, this throws
        // NullPointerException.
        return ((IydWebViewFragment) page.getSupportFragmentManager().findFragmentByTag(IydWebViewFragment.class.getName())).getIydWebView();
    }

    /** What a store page's script does: iydbridge.getjscall(json). */
    public static void jsCall(IydWebView webView, String json) throws Exception {
        // The interface is reached through the shadow and reflection because only the method's
        // name and parameter type are known here; setAccessible allows the call whatever the
        // method's access. The idle second lets the work the call posts run.
        Object bridge = shadowOf(webView).getJavascriptInterface("iydbridge");
        assertNotNull("the page's bridge", bridge);
        Method getjscall = bridge.getClass().getDeclaredMethod("getjscall", String.class);
        getjscall.setAccessible(true);
        getjscall.invoke(bridge, json);
        TestHost.idle(1);
    }

    @Test
    public void aPageOpensAndItsBridgeCallsReachTheApp() throws Exception {
        String server = System.getProperty("iyd.server");
        VenusActivity main = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), VenusActivity.class));
        // The open-url event is posted on the app's bus while the main screen is open, and the
        // main screen answers by starting the web screen.
        TestHost.app().getEventBus().post(new BookUrlOpenEvent(VenusActivity.class, server + "/mobile/webview/rank", "test"));
        Intent pageIntent = TestHost.nextStarted(main);
        assertEquals(CustomWebviewActivity.class.getName(), pageIntent.getComponent().getClassName());

        CustomWebviewActivity page = TestHost.open(pageIntent);
        TestHost.idle(1);
        IydWebView webView = webView(page);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // Only the prefix is checked, so anything added after the path still passes.
        assertTrue(loaded, loaded.startsWith(server + "/mobile/webview/rank"));

        // native_call: a tip from the page
        jsCall(webView, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"show_Tips\",\"data\":{\"msg\":\"签到成功\"}}}");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        // native_call fill_identifying_code: the app watches the SMS inbox for the page's code
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_SMS");
        jsCall(webView, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"fill_identifying_code\",\"data\":{\"jsFunc\":\"fillCode\"}}}");
        assertTrue("the SMS watch starts", TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()
                .stream().anyMatch(i -> MonitorSmsService.class.getName().equals(i.getComponent().getClassName()))));

        // link_to: the page moves on in the same view
        jsCall(webView, "{\"apiName\":\"link_to\",\"params\":{\"href\":\"" + server + "/mobile/webview/hot\",\"ref\":\"rank\"}}");
        // link_to starts no screen; the same web view's last loaded url changes to the new page.
        loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server + "/mobile/webview/hot"));

        // view_to: a book's page opens in a new web screen
        String brief = server + "/mobile/webview/bookbrief?bookid=10000";
        // A view_to call for web_bookbrief opens a new web screen that carries the url given in
        // the call.
        jsCall(webView, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"web_bookbrief\",\"bookid\":\"10000\","
                + "\"bookname\":\"书\",\"url\":\"" + brief + "\",\"ref\":\"rank\"}}");
        Intent briefIntent = TestHost.nextStarted(page);
        assertNotNull(briefIntent);
        assertEquals(CustomWebviewActivity.class.getName(), briefIntent.getComponent().getClassName());
        assertEquals(brief, briefIntent.getStringExtra("url"));

        // view_to popup_window_webview: the url opens in the pop-up web screen
        jsCall(webView, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"popup_window_webview\",\"url\":\"" + server + "/mobile/webview/hot\"}}");
        Intent pop = TestHost.nextStarted(page);
        assertEquals(CustomPopWebviewActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals(server + "/mobile/webview/hot", pop.getStringExtra("url"));
        // The pop-up screen is opened too, so it must also build.
        TestHost.open(pop);
    }

    /** From a book's store page: its 购买 call orders the product (unpaid) with the result's store and order links, its share call opens the picker, its 目录 the catalogue titled by the book the page handed over on load. */
    @Test
    public void aStorePageBuysAndSharesThroughTheBridge() throws Exception {
        TestHost.registerDevice();
        String server = System.getProperty("iyd.server");
        CustomWebviewActivity page = openPage(server + "/mobile/reader/bs/book/bookInfo?bookId=1002");
        IydWebView webView = webView(page);

        // pageCall builds the call named here from the page that was loaded, just as the page's
        // own script would send it.
        jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "purchase_store_product"));
        Intent pay = TestHost.nextStarted(page);
        assertEquals(StorePayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue("the order is unpaid", pay.getStringExtra("data").contains("\"paid\":false"));
        // pCodeData is a JSON string whose orderUrl must point to the order log page.
        assertEquals("with the order log's link", server + "/mobile/webview/rechargeconsumelog",
                new org.json.JSONObject(pay.getStringExtra("pCodeData")).optString("orderUrl"));

        jsCall(webView, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"share_screen\",\"subject\":\"book\","
                + "\"id\":\"1002\",\"title\":\"书\",\"spread_url\":\"" + server + "/book/1002\"}}");
        Intent picker = TestHost.nextStarted(page);
        assertEquals(NewShareActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("1002", picker.getStringExtra("id"));

        // set_bookinfo must come before web_bookcategory, since the catalogue's title comes from
        // the book info this call hands over.
        jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "set_bookinfo"));
        jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "web_bookcategory"));
        Intent catalogue = TestHost.nextStarted(page);
        assertEquals(BookcityChapterActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals("Rivers of Glass", ((android.widget.TextView) TestHost.open(catalogue).findViewById(R.id.title)).getText().toString());
    }

    /** A book page's pre-read: its script hands the pre-read package's url, then reads the book from its start; the package is downloaded. */
    @Test
    public void aBookPageReadsItsPreReadPackage() throws Exception {
        String server = System.getProperty("iyd.server");
        IydWebView webView = webView(openPage(server + "/mobile/webview/bookbrief?bookid=1002"));
        Object bridge = shadowOf(webView).getJavascriptInterface("iydbridge");
        // The nine String parameters are, in order, the book id, the package url and the book
        // name, followed by six empty strings.
        Method setPrereaderInfo = bridge.getClass().getDeclaredMethod("setPrereaderInfo", String.class, String.class, String.class,
                String.class, String.class, String.class, String.class, String.class, String.class);
        setPrereaderInfo.setAccessible(true);
        setPrereaderInfo.invoke(bridge, "1002", server + "/files/book/1002/1-2.iydt", "Rivers of Glass", "", "", "", "", "", "");
        // An empty chapterid makes chapter_read start the book from its beginning.
        jsCall(webView, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"chapter_read\",\"data\":{\"bookid\":\"1002\",\"chapterid\":\"\"}}}");

        Book[] book = new Book[1];
        // The one-element array lets the polling lambda keep the book it found, so the book can be
        // checked once the wait ends.
        assertTrue("the pre-read package is downloaded", TestHost.waitFor(() -> (book[0] = storedBook("1002")) != null
                && book[0].getFilePath() != null && new File(book[0].getFilePath()).exists()));
        // extLongA 20 marks a pre-read book; the full download below expects 0, the shelf value.
        assertEquals("kept as a pre-read book", Long.valueOf(20), book[0].getExtLongA());
    }

    /** A store book's page, its 下载 pressed (the page's own call): the book's chapters are on the device, the book is on the shelf and the reader opens it. */
    @Test
    public void aBookPagesDownloadPutsItsChaptersOnTheDeviceAndOpensTheReader() throws Exception {
        TestHost.registerDevice();
        CustomWebviewActivity page = openPage(System.getProperty("iyd.server") + "/mobile/reader/bs/book/bookInfo?bookId=1001");
        IydWebView webView = webView(page);
        jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "download_all_chapters"));

        Intent reader = TestHost.nextStarted(page);
        assertNotNull("the reader opens", reader);
        assertEquals(IydReaderActivity.class.getName(), reader.getComponent().getClassName());
        Book book = storedBook("1001");
        assertEquals("on the shelf", Long.valueOf(0), book.getExtLongA());
        // The stored file is a zip whose entries are named from the book id plus the chapter
        // number: i = 1 gives "1001001.txt", up to "1001004.txt". The try-with-resources closes
        // the zip.
        try (ZipFile file = new ZipFile(book.getFilePath())) {
            for (int i = 1; i <= 4; i++) {
                assertNotNull("chapter " + i + " is on the device", file.getEntry("100100" + i + ".txt"));
            }
        }
    }

    /** The book the device keeps under the store id (read off the main thread, as the app reads it). */
    private static Book storedBook(String bookId) throws Exception {
        // The query runs on its own thread, which is joined before returning. The result is null
        // when no book has that id.
        Book[] book = new Book[1];
        Thread query = new Thread(() -> book[0] = (Book) TestHost.app().getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.BookId.eq(bookId)));
        query.start();
        query.join();
        return book[0];
    }

    /** The 我的 tab's rows and the book detail's rows, each pressed, open a page the stand-in serves, with the user's own data (订单: the order made). */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void mineAndBookDetailRowsOpenServedPages() throws Exception {
        // registerDevice returns the user id that every page fetched below must contain.
        String user = TestHost.registerDevice();
        Prefs.putBoolean(SPKey.IS_LOGIN_USER, true); // signed in, as the login screen leaves it, which then asks the user's info
        TestHost.app().getEventBus().post(new UserInfoEvent());
        // The wait ends once the user info request has stored a level that begins with the user
        // id.
        assertTrue("the level is known", TestHost.waitFor(() -> Prefs.getString(SPKey.USER_LEVEL, "").startsWith(user)));
        ChapterBuyEvent buy = new ChapterBuyEvent("1002", "1002003", BookcityChapterActivity.class.getName(), BookTarget.class.getName());
        buy.setResultClassName(BookTarget.class.getName());
        TestHost.app().getEventBus().post(buy); // a paid chapter tapped in the catalogue: its order is made
        // A started activity is taken as the sign that the order for chapter 1002003 exists, so
        // the order row below can show it.
        assertTrue("the order dialog opens", TestHost.waitFor(() -> shadowOf(TestHost.app()).getNextStartedActivity() != null));

        VenusActivity main = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), VenusActivity.class));
        // The guide overlay is tapped away first; otherwise the tap on the mine tab would land on
        // the overlay.
        TestHost.tap(main, main.findViewById(R.id.venus_guide_overlay)); // the first start's guide over the shelf, tapped away
        TestHost.tap(main, main.findViewById(R.id.tab_mine));
        // rows and titles are parallel arrays: the row at index i must open the page titled
        // titles[i].
        int[] rows = {R.id.image_letter, R.id.layout_person, R.id.mine_user_level, R.id.layout_jifen, R.id.layout_liquan,
                R.id.mine_order, R.id.mine_bag, R.id.mine_sign, R.id.mine_contribute, R.id.mine_custom};
        String[] titles = {"消息", "我的作品", "等级", "积分", "礼券", "充值消费记录", "书包", "签到", "投稿", "常见问题"};
        for (int i = 0; i < rows.length; i++) {
            String page = servedPage(main, main.findViewById(rows[i]));
            assertTrue(page, page.contains("<title>" + titles[i] + "</title>") && page.contains(user));
            // Only the order row has to show the chapter ordered above; for every other row this
            // check passes at once.
            assertTrue(page, rows[i] != R.id.mine_order || page.contains("《Rivers of Glass》Chapter 3 The Northern Town"));
        }

        // A comment by this user is added, so the comment row opens the page of the reader who
        // wrote it.
        TestHost.addComment("1003", "Clear", user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookBriefActivity.class).putExtra("bookId", "1003");
        BookBriefActivity brief = TestHost.open(intent);
        // The comment layout appears only after the book detail has loaded, so it is waited for.
        assertTrue(TestHost.waitFor(() -> brief.findViewById(R.id.comment_root_layout) != null));
        rows = new int[] {R.id.brief_book_author, R.id.brief_praise_list_layout, R.id.subjects_book_layout, R.id.more_book_info_copyright, R.id.comment_root_layout};
        titles = new String[] {"Books by Mara Lindqvist", "Most praised books", "Subject: Science", "Books of Stand-in Press", "Reader " + user + "'s page"};
        for (int i = 0; i < rows.length; i++) {
            View row = brief.findViewById(rows[i]);
            // The row is scrolled into view first, so the tap's coordinates land on it.
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // scrolled to, as a finger would
            String page = servedPage(brief, row);
            assertTrue(page, page.contains("<title>" + titles[i] + "</title>"));
        }
    }

    /** The page the web view opened by pressing the row loads, once the stand-in served it (HTTP 200). */
    private static String servedPage(Activity from, View row) throws Exception {
        // Taps the row, requires the web screen, opens it and fetches the address its web view
        // loaded. It asserts HTTP 200, with the address as the failure message, and returns the
        // body decoded as UTF-8.
        TestHost.tap(from, row);
        Intent next = TestHost.nextStarted(from);
        assertEquals(CustomWebviewActivity.class.getName(), next.getComponent().getClassName());
        String loaded = shadowOf(webView(TestHost.open(next))).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(loaded).openConnection();
        assertEquals(loaded, 200, page.getResponseCode());
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
