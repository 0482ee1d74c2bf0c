package com.belderix.iydbookshelf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydcore.model.BookshelfItem;
import com.iysdggvi.dsgahuo.R;

import ui.IydReaderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 8-12 and 17: the shelf tab of the main screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void shelfListsBooksFromTheDatabaseInGridAndList() throws Exception {
        addBook("900001", "Grid Book", "/sdcard/none/grid.txt");
        final VenusActivity main = openShelf();
        final BookShelfFragment shelf = shelf(main);
        assertTrue("the grid shows the stored book", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(shelf.getView()).contains("Grid Book");
            }
        }));
        // Grid to list, as the settings pop-up does.
        shelf.getShelfAdapter().setStyle(1);
        TestHost.idle(1);
        AbsListView list = (AbsListView) shelf.getView().findViewById(R.id.bookListView);
        assertTrue(list.isShown());
        assertTrue(texts(list).contains("Grid Book"));
    }

    @Test
    public void tappingABookOpensTheReaderByFormatOrSaysTheFileIsGone() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tap.txt");
        FileOutputStream out = new FileOutputStream(txt);
        out.write("Chapter 1\nHello shelf.\n".getBytes("UTF-8"));
        out.close();
        addBook("900010", "Tap Book", txt.getAbsolutePath());
        addBook("900011", "Gone Book", "/sdcard/none/gone.txt");
        VenusActivity main = openShelf();
        BookShelfFragment shelf = shelf(main);
        waitForBook(shelf, "Tap Book");

        tap(shelf, "Tap Book");
        Intent reader = TestHost.nextStarted(main);
        assertNotNull("the reader starts", reader);
        assertEquals(IydReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(txt.getAbsolutePath(), reader.getStringExtra("bookPath"));

        // A local book whose file has gone is not opened; the user is told.
        tap(shelf, "Gone Book");
        TestHost.idle(2);
        assertEquals(main.getString(R.string.str_main_book_deleted), toast());
    }

    // ---- the user's side ----

    static void waitForBook(final BookShelfFragment shelf, final String name) throws Exception {
        assertTrue(name + " shown", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(shelf.getView()).contains(name);
            }
        }));
    }

    /** Taps the shelf tile of the named book, as the grid's item click does. */
    static void tap(BookShelfFragment shelf, String name) throws Exception {
        AbsListView grid = (AbsListView) shelf.getView().findViewById(R.id.bookGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            BookshelfItem item = (BookshelfItem) grid.getAdapter().getItem(i);
            if (item.book != null && name.equals(item.book.getBookName())) {
                grid.performItemClick(null, i, i);
                TestHost.idle(1);
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    static VenusActivity openShelf() throws Exception {
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, new Intent()).setup().visible().get();
        TestHost.idle(2);
        main.findViewById(R.id.tab_shelf).performClick();
        TestHost.idle(2);
        return main;
    }

    static BookShelfFragment shelf(VenusActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookShelfFragment) {
                return (BookShelfFragment) f;
            }
        }
        return null;
    }

    static Book addBook(final String bookId, final String name, final String path) throws Exception {
        final Book book = new Book();
        book.setBookId(bookId);
        book.setBookName(name);
        book.setCustomName(name);
        book.setAuthor("Tester");
        book.setFirstLetter(name.substring(0, 1));
        book.setFilePath(path);
        book.setAddedDate(new Date());
        book.setAddedFrom((byte) 1);
        background(new Runnable() {
            public void run() {
                TestHost.app().getDataManager().getData(DataType.BOOK).insertData(book);
            }
        });
        return book;
    }

    static void background(Runnable work) throws Exception {
        final Throwable[] error = new Throwable[1];
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    work.run();
                } catch (Throwable e) {
                    error[0] = e;
                }
            }
        });
        t.start();
        t.join();
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        List<String> shown = texts(t.getView());
        return shown.isEmpty() ? null : shown.get(0);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
