/*
 * Drives the reader end to end under Robolectric against one backend shared by the whole class. A
 * store book is requested through the event bus, and the shelf database is polled until the
 * download's file exists. The reader intent that follows is then opened, and the tests work its
 * catalogue, font panel, chapter orders, error reports and chapter comments through views and
 * taps. The helpers chain in a fixed order: openStoreBook, then catalogue or a panel, then the
 * checks, and no panel opens before a first page is laid out. Started activities come one by one
 * from the application's shadow queue, and asynchronous work is awaited by polling with waitFor.
 */
package com.belderix.iydreader;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iyd.start.WebPageTest;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.user.NewUserEvent;
import com.belderix.iydcore.font.FontData;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.IydReaderActivity;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store book read online (its catalogue from the server, its paid chapters ordered), the fonts list and an error report. */
@RunWith(RobolectricTestRunner.class)
public class ReaderOnlineTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Static and run once per class, so every test shares the backend's state; the error
        // reports test therefore counts what is already there before adding its own.
        TestHost.startBackend();
    }

    /** The store book as the download stored it on the shelf, once its file is there. */
    static Book downloaded(final String bookId) throws Exception {
        // A one-element array lets the anonymous thread hand its result back, since a captured
        // local must be final.
        final Book[] found = new Book[1];
        Thread query = new Thread() {
            public void run() {
                found[0] = (Book) app().getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(bookId));
            }
        };
        // join blocks until the query has finished, so found[0] holds the row, or null, and the
        // thread's write is visible here.
        query.start();
        query.join();
        Book book = found[0];
        // Yields null both when no row matches and when the row's file is not yet on disk, so a
        // waitFor on it keeps polling until the download has written the file.
        return book != null && book.getFilePath() != null && new File(book.getFilePath()).exists() ? book : null;
    }

    /** A store book opened as the book page's read button does: registered device, download, then the reader. */
    static IydReaderActivity openStoreBook(String bookId) throws Exception {
        // Registration comes before the open request, as the read button's flow expects a
        // registered device.
        TestHost.registerDevice();
        // The main screen is kept because the reader's intent is read from the activities it
        // starts.
        VenusActivity main = ReaderJobsTest.mainScreen();
        app().getEventBus().post(new BookOpenRequestEvent(VenusActivity.class, bookId, "", null));
        // The download runs asynchronously after the event is posted, so the shelf is polled
        // rather than read once.
        assertTrue("the book is downloaded", waitFor(() -> downloaded(bookId) != null));
        // Read only after the download, because the reader is started once the file is there.
        Intent next = TestHost.nextStarted(main);
        assertNotNull("the downloaded book opens", next);
        assertEquals(IydReaderActivity.class.getName(), next.getComponent().getClassName());
        final IydReaderActivity reader = TestHost.open(next);
        // pageText is tested for null before its length, so a page not yet drawn simply fails this
        // poll.
        assertTrue("the first page is laid out", waitFor(() -> ReaderJobsTest.pageText(reader) != null
                && ReaderJobsTest.pageText(reader).length() > 0));
        TestHost.idle(1); // the reading guide, shown 300 ms after the screen resumes, is up before a test opens a panel over it
        return reader;
    }

    /** The reader's catalogue, opened from its menu as the catalogue button does. */
    static ListView catalogue(IydReaderActivity reader) throws Exception {
        // Called directly on the activity rather than through a tap.
        reader.openCatalogFragment();
        // The chapters are read on a background thread.
        assertTrue("the catalogue shows its chapters", waitFor(() -> {
            // Looked up on every poll because the fragment's list may not be attached yet; it
            // fails until the adapter holds at least one row.
            ListView shown = (ListView) reader.findViewById(ResourceIds.Id.chapter_list);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() > 0;
        }));
        return (ListView) reader.findViewById(ResourceIds.Id.chapter_list);
    }

    /**
     * Positions are zero-based, so title(list, 3) is the fourth chapter; the cast fails if the
     * adapter holds anything but ChapterInfo.
     */
    static String title(ListView list, int i) {
        return ((BookDocument.ChapterInfo) list.getAdapter().getItem(i)).title;
    }

    @Test
    public void onlineBookShowsItsFirstChapterAndTheServerCatalogue() throws Exception {
        IydReaderActivity reader = openStoreBook("1001");
        String page = ReaderJobsTest.pageText(reader);
        assertTrue(page, page.contains("The rock rose out of the sea"));
        ListView list = catalogue(reader);
        // Four chapters, so position 3 below is the last one.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Chapter 4 The Boat", title(list, 3));
        // A null view is enough because the click is selected by position 3, with 3 also passed as
        // the id.
        list.performItemClick(null, 3, 3);
        assertTrue("the last chapter is shown", ReaderJobsTest.waitForPage(reader, "a small boat rounded the point"));
    }

    @Test
    public void fontPanelListsTheServerFonts() throws Exception {
        IydReaderActivity reader = ReaderJobsTest.openTxtBook();
        // The private field fontList is read by reflection; renaming it makes getDeclaredField
        // throw NoSuchFieldException.
        java.lang.reflect.Field fonts = IydReaderActivity.class.getDeclaredField("fontList");
        fonts.setAccessible(true);
        // The font list is requested when the reader opens, so the test waits until that answer
        // has filled it.
        assertTrue("the font list asked for on opening is in", waitFor(() -> !((List<?>) fonts.get(reader)).isEmpty()));
        // Removes font 9002's file so the later tap really downloads it; delete's result is
        // ignored, so an absent file is fine.
        new File(com.belderix.iydreader.menu.NewFontFragment.fontPath("9002")).delete();
        reader.openNewFontFragment();
        // One idle step lets the panel inflate and lay out its list before it is looked up.
        TestHost.idle(1);
        ListView list = (ListView) reader.findViewById(ResourceIds.Id.font_list);
        assertNotNull("the font panel shows its list", list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only FontData rows contribute names; rows of any other type are skipped.
            if (item instanceof FontData) {
                names.add(((FontData) item).name);
            }
        }
        assertTrue(names.toString(), names.contains("方正楷体") && names.contains("汉仪旗黑"));
        // The last server font shows its preview; downloaded by finger, it is chosen and its row shows the tick.
        final android.view.View row = list.getChildAt(list.getChildCount() - 1);
        assertTrue("the preview shows", waitFor(() -> ((android.widget.ImageView) row.findViewById(ResourceIds.Id.font_style)).getDrawable() != null));
        TestHost.tap(reader, row.findViewById(ResourceIds.Id.btn_download));
        final android.view.View tick = row.findViewById(ResourceIds.Id.selected);
        // Width above zero, together with isShown, checks that the tick has actually been laid
        // out, not just made visible.
        assertTrue("the tick shows", waitFor(() -> tick.isShown() && tick.getWidth() > 0));
        // The font's id, 9002, is what the reader stores as its default face.
        assertEquals("the page takes the font's face", "9002", reader.readerView.getProperties().getProperty("font.face.default"));
    }

    /** Turning past the end of downloaded chapter 2 of 1002 orders chapter 3; the order ends unpaid (balance 0). */
    @Test
    public void readingPastTheFreeChaptersOrdersTheNextAndEndsUnpaid() throws Exception {
        final IydReaderActivity reader = openStoreBook("1002");
        // Position 1 is the second chapter.
        catalogue(reader).performItemClick(null, 1, 1);
        assertTrue("chapter 2 is shown", waitFor(() -> showsChapter(reader, "1002002")));
        final Intent[] order = new Intent[1];
        // Each poll taps the page's next side and draws a frame, so the reader runs past chapter
        // 2's end; the assignment inside the return keeps the started intent for the checks.
        assertTrue("the order dialog opens", waitFor(() -> {
            reader.readerView.tapNext();
            ReaderJobsTest.drawFrame(reader);
            return (order[0] = shadowOf(app()).getNextStartedActivity()) != null;
        }));
        assertEquals(cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog.class.getName(), order[0].getComponent().getClassName());
        // The order dialog's confirm button sends the order.
        android.app.Activity dialog = TestHost.open(order[0]);
        dialog.findViewById(com.iysdggvi.dsgahuo.R.id.order_confirm_btn).performClick();
        final Intent[] recharge = new Intent[1];
        // Further taps may start a second order dialog, so only an intent whose component differs
        // from the order's ends the wait.
        assertTrue("the confirmation is answered", waitFor(() -> (recharge[0] = shadowOf(app()).getNextStartedActivity()) != null
                && !order[0].getComponent().equals(recharge[0].getComponent()))); // taps while laying out may order twice
        // unpaid: the balance (0) does not cover the chapter, so the quick recharge opens
        assertEquals(com.belderix.iydpay.recharge.RechargeActivityQuick.class.getName(), recharge[0].getComponent().getClassName());
        // The recharge screen carries its message in the data extra.
        assertTrue(recharge[0].getStringExtra("data").contains("Your balance is 0 points"));
    }

    /** The catalogue of 1002, two chapters downloaded, lists the server's five once the reader has asked for them. */
    @Test
    public void catalogueOfAPartlyDownloadedBookListsTheServerChapters() throws Exception {
        IydReaderActivity reader = openStoreBook("1002");
        // catalogue returns once any rows show, for example the two downloaded chapters, so the
        // wait below covers the server's reply.
        final ListView list = catalogue(reader);
        assertTrue("the server's chapters are listed", waitFor(() -> list.getAdapter().getCount() == 5));
        assertEquals("Chapter 5 Spring", title(list, 4));
        // The update time comes from the server's catalogue answer.
        assertEquals("最近更新：2024/02/02 20:30", ((android.widget.TextView) reader.findViewById(ResourceIds.Id.catalog_time)).getText().toString());
        // its chapter download button, tapped by finger, downloads the bought chapters
        android.widget.TextView download = (android.widget.TextView) reader.findViewById(ResourceIds.Id.download_tv);
        assertEquals("下载章节", download.getText().toString());
        // Every text the button takes is recorded, since progress texts pass faster than a poll
        // could catch them.
        final List<String> shown = new ArrayList<>();
        download.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(android.text.Editable s) {
                // Only afterTextChanged records, and it holds the full text after each change.
                shown.add(s.toString());
            }
        });
        TestHost.tap(reader, download);
        // at its end the button shows 99%, then 下载章节 again as 下载完成 is shown (a plain toast's text can't be read once another follows);
        // the reset runs on the test's fast clock, so a progress text the download threads post late may still follow it
        assertTrue("the download ends: " + shown, waitFor(() -> shown.contains("下载中99%") && shown.lastIndexOf("下载章节") > shown.indexOf("下载中99%")));
        // The first recorded change is the start of the download at 0%.
        assertEquals("the button shows the download's progress", "下载中0%", shown.get(0));
    }

    /** The jump panel's next-chapter button at the last downloaded chapter orders the next, as the end page does. */
    @Test
    public void jumpPanelNextChapterAtTheLastDownloadedOneOrdersIt() throws Exception {
        final IydReaderActivity reader = openStoreBook("1002");
        catalogue(reader).performItemClick(null, 1, 1);
        assertTrue("chapter 2 is shown", waitFor(() -> showsChapter(reader, "1002002")));
        // Drains intents queued by earlier screens, such as the reader's own start, so the next
        // one read belongs to the next-chapter tap; the empty body is intended.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // earlier screens
        }
        reader.openJumpFragment();
        // One idle step lays out the jump panel before its button is clicked.
        TestHost.idle(1);
        reader.findViewById(ResourceIds.Id.button_next_chapter).performClick();
        final Intent[] order = new Intent[1];
        assertTrue("the order dialog opens", waitFor(() -> (order[0] = shadowOf(app()).getNextStartedActivity()) != null));
        assertEquals(cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog.class.getName(), order[0].getComponent().getClassName());
    }


    /** Batch buy from the menu at free chapter 1 of 1002 (chapters 1 and 2 downloaded) orders the paid ones, 3 to 5; the order ends unpaid. */
    @Test
    public void batchBuyFromTheMenuOrdersThePaidChaptersAndEndsUnpaid() throws Exception {
        final IydReaderActivity reader = openStoreBook("1002");
        // Drains earlier started activities so the order dialog is the next intent read.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // earlier screens
        }
        ReaderJobsTest.openMenu(reader);
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.btn_bat_buying));
        final Intent[] order = new Intent[1];
        assertTrue("the order dialog opens", waitFor(() -> (order[0] = shadowOf(app()).getNextStartedActivity()) != null));
        assertEquals(cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog.class.getName(), order[0].getComponent().getClassName());
        String data = order[0].getStringExtra("data");
        // The data extra is JSON text; the keys are matched with their quotes and no spaces, so a
        // differently formatted payload fails the check.
        assertTrue(data, data.contains("\"from\":\"Chapter 3 The Northern Town\"") && data.contains("\"to\":\"Chapter 5 Spring\""));
        android.app.Activity dialog = TestHost.open(order[0]);
        dialog.findViewById(com.iysdggvi.dsgahuo.R.id.order_confirm_btn).performClick();
        final Intent[] recharge = new Intent[1];
        // A single tap on the menu button orders only once, so no second order dialog has to be
        // skipped here.
        assertTrue("the confirmation is answered", waitFor(() -> (recharge[0] = shadowOf(app()).getNextStartedActivity()) != null));
        assertEquals(com.belderix.iydpay.recharge.RechargeActivityQuick.class.getName(), recharge[0].getComponent().getClassName());
        assertTrue(recharge[0].getStringExtra("data").contains("Your balance is 0 points"));
    }

    /** The error reports the stand-in has received, as it keeps them. */
    static JsonArray reports() throws Exception {
        // The URL is built from the iyd.server system property; the try-with-resources closes the
        // stream even when parsing fails.
        try (java.io.InputStream in = new java.net.URL(System.getProperty("iyd.server") + "/stand-in/reports").openStream()) {
            // Read as UTF-8; getAsJsonArray throws IllegalStateException if the body is not a JSON
            // array.
            return JsonParser.parseReader(new java.io.InputStreamReader(in, "UTF-8")).getAsJsonArray();
        }
    }

    /** The text of the app's last toast (its own view, as ToastUtil shows it). */
    static String toastText() {
        // Null when no toast has been shown yet, which a waitFor treats as not yet matching.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The text is read from the toast's own view through TextViewInfo, since the app replaces
        // the default toast view.
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(ResourceIds.Id.TextViewInfo)).getText().toString();
    }

    /** The reader menu's 更多 → 报错, by finger: the error kinds show. */
    static void openErrorKinds(IydReaderActivity reader) throws Exception {
        ReaderJobsTest.openMenu(reader);
        // 更多 must be open before 报错 can be tapped, so the two taps run in this order.
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.menu_more));
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.send_error));
    }

    /** With a log as the order-cancel flow leaves one, 错别字 and a typed 其他 are reported with the book and chapter; an empty 其他 is refused. */
    @Test
    public void errorReportsReachTheServerWithTheirKindOrText() throws Exception {
        final IydReaderActivity reader = openStoreBook("1002");
        // The backend keeps reports from earlier tests, so new ones are counted from here: the
        // first lands at index before.
        final int before = reports().size();
        // Writes a line into OpenOrderCancelActivity.txt in the log directory, so the report has a
        // log to pack.
        FileUtil.appendStringToFile("delayOpenCancelActivity 11111 \n", StoragePaths.getLogDir() + "OpenOrderCancelActivity.txt");
        openErrorKinds(reader);
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.error_text_1));
        // Each poll fetches the whole list again from the backend.
        assertTrue("the report is received", waitFor(() -> reports().size() == before + 1));
        // Reports are kept in arrival order, so the new one sits at index before.
        JsonObject report = reports().get(before).getAsJsonObject();
        assertEquals("错别字", report.get("key").getAsString());
        assertEquals("1002", report.get("book_id").getAsString());
        assertEquals("1002001", report.get("chapter_id").getAsString());
        assertTrue("the app takes it as sent", waitFor(() -> "提交成功，谢谢反馈".equals(toastText())));
        // The zip at getErrorZipPath is the upload; its absence shows the app finished handling
        // the report.
        assertTrue("the uploaded zip is removed", waitFor(() -> !new File(StoragePaths.getErrorZipPath()).exists()));

        // The log line is written again before the second report.
        FileUtil.appendStringToFile("delayOpenCancelActivity 11111 \n", StoragePaths.getLogDir() + "OpenOrderCancelActivity.txt");
        openErrorKinds(reader);
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.error_text_other));
        // The 其他 form opens in a popup window, so its views come from the latest popup's content
        // view.
        View form = shadowOf(app()).getLatestPopupWindow().getContentView();
        TestHost.tap(reader, form.findViewById(ResourceIds.Id.send_error_ok));
        // Confirming with the text field empty only shows this toast.
        assertTrue("an empty text is refused", waitFor(() -> "请选择错误类型".equals(toastText())));
        // The count is unchanged, so the refused form made no request.
        assertEquals("nothing is sent", before + 1, reports().size());
        ((EditText) form.findViewById(ResourceIds.Id.error_text_other)).setText("第一页少了一段");
        TestHost.tap(reader, form.findViewById(ResourceIds.Id.send_error_ok));
        // The same form, now holding text, is confirmed again.
        assertTrue("the typed report is received", waitFor(() -> reports().size() == before + 2));
        report = reports().get(before + 1).getAsJsonObject();
        assertEquals("第一页少了一段", report.get("message").getAsString());
        assertEquals("1002", report.get("book_id").getAsString());
        assertEquals("1002001", report.get("chapter_id").getAsString());
    }

    /** A chapter comment written from the reader's chapter end (its comment list page, 写评论) on 1002's first chapter shows in the chapter-end comment box. */
    @Test
    public void chapterCommentShowsInTheChapterEndCommentBox() throws Exception {
        final IydReaderActivity reader = openStoreBook("1002");
        reader.openBookComment(); // a tap on the chapter-end comment picture
        // The comment list is the next activity started from the reader.
        Intent next = TestHost.nextStarted(reader);
        assertNotNull("the chapter's comment list opens", next);
        CustomWebviewActivity list = TestHost.open(next);
        // The web view is reached through the fragment registered under its class name.
        IydWebView webView = ((IydWebViewFragment) list.getSupportFragmentManager()
                .findFragmentByTag(IydWebViewFragment.class.getName())).getIydWebView();
        // The page call is built from the web view's last loaded URL, and it opens the comment
        // screen.
        WebPageTest.jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "chapter_write_comment"));
        next = TestHost.nextStarted(list);
        assertNotNull("the comment screen opens", next);
        android.app.Activity screen = TestHost.open(next);
        ((EditText) screen.findViewById(com.iysdggvi.dsgahuo.R.id.share_content_edittext)).setText("The sled runs well on the ice.");
        // Sending the comment should update the reader's chapter-end box.
        TestHost.tap(screen, screen.findViewById(com.iysdggvi.dsgahuo.R.id.send_btn1));
        final android.widget.TextView text = (android.widget.TextView) reader.findViewById(ResourceIds.Id.comment_text);
        assertTrue("the box shows the comment", waitFor(() -> "The sled runs well on the ice.".equals(text.getText().toString())));
        // Prefs returns an empty default when no user id is stored, giving just "Reader ".
        assertEquals("Reader " + Prefs.getString(SPKey.USER_ID, ""), ((android.widget.TextView) reader.findViewById(ResourceIds.Id.comment_name)).getText().toString());
        assertEquals(View.VISIBLE, reader.findViewById(ResourceIds.Id.book_comment_show).getVisibility());
        // The chapter's comment picture is saved; turned to chapter 2 and back, chapter 1 keeps it, taller than the blank default.
        final String dir = com.belderix.iydcore.utils.BookFilePathUtils.getFileDirectoryIfExists(downloaded("1002").getFilePath()) + "chapter_comment/";
        assertTrue("the chapter's comment picture is saved", waitFor(() -> new File(dir + "1002001.png").exists()));
        // Turning to chapter 2 and back makes the reader rebuild chapter 1's page with the saved
        // picture.
        turnTo(reader, "1002002", true);
        turnTo(reader, "1002001", false);
        // Three idle steps let any late rewrite of the picture run before it is checked.
        TestHost.idle(3);
        assertTrue("the chapter's comment picture is kept", new File(dir + "1002001.png").exists());
        // default.png is the blank picture's height, used as the lower bound.
        int blank = android.graphics.BitmapFactory.decodeFile(dir + "default.png").getHeight();
        assertTrue("the picture holds the comment", android.graphics.BitmapFactory.decodeFile(dir + "1002001.png").getHeight() > blank);
        // The chapter's page file, found through getChapterName, is read as UTF-8 text.
        String page = new String(java.nio.file.Files.readAllBytes(new File(reader.readerView.getChapterName("1002001")).toPath()), "UTF-8");
        assertTrue("the chapter's page points at its picture", page.contains("chapter_comment/1002001.png"));
    }

    /** Whether the reader's page is in the chapter; the page is read once, as the reader replaces it on another thread. */
    static boolean showsChapter(IydReaderActivity reader, String chapterId) {
        // Read into a local once, so the null check and the compare see the same object.
        PageInfo page = reader.getBookmarkInternal();
        return page != null && chapterId.equals(page.chapterId);
    }

    /** Taps the page's next (or previous) side, drawing frames, until the reader shows the chapter. */
    static void turnTo(final IydReaderActivity reader, final String chapterId, final boolean next) throws Exception {
        // Each poll taps once and draws a frame, so the page turns step by step until the chapter
        // shows or waitFor gives up.
        assertTrue("chapter " + chapterId + " is shown", waitFor(() -> {
            if (next) {
                reader.readerView.tapNext();
            } else {
                reader.readerView.tapPrev();
            }
            ReaderJobsTest.drawFrame(reader);
            return showsChapter(reader, chapterId);
        }));
    }
}
