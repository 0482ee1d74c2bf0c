package com.belderix.iydreader;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.pop.BookBagDialog;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.g.ShelfStateEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydreader.R;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.reader.SearchResultInfo;
import com.belderix.iydreader.uireader.PageInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import ui.BookNoteReaderActivity;
import ui.IydReaderActivity;
import com.belderix.iydbooknote.BookNoteShareActivity;
import com.belderix.iydbooknote.BookNoteStyleActivity;
import com.belderix.iydbooknote.IydBookNoteResourceIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's jobs, each from the shelf: a text book put on the shelf opens in the reader,
 * which shows its text and turns its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    static final String FIRST = repeat("清晨的河边雾气很重，渔夫撑着小船慢慢划过水面。", 40);
    static final String SECOND = repeat("他们沿着山路走了很久，直到太阳落到远处的山后。", 40);

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    /** A two-chapter text book on the shelf, opened from the main screen as a shelf tap does. */
    public static IydReaderActivity openTxtBook() throws Exception {
        return openTxtBook("river.txt", "河边", (byte) 1);
    }

    /** The same book on the shelf under the given id and name, added from the given origin (0: the book city). */
    public static IydReaderActivity openTxtBook(String bookId, String name, byte addedFrom) throws Exception {
        return openTxtBook(bookId, name, addedFrom, "第一章 河边\r\n" + FIRST + "\r\n第二章 远行\r\n" + SECOND + "\r\n");
    }

    /** A book of the given text on the shelf, opened from the main screen. */
    static IydReaderActivity openTxtBook(String bookId, String name, byte addedFrom, String text) throws Exception {
        File file = new File(TestHost.app().getFilesDir(), "river.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return openBook(file, bookId, name, addedFrom);
    }

    /** A book file on the shelf, opened from the main screen. */
    static IydReaderActivity openBook(File file, String bookId, String name, byte addedFrom) throws Exception {
        final Book book = new Book();
        book.setBookId(bookId);
        book.setBookName(name);
        book.setCustomName(name);
        book.setFirstLetter("H");
        book.setFilePath(file.getPath());
        book.setAddedDate(new Date());
        book.setAddedFrom(addedFrom);
        Thread insert = new Thread() {
            public void run() {
                TestHost.app().getDataManager().getData(DataType.BOOK).insertData(book);
            }
        };
        insert.start();
        insert.join();

        VenusActivity main = mainScreen();
        TestHost.app().getEventBus().post(new BookOpenRequestEvent(VenusActivity.class, book));
        Intent next = TestHost.nextStarted(main);
        assertNotNull("the shelf's open request starts a screen", next);
        assertEquals(IydReaderActivity.class.getName(), next.getComponent().getClassName());
        final IydReaderActivity reader = TestHost.open(next);
        assertTrue("the first page is laid out", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pageText(reader) != null && pageText(reader).length() > 0;
            }
        }));
        TestHost.idle(1); // the reading guide, shown 300 ms after the screen resumes, is up before a test opens a panel over it
        return reader;
    }

    /** The app's own zipped EPUB (.iyde: OEBPS/toc.ncx and its chapter files) lists its chapters and shows the first. */
    @Test
    public void iydeBookListsItsChaptersAndShowsTheFirst() throws Exception {
        File file = new File(TestHost.app().getFilesDir(), "5001.iyde");
        java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(file));
        StringBuilder nav = new StringBuilder();
        for (int i = 1; i <= 2; i++) {
            nav.append("<navPoint id=\"c" + i + "\" playOrder=\"" + i + "\"><navLabel><text>第" + i + "章</text></navLabel>"
                    + "<content src=\"Text/c" + i + ".xhtml\"/></navPoint>");
            zip.putNextEntry(new java.util.zip.ZipEntry("OEBPS/Text/c" + i + ".xhtml"));
            zip.write(("<html><head></head><body><p>" + (i == 1 ? FIRST : SECOND) + "</p></body>\n</html>").getBytes("UTF-8"));
        }
        zip.putNextEntry(new java.util.zip.ZipEntry("OEBPS/toc.ncx"));
        zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx><navMap>" + nav + "</navMap></ncx>").getBytes("UTF-8"));
        zip.close();
        IydReaderActivity reader = openBook(file, "5001", "河边", (byte) 1);
        assertTrue("the first chapter is shown", waitForPage(reader, FIRST.substring(0, 20)));
        ListView list = catalogueOfTwoChapters(reader);
        assertEquals("第2章", ((BookDocument.ChapterInfo) list.getAdapter().getItem(1)).title);
        TestHost.tap(reader, list.getChildAt(1));
        assertTrue("the second chapter is shown", waitForPage(reader, SECOND.substring(0, 20)));
    }

    /** Draws the screen once, as the display does on each frame (page animations advance there). */
    static Bitmap drawFrame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    static String pageText(IydReaderActivity reader) {
        PageInfo page = reader.readerView == null ? null : reader.readerView.getBookmarkInternal();
        return page == null ? null : page.text;
    }

    @Test
    public void txtBookFromShelfShowsItsTextAndTurnsPages() throws Exception {
        final IydReaderActivity reader = openTxtBook();
        final String first = pageText(reader);
        assertTrue(first, first.startsWith("第一章 河边") && first.contains(FIRST.substring(0, 46)));
        assertTrue("a page holds part of the chapter", first.length() < FIRST.length());
        final String[] turned = new String[1];
        assertTrue("the page turns", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (first.equals(pageText(reader))) {
                    reader.readerView.tapNext(); // a tap while the reader lays out is ignored: tap again
                }
                drawFrame(reader);
                turned[0] = pageText(reader);
                return turned[0] != null && !first.equals(turned[0]);
            }
        }));
        String next = turned[0].trim();
        assertTrue(next, FIRST.contains(next.substring(0, 10)));
    }

    /** Opens the catalogue and waits until it lists the book's two chapters (read on a background thread). */
    static ListView catalogueOfTwoChapters(final IydReaderActivity reader) throws Exception {
        reader.openCatalogFragment();
        assertTrue("the catalogue lists both chapters", TestHost.waitFor(() -> {
            ListView shown = (ListView) reader.findViewById(ResourceIds.Id.chapter_list);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() == 2;
        }));
        return (ListView) reader.findViewById(ResourceIds.Id.chapter_list);
    }

    /** Waits, drawing frames, until the page shown holds the given text. */
    static boolean waitForPage(final IydReaderActivity reader, final String piece) throws Exception {
        return TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                drawFrame(reader);
                String text = pageText(reader);
                return text != null && text.contains(piece);
            }
        });
    }

    @Test
    public void catalogueListsChaptersAndJumps() throws Exception {
        IydReaderActivity reader = openTxtBook();
        ListView list = catalogueOfTwoChapters(reader);
        assertEquals("第二章远行", ((BookDocument.ChapterInfo) list.getAdapter().getItem(1)).title);
        // The order toggle shows and, tapped, lists the last chapter first.
        TextView order = (TextView) reader.findViewById(ResourceIds.Id.reader_order);
        assertTrue("the order toggle shows", order.isShown() && order.getWidth() > 0);
        TestHost.tap(reader, order);
        assertEquals("第二章远行", ((BookDocument.ChapterInfo) list.getAdapter().getItem(0)).title);
        TestHost.tap(reader, order);
        list.performItemClick(null, 1, 1);
        assertTrue("the second chapter is shown", waitForPage(reader, SECOND.substring(0, 20)));

        // The jump panel goes back a chapter.
        reader.openJumpFragment();
        TestHost.idle(2);
        assertNotNull("the chapter's name stands on the jump panel's ground", ((View) reader.findViewById(ResourceIds.Id.jump_title).getParent()).getBackground());
        reader.findViewById(ResourceIds.Id.button_pre_chapter).performClick();
        assertTrue("the first chapter is shown again", waitForPage(reader, FIRST.substring(0, 20)));

        // The jump bar drawn to 75% shows the middle of the second chapter; 撤销 goes back to the page left.
        reader.openJumpFragment();
        TestHost.idle(1);
        SeekBar bar = (SeekBar) reader.findViewById(ResourceIds.Id.jump_progress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax() * 3 / 4);
        drag.onStopTrackingTouch(bar);
        assertTrue("the second chapter is shown", waitForPage(reader, SECOND.substring(0, 20)));
        assertTrue("past its first page", !pageText(reader).startsWith("第二章"));
        reader.findViewById(ResourceIds.Id.jump_back).performClick();
        assertTrue("the first page is shown again", waitForPage(reader, "第一章 河边"));
    }

    /** The main screen, after the splash's shelf initialisation (which builds the reader engine). */
    public static VenusActivity mainScreen() throws Exception {
        TestHost.registerDevice(); // as the splash does before the main screen
        TestHost.idle(1);
        assertTrue("the syncs after registration end", TestHost.waitFor(() -> !TestHost.app().isClassFlagSet(
                com.belderix.iydcore.event.sync.EventCode.class) && !TestHost.app().isClassFlagSet(com.belderix.iydcore.event.sync.SyncNoteData.class)));
        TestHost.app().getEventBus().post(new ShelfStateEvent());
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestHost.app().getReaderEngine() != null;
            }
        }));
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().visible().get();
        TestHost.idle(2);
        return main;
    }

    /** The book's bookmarks of a type, read as the actions store them. */
    public static List<Bookmark2> bookmarks(final long bookId, final int type) throws Exception {
        final List<Bookmark2> found = new ArrayList<Bookmark2>();
        Thread query = new Thread() {
            public void run() {
                List<?> all = TestHost.app().getDataManager().getData(DataType.BOOKMARK).queryDataByWhere(
                        BookmarkDao.Properties.BookId.eq(bookId), BookmarkDao.Properties.Type.eq(type));
                for (Object o : all) {
                    found.add((Bookmark2) o);
                }
            }
        };
        query.start();
        query.join();
        return found;
    }

    @Test
    public void bookmarkAddListDelete() throws Exception {
        final IydReaderActivity reader = openTxtBook();
        reader.openCatalogFragment();
        TestHost.idle(2);
        reader.findViewById(ResourceIds.Id.tab_bookmark).performClick();
        TestHost.idle(2);
        drawFrame(reader); // the display draws the tabs' pager sliding to the bookmark page
        // offline, so the bookmark stays queued for the cloud until it is deleted
        ConnectivityManager cm = (ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        TestHost.tap(reader, reader.findViewById(R.id.add_bookmark_layout));
        assertTrue("the bookmark is stored", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return bookmarks(reader.getId(), 1).size() == 1;
            }
        }));
        Bookmark2 mark = bookmarks(reader.getId(), 1).get(0);
        assertEquals("第一章河边", mark.getChapterName());
        Callable<List<?>> queued = () -> com.belderix.iyduser.AccountTest.db(() -> TestHost.app().getDataManager().getData(DataType.SYNC_BOOKMARK)
                .queryDataByWhere(new de.greenrobot.dao.query.WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 101", "river.txt")));
        assertTrue("queued for the cloud", TestHost.waitFor(() -> queued.call().size() == 1));

        // The list shows it; a long press offers the delete.
        reader.popCatalogFragment();
        reader.openCatalogFragment();
        TestHost.idle(2);
        reader.findViewById(ResourceIds.Id.tab_bookmark).performClick();
        final ListView list = (ListView) reader.findViewById(R.id.markListView);
        assertTrue("the list shows the bookmark", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }));
        View item = list.getAdapter().getView(0, null, list);
        item.performLongClick();
        PopupWindow pop = shadowOf(TestHost.app()).getLatestPopupWindow();
        assertNotNull("a long press offers the delete", pop);
        pop.getContentView().findViewById(IydResources.ViewIds.del_pop_delete).performClick();
        assertTrue("the bookmark is deleted", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return bookmarks(reader.getId(), 1).isEmpty();
            }
        }));
        assertTrue("deleted before it was sent, it is not sent", TestHost.waitFor(() -> queued.call().isEmpty()));
        shadowOf(cm).setActiveNetworkInfo(network);

        // The menu's bookmark button marks the page, and on a marked page removes the mark.
        reader.popCatalogFragment();
        openMenu(reader);
        reader.findViewById(ResourceIds.Id.btn_mark).performClick();
        final View pageMark = reader.findViewById(R.id.reader_page_bookmark_mark);
        assertTrue("the page is marked", TestHost.waitFor(() -> bookmarks(reader.getId(), 1).size() == 1 && pageMark.isShown()));
        openMenu(reader);
        final ImageView button = (ImageView) reader.findViewById(ResourceIds.Id.btn_mark);
        assertTrue("the button offers the removal", TestHost.waitFor(() ->
                shadowOf(button.getDrawable()).getCreatedFromResId() == ResourceIds.Drawable2.reader_menu_top_note_del));
        button.performClick();
        assertTrue("the mark is removed", TestHost.waitFor(() -> bookmarks(reader.getId(), 1).isEmpty()));
        assertTrue("the page's mark is hidden", TestHost.waitFor(() -> !pageMark.isShown()));
    }

    @Test
    public void searchInTheBookFindsTheChapterAndOpensIt() throws Exception {
        IydReaderActivity reader = openTxtBook();
        reader.openFullSearch();
        TestHost.idle(1);
        ((EditText) reader.findViewById(ResourceIds.Id.fullsearch_inputtext)).setText("太阳落到");
        reader.findViewById(ResourceIds.Id.fullsearch_search_btn).performClick();
        final ListView list = (ListView) reader.findViewById(ResourceIds.Id.fullsearch_listview);
        assertTrue("the hits are listed", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 2; // the count line and the end line besides the hits
            }
        }));
        assertNotNull("the hits stand on the search panel's ground, not over the page", ((View) list.getParent()).getBackground());
        SearchResultInfo hit = (SearchResultInfo) list.getAdapter().getItem(1);
        assertTrue(hit.contentText, hit.contentText.contains("太阳落到"));
        assertEquals("the hit lies in the second chapter", reader.getChapterList().get(1).chapterId, hit.chapterId);
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        assertTrue("the hit's page is shown", waitForPage(reader, "太阳落到"));
    }

    @Test
    public void readingSettingsChangeThePage() throws Exception {
        final IydReaderActivity reader = openTxtBook();
        final String before = pageText(reader);
        assertEquals("the default ground's chapter title is drawn opaque", 0xFF, reader.readerView.getProperties().getColor("chapter.title.font.color", 0) >>> 24);
        int size = reader.readerView.getProperties().getInt("crengine.font.size", 0);
        reader.openLayoutFragment();
        TestHost.idle(1);
        for (int i = 0; i < 4; i++) {
            TestHost.tap(reader, reader.findViewById(R.id.menu_layout_font_size_plus));
        }
        assertEquals(size + 4, reader.readerView.getProperties().getInt("crengine.font.size", 0));
        assertTrue("larger letters hold less text a page", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                drawFrame(reader);
                String now = pageText(reader);
                return now != null && now.length() < before.length();
            }
        }));
        TestHost.tap(reader, reader.findViewById(R.id.menu_layout_bg_3));
        assertEquals(2, Prefs.getInt(SPKey.READER_BG_INDEX, -1));
        assertEquals("image ground 3's text is drawn opaque", 0xFF, reader.readerView.getProperties().getColor("font.color.default", 0) >>> 24);

        // Auto-scroll starts from the same panel.
        TestHost.tap(reader, reader.findViewById(R.id.menu_auto_layout));
        TestHost.idle(1);
        assertTrue("auto-scroll runs", reader.readerView.isAutoScrolling());
        // A tap on the page opens its menu; a tap above the menu's bar hides it, its 退出 stops the scroll.
        tapUntilShown(reader, ResourceIds.Id.menu_auto_exit);
        assertTrue("the open menu pauses the scroll", autoScrollPaused(reader));
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.menu_auto_view));
        assertTrue("the menu hides", TestHost.waitFor(() -> reader.findViewById(ResourceIds.Id.menu_auto_exit) == null));
        assertTrue("auto-scroll runs on", reader.readerView.isAutoScrolling());
        assertTrue("the hidden menu resumes the scroll", !autoScrollPaused(reader));
        tapUntilShown(reader, ResourceIds.Id.menu_auto_exit);
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.menu_auto_exit));
        assertTrue("auto-scroll stops", !reader.readerView.isAutoScrolling());
    }

    @Test
    public void autoSpeedLongPressEndsWhenTheTouchIsCancelled() throws Exception {
        IydReaderActivity reader = openTxtBook();
        reader.openLayoutFragment();
        TestHost.idle(1);
        TestHost.tap(reader, reader.findViewById(R.id.menu_auto_layout));
        tapUntilShown(reader, ResourceIds.Id.menu_auto_exit);
        View slow = reader.findViewById(ResourceIds.Id.menu_auto_slow_text);
        TextView num = reader.findViewById(ResourceIds.Id.menu_auto_num_text);
        // a long press on 慢 steps the speed; a parent that takes the gesture cancels the touch instead of lifting it
        slow.performLongClick();
        TestHost.idle(1);
        long now = SystemClock.uptimeMillis();
        slow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        String shown = num.getText().toString();
        TestHost.idle(1);
        assertEquals("the stepping stops", shown, num.getText().toString());
        assertEquals("the reader takes the speed shown", 101 - Integer.parseInt(shown), reader.readerView.getSpeedNum());
    }

    static boolean autoScrollPaused(IydReaderActivity reader) {
        Object scroller = ReflectionHelpers.getField(reader.readerView, "scroller");
        return ReflectionHelpers.<Boolean>getField(scroller, "paused");
    }

    /** Taps the middle of the page until the view of the given id shows (taps while it lays out, or too quick, are ignored). */
    static void tapUntilShown(IydReaderActivity reader, int id) throws Exception {
        View view = reader.readerView;
        for (int i = 0; i < 5 && reader.findViewById(id) == null; i++) {
            TestHost.idle(1);
            Thread.sleep(500); // NetUtil.isFastClick, as in openMenu
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2, view.getHeight() / 2, 0));
            TestHost.idle(1);
        }
        assertNotNull("the panel shows", reader.findViewById(id));
    }

    @Test
    public void customGroundPresetColoursThePage() throws Exception {
        final IydReaderActivity reader = openTxtBook();
        reader.openLayoutFragment();
        TestHost.idle(1);
        TestHost.tap(reader, reader.findViewById(R.id.menu_layout_bg_custom));
        TestHost.tap(reader, reader.findViewById(R.id.custom_bg_9));
        assertEquals(12, Prefs.getInt(SPKey.READER_BG_INDEX, -1));
        assertEquals("a dark ground's text is light", 0x48FFFFFF, reader.readerView.getProperties().getColor("font.color.default", 0));
        assertTrue("the page is drawn on the ninth colour, 0x586474 in its 16-bit page", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return drawFrame(reader).getPixel(2, reader.getWindow().getDecorView().getHeight() / 2) == 0xFF5A6573;
            }
        }));
    }

    @Test
    public void layoutPlanKeepsItsMarginsWhenTheBookIsReopened() throws Exception {
        IydReaderActivity reader = openTxtBook();
        openMenu(reader);
        reader.findViewById(ResourceIds.Id.menu_layout).performClick();
        TestHost.idle(1);
        reader.findViewById(R.id.menu_layout_plan_2).performClick();
        // the page's margins, as the engine and the page drawer read them; the plan's, on a screen 320 px wide
        assertEquals(20, reader.readerView.getProperties().getInt("crengine.page.margin.left", 0));
        assertEquals(38, reader.readerView.getProperties().getInt("crengine.page.margin.top", 0));
        TestHost.tap(reader, reader.findViewById(R.id.menu_more_layout));
        assertTrue("the more-settings panel opens", reader.findViewById(R.id.page_curl).isShown());
        // 状态栏 turns the status bar on and off, and its tick with it
        boolean shown = Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false);
        CheckBox status = (CheckBox) reader.findViewById(R.id.more_detail_status);
        TestHost.tap(reader, status);
        assertEquals(!shown, Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, shown));
        assertEquals(!shown, status.isChecked());
        TestHost.tap(reader, status);
        assertEquals(shown, Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, !shown));
        assertEquals(shown, status.isChecked());
        reader.finish();
        reader = openTxtBook();
        assertEquals(20, reader.readerView.getProperties().getInt("crengine.page.margin.left", 0));
        assertEquals(38, reader.readerView.getProperties().getInt("crengine.page.margin.top", 0));
    }

    @Test
    public void lightPanelSetsTheBrightness() throws Exception {
        IydReaderActivity reader = openTxtBook();
        openMenu(reader);
        reader.findViewById(ResourceIds.Id.menu_light).performClick();
        TestHost.idle(1);
        SeekBar light = (SeekBar) reader.findViewById(R.id.light_progress);
        assertNotNull("the light panel shows", light);
        // the system light, as a share of full brightness
        assertEquals(reader.getScreenBrightness() / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        shadowOf(light).getOnSeekBarChangeListener().onStartTrackingTouch(light);
        light.setProgress(51);
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(51, Prefs.getInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, -1));
    }

    /** A long press on the page's text, as a finger holds it and draws it to toX: the reader selects there and shows its menu. */
    static void longPress(IydReaderActivity reader, float x, float y, float toX) throws Exception {
        TestHost.idle(2); // the neighbour chapters are laid out first
        long now = SystemClock.uptimeMillis();
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        TestHost.idle(2);
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, y, 0));
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
        TestHost.idle(1);
        drawFrame(reader);
    }

    /** The next screen the reader started, whatever it is. */
    static Intent nextIntent(Activity from) throws Exception {
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            TestHost.idle(1);
        }
        return null;
    }

    /** Holds a finger on the page's text until the selection menu shows (the reader ignores presses while it lays out). */
    public static void select(IydReaderActivity reader) throws Exception {
        select(reader, 100, 100);
    }

    /** The same, the finger drawn along the line from x to toX. */
    static void select(IydReaderActivity reader, float x, float toX) throws Exception {
        View menu = reader.findViewById(ResourceIds.Id.copy_lin);
        for (int i = 0; i < 5 && !menu.isShown(); i++) {
            longPress(reader, x, 200, toX);
            TestHost.idle(1);
        }
        assertTrue("the selection menu shows", menu.isShown());
    }

    @Test
    public void selectedTextIsCopiedHighlightedAndLookedUp() throws Exception {
        final IydReaderActivity reader = openTxtBook();
        select(reader);
        reader.findViewById(ResourceIds.Id.copy_lin).performClick();
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.length() > 0 && FIRST.contains(copied));

        // The dictionary ends its loading and shows no meaning for a character that is no word it holds.
        select(reader);
        reader.findViewById(ResourceIds.Id.cidian_lin).performClick();
        TestHost.idle(1);
        assertTrue(reader.findViewById(ResourceIds.Id.cidian).isShown());
        assertEquals(View.GONE, reader.findViewById(ResourceIds.Id.loading_text).getVisibility());
        assertEquals(0, ((ViewGroup) reader.findViewById(com.belderix.iydcore.R.id.search_means)).getChildCount());
        // Web search from there opens the search page in the app's web view.
        reader.findViewById(ResourceIds.Id.baidu_search).performClick();
        Intent web = nextIntent(reader);
        assertNotNull("web search opens a page", web);
        assertEquals(CustomWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("/s?wd="));

        // A highlight is stored as a note mark of the book.
        select(reader);
        reader.findViewById(ResourceIds.Id.lineation_lin).performClick();
        assertTrue("the highlight is stored", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return bookmarks(reader.getId(), 2).size() == 1;
            }
        }));

        // Pressed again, the highlight's own menu copies its text.
        select(reader);
        reader.findViewById(ResourceIds.Id.copy_lin).performClick();
        assertEquals(bookmarks(reader.getId(), 2).get(0).getContent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A note opens the note editor.
        select(reader);
        reader.findViewById(ResourceIds.Id.note_lin).performClick();
        Intent note = nextIntent(reader);
        assertEquals(BookNoteReaderActivity.class.getName(), note.getComponent().getClassName());
    }

    @Test
    public void dictionaryShowsTheMeaningOfASelectedWord() throws Exception {
        IydReaderActivity reader = openTxtBook("water.txt", "Water", (byte) 1, "Chapter One\r\n" + repeat("water\r\n", 40));
        select(reader, 20, reader.readerView.getWidth() - 20); // along a line, over its one word
        reader.findViewById(ResourceIds.Id.cidian_lin).performClick();
        TestHost.idle(1);
        assertEquals("water", ((TextView) reader.findViewById(ResourceIds.Id.cidian_title)).getText().toString());
        ArrayList<View> meaning = new ArrayList<View>();
        reader.findViewById(com.belderix.iydcore.R.id.search_means).findViewsWithText(meaning, "水; 水域", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the dictionary shows the word's meaning", 1, meaning.size());
    }

    @Test
    public void noteRemarkFromTheNoteEditorIsStored() throws Exception {
        final IydReaderActivity reader = openTxtBook();
        select(reader);
        reader.findViewById(ResourceIds.Id.lineation_lin).performClick();
        assertTrue("the highlight is stored", TestHost.waitFor(() -> bookmarks(reader.getId(), 2).size() == 1));
        final long noteId = bookmarks(reader.getId(), 2).get(0).getId();
        select(reader);
        reader.findViewById(ResourceIds.Id.note_lin).performClick();
        Intent editor = nextIntent(reader);
        // the note editor hands back the remark written on the note
        shadowOf(reader).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("noteId", noteId).putExtra("remark", "雾气很重"));
        assertTrue("the remark is stored on the note", TestHost.waitFor(() ->
                "雾气很重".equals(bookmarks(reader.getId(), 2).get(0).getRemark())));
    }

    @Test
    public void notesTabEditsANotesRemark() throws Exception {
        final IydReaderActivity reader = openTxtBook();
        reader.openCatalogFragment();
        TestHost.idle(2);
        reader.findViewById(ResourceIds.Id.tab_note).performClick();
        TestHost.idle(2);
        ArrayList<View> empty = new ArrayList<View>();
        reader.findViewById(ResourceIds.Id.noteList_root_view).findViewsWithText(empty, "暂无笔记", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("a book without notes says so", empty.size() == 1 && empty.get(0).isShown());
        reader.findViewById(ResourceIds.Id.tab_bookmark).performClick();
        reader.findViewById(R.id.markList_root_view).findViewsWithText(empty, "暂无书签", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("nor bookmarks", empty.size() == 2 && empty.get(1).isShown());
        reader.popCatalogFragment();
        final Bookmark2 other = new Bookmark2(); // other books' marks fill the shared table's first rows
        other.setId(200L);
        other.setBookId(reader.getId() + 1);
        other.setType(1);
        com.belderix.iyduser.AccountTest.db(() -> {
            TestHost.app().getDataManager().getData(DataType.BOOKMARK).insertData(other);
            return null;
        });

        select(reader);
        reader.findViewById(ResourceIds.Id.lineation_lin).performClick();
        assertTrue("the highlight is stored", TestHost.waitFor(() -> bookmarks(reader.getId(), 2).size() == 1));
        assertTrue(bookmarks(reader.getId(), 2).get(0).getId() > 127);
        assertTrue("the notes tab lists it", TestHost.waitFor(() -> {
            if (reader.findViewById(ResourceIds.Id.tab_note) == null) {
                reader.openCatalogFragment();
                TestHost.idle(2);
                reader.findViewById(ResourceIds.Id.tab_note).performClick();
            }
            return ((ListView) reader.findViewById(ResourceIds.Id.noteListView)).getChildCount() == 1;
        }));
        ((ListView) reader.findViewById(ResourceIds.Id.noteListView)).getChildAt(0).performLongClick();
        TestHost.tap(reader, shadowOf(TestHost.app()).getLatestPopupWindow().getContentView().findViewById(IydResources.ViewIds.del_pop_edit));
        Activity editor = TestHost.open(nextIntent(reader));
        ((EditText) editor.findViewById(ResourceIds.Id.note_edit_edittext)).setText("雾气很重");
        TestHost.tap(editor, editor.findViewById(ResourceIds.Id.note_edit_ensure));
        // the editor hands the remark to the reader it came from, as the reader's launch mode delivers it
        Intent back = nextIntent(editor);
        assertEquals(IydReaderActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, reader.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        ReflectionHelpers.callInstanceMethod(reader, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        assertTrue("the remark is stored on the note", TestHost.waitFor(() ->
                "雾气很重".equals(bookmarks(reader.getId(), 2).get(0).getRemark())));
    }

    @Test
    public void pastTheLastPageOfALocalBookItsEndPageOpens() throws Exception {
        IydReaderActivity reader = openTxtBook();
        reader.openCatalogFragment();
        assertTrue(TestHost.waitFor(() -> {
            ListView shown = (ListView) reader.findViewById(ResourceIds.Id.chapter_list);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() == 2;
        }));
        ((ListView) reader.findViewById(ResourceIds.Id.chapter_list)).performItemClick(null, 1, 1);
        assertTrue(waitForPage(reader, SECOND.substring(0, 20)));
        Intent end = null;
        for (int i = 0; i < 40 && end == null; i++) {
            reader.readerView.tapNext();
            drawFrame(reader);
            TestHost.idle(1);
            end = shadowOf(reader).getNextStartedActivity();
        }
        assertNotNull("turning past the last page opens the book's end page", end);
        assertEquals(CustomWebviewActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getStringExtra("url"), end.getStringExtra("url").startsWith(
                com.belderix.iydtools.net.ApiUrls.localBookTailUrl + "?keyWord="));
    }

    @Test
    public void selectedTextIsSharedAsImage() throws Exception {
        IydReaderActivity reader = openTxtBook();
        select(reader);
        reader.findViewById(ResourceIds.Id.share_lin).performClick();
        Intent share = TestHost.nextStarted(reader);
        assertNotNull("sharing opens the note picture screen", share);
        assertEquals(BookNoteStyleActivity.class.getName(), share.getComponent().getClassName());

        // Its strip shows the styles; the second, tapped there, is the one shared.
        BookNoteStyleActivity style = TestHost.open(share);
        TestHost.idle(2); // the screen lays out its styles a second after it asks for the note
        ViewGroup strip = (ViewGroup) style.findViewById(IydBookNoteResourceIds.ViewIds.booknote_style_ll);
        assertEquals(10, strip.getChildCount());
        // the shown card, drawn larger than the others, stands whole on the screen: its title is not cut at the left
        int[] at = new int[2];
        ((ViewGroup) style.findViewById(IydBookNoteResourceIds.ViewIds.booknote_style_vp)).getChildAt(0)
                .findViewById(IydBookNoteResourceIds.ViewIds.title).getLocationInWindow(at);
        assertTrue("the card's title is on the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0);
        strip.getChildAt(1).performClick();
        TestHost.idle(1);
        style.findViewById(IydBookNoteResourceIds.ViewIds.share_button).performClick();
        Intent shared = TestHost.nextStarted(style);
        assertEquals(BookNoteShareActivity.class.getName(), shared.getComponent().getClassName());
        assertEquals(1, shared.getIntExtra("booknote_style", -1));
    }

    /** A tap in the middle of the page, which opens the reader's menu (taps while it lays out, or too quick, are ignored). */
    public static void openMenu(IydReaderActivity reader) throws Exception {
        View view = reader.readerView;
        for (int i = 0; i < 5 && reader.findViewById(ResourceIds.Id.btn_listen_book) == null; i++) {
            TestHost.idle(2);
            Thread.sleep(500); // the menu ignores a tap within half a second (wall clock) of the last one: NetUtil.isFastClick
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2, view.getHeight() / 2, 0));
            TestHost.idle(1);
        }
        assertNotNull("the menu shows", reader.findViewById(ResourceIds.Id.btn_listen_book));
    }

    /** The sentence the reader last handed to speech (and highlights on the page). */
    static String listened(IydReaderActivity reader) {
        try {
            java.lang.reflect.Field field = IydReaderActivity.class.getDeclaredField("listenText");
            field.setAccessible(true);
            return (String) field.get(reader);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Installs the speech plugin as the plugin centre does, opens the text book and starts listening from the menu. */
    static IydReaderActivity listenToTxtBook() throws Exception {
        File plugin = new File(StoragePaths.getTtsPluginPath());
        plugin.mkdirs();
        for (String name : new String[]{"bd_etts_speech_female_en", "bd_etts_speech_male_en", "bd_etts_text_en",
                "bd_etts_speech_female", "bd_etts_speech_male", "bd_etts_text"}) {
            new File(plugin, name + ".dat").createNewFile();
        }
        final IydReaderActivity reader = openTxtBook();
        openMenu(reader);
        reader.findViewById(ResourceIds.Id.btn_listen_book).performClick();
        assertTrue("speech starts", TestHost.waitFor(() -> listened(reader) != null));
        return reader;
    }

    @Test
    public void listenSpeaksThePageSentenceBySentence() throws Exception {
        final IydReaderActivity reader = listenToTxtBook();
        final String first = listened(reader);
        assertTrue(first, first.contains("河边"));
        assertTrue("the stand-in finishes the sentence and the next is spoken", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return listened(reader) != null && !first.equals(listened(reader));
            }
        }));
        assertTrue(listened(reader), FIRST.contains(listened(reader)));

        // The timer panel, as the listen panel's 定时 opens it: 15分钟 sets the timer, 不定时 cancels it.
        reader.openListenTimerFragment();
        TestHost.idle(1);
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.timer_fifteen_minute));
        assertEquals(15, reader.getListenTick());
        reader.openListenTimerFragment();
        TestHost.idle(1);
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.close_timer));
        assertEquals(0, reader.getListenTick());

        // Left from the listen panel's exit, a tap turns the page and a middle tap opens the menu again.
        tapUntilShown(reader, ResourceIds.Id.listen_book_exit);
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.listen_book_exit));
        TestHost.idle(2);
        drawFrame(reader);
        final String page = pageText(reader);
        assertTrue("a tap turns the page", TestHost.waitFor(() -> {
            reader.readerView.tapNext();
            drawFrame(reader);
            return !page.equals(pageText(reader));
        }));
        openMenu(reader);
    }

    /** A speed step tapped offline on the listen panel only says so; tapped again once the network is back, it takes. */
    @Test
    public void listenSpeedStepWorksOnceTheNetworkReturns() throws Exception {
        final IydReaderActivity reader = listenToTxtBook();
        tapUntilShown(reader, ResourceIds.Id.kuai);
        ConnectivityManager cm = (ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.kuai));
        assertEquals(5, Prefs.getInt(SPKey.LISTEN_BOOK_SPEED, 5));
        shadowOf(cm).setActiveNetworkInfo(network);
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.kuai));
        assertEquals("the faster step takes", 6, Prefs.getInt(SPKey.LISTEN_BOOK_SPEED, 5));
    }

    /** With a network, a tap on the listen panel's top area closes the panel and the paused speech goes on. */
    @Test
    public void listenPanelTopAreaTapClosesThePanelAndResumesSpeech() throws Exception {
        final IydReaderActivity reader = listenToTxtBook();
        final Object tts = com.baidu.tts.client.SpeechSynthesizer.getInstance();
        tapUntilShown(reader, ResourceIds.Id.kuai); // the panel pauses the speech
        final int spoken = ReflectionHelpers.<Integer>getField(tts, "utteranceCount"); // the chapter's sentences read alike
        Thread.sleep(600); // NetUtil.isFastClick, as in openMenu: the tap that opened the panel was within half a second
        TestHost.tap(reader, reader.findViewById(ResourceIds.Id.top_layout));
        assertTrue("the panel closes", reader.findViewById(ResourceIds.Id.kuai) == null);
        assertTrue("the stand-in finishes the paused sentence and the next is spoken", TestHost.waitFor(() ->
                ReflectionHelpers.<Integer>getField(tts, "utteranceCount") > spoken));
    }

    /** The reader's bag prompt shown again after the renew prompt keeps its confirm button. */
    @Test
    public void theBagPromptAfterTheRenewPromptShowsItsConfirmButton() throws Exception {
        IydReaderActivity reader = openTxtBook();
        BookBagDialog dialog = new BookBagDialog(reader);
        dialog.showWithModel("BAG_RENEW");
        dialog.showWithModel("BAG_TIP");
        assertEquals(View.VISIBLE, dialog.findViewById(IydResources.ViewIds.bag_confirm_ensure_btn).getVisibility());
    }
}
