package com.belderix.iydreader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.ShelfStateEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.uireader.PageInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.Callable;

import ui.IydReaderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
    static IydReaderActivity openTxtBook() throws Exception {
        File file = new File(TestHost.app().getFilesDir(), "river.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write(("第一章 河边\r\n" + FIRST + "\r\n第二章 远行\r\n" + SECOND + "\r\n").getBytes("UTF-8"));
        out.close();
        final Book book = new Book();
        book.setBookId("river.txt");
        book.setBookName("河边");
        book.setCustomName("河边");
        book.setFirstLetter("H");
        book.setFilePath(file.getPath());
        book.setAddedDate(new Date());
        book.setAddedFrom((byte) 1);
        Thread insert = new Thread() {
            public void run() {
                TestHost.app().getDataManager().getData(DataType.BOOK).insertData(book);
            }
        };
        insert.start();
        insert.join();

        // The splash's part: the shelf initialisation, which also builds the reader engine.
        TestHost.app().getEventBus().post(new ShelfStateEvent());
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestHost.app().getReaderEngine() != null;
            }
        }));
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().visible().get();
        TestHost.idle(2);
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
        return reader;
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
        reader.readerView.tapNext();
        assertTrue("the page turns", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                drawFrame(reader);
                return !first.equals(pageText(reader));
            }
        }));
        String next = pageText(reader).trim();
        assertTrue(next, FIRST.contains(next.substring(0, 10)));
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
        reader.openCatalogFragment();
        TestHost.idle(2);
        ListView list = (ListView) reader.findViewById(ResourceIds.Id.chapter_list);
        assertNotNull("the catalogue shows its chapter list", list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("第二章远行", ((BookDocument.ChapterInfo) list.getAdapter().getItem(1)).title);
        list.performItemClick(null, 1, 1);
        assertTrue("the second chapter is shown", waitForPage(reader, SECOND.substring(0, 20)));

        // The jump panel goes back a chapter.
        reader.openJumpFragment();
        TestHost.idle(2);
        reader.findViewById(ResourceIds.Id.button_pre_chapter).performClick();
        assertTrue("the first chapter is shown again", waitForPage(reader, FIRST.substring(0, 20)));
    }
}
