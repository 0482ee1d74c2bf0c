package com.belderix.iydcartoonreader;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcartoonreader.fragment.BatchDownloadManageFragment;
import com.belderix.iydcartoonreader.fragment.CartoonCatalogFragment;
import com.belderix.iydcartoonreader.fragment.CartoonMenuFragment;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.photoview.PhotoView;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A comic on the shelf opens in the comic reader, which shows its pictures, its catalogue
 * and downloads its chapters' pictures for reading offline.
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonReaderJobsTest {

    /** The server's book 1001 read as a comic: its first two chapters are in the archive, with their pictures. */
    static final String BOOK = "1001";
    static final String[] CHAPTERS = {"1001001", "1001002"};

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * The archive as CartoonFileParser reads it: chapters.txt lists the chapters, a ".json" entry
     * lists each chapter's picture urls (pictures the server holds, reached through its image proxy).
     */
    static File writeComic() throws Exception {
        File file = new File(TestHost.app().getFilesDir(), "lighthouse.iydc");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("chapters.txt"));
        zip.write(("[{\"cId\":\"" + CHAPTERS[0] + "\",\"cName\":\"Rock\",\"order\":1},"
                + "{\"cId\":\"" + CHAPTERS[1] + "\",\"cName\":\"Lamp\",\"order\":2}]").getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("1.json"));
        zip.write(("[" + pages(CHAPTERS[0], 2) + "," + pages(CHAPTERS[1], 5) + "]").getBytes("UTF-8"));
        zip.close();
        return file;
    }

    /** A chapter's entry in the ".json" list: its pictures, which the server holds. */
    static String pages(String chapterId, int count) {
        StringBuilder json = new StringBuilder("{\"chapterId\":\"" + chapterId + "\",\"imgList\":[");
        for (int i = 1; i <= count; i++) {
            json.append(i > 1 ? "," : "").append("{\"url\":\"http://img.bookapp.example/files/comic/" + BOOK + "/" + chapterId
                    + "/" + i + ".png\"}");
        }
        return json.append("]}").toString();
    }

    static IydCartoonReaderActivity openComic() throws Exception {
        File file = writeComic();
        final Book book = new Book();
        book.setBookId(BOOK);
        book.setBookName("The Lighthouse Keeper");
        book.setCustomName("The Lighthouse Keeper");
        book.setFirstLetter("T");
        book.setFilePath(file.getPath());
        book.setAddedDate(new Date());
        book.setAddedFrom((byte) 0);
        book.setDownloadStatus("1");
        Thread insert = new Thread() {
            public void run() {
                TestHost.app().getDataManager().getData(DataType.BOOK).insertData(book);
            }
        };
        insert.start();
        insert.join();

        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().visible().get();
        TestHost.idle(2);
        TestHost.app().getEventBus().post(new BookOpenRequestEvent(VenusActivity.class, book));
        Intent next = TestHost.nextStarted(main);
        assertNotNull("the shelf's open request starts a screen", next);
        assertEquals(IydCartoonReaderActivity.class.getName(), next.getComponent().getClassName());
        return TestHost.open(next);
    }

    @Test
    public void comicFromShelfShowsPicturesCatalogueAndDownloadsChapters() throws Exception {
        onWifi(); // on mobile data the reader first asks before loading pictures
        Prefs.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false); // page by page, not the scrolling list
        final IydCartoonReaderActivity reader = openComic();
        final File comic = new File(TestHost.app().getFilesDir(), "lighthouse.iydc");
        assertEquals(7, reader.pagerAdapter.getCount());

        // the first picture, fetched through the server's image proxy, is on the page
        assertTrue("the first picture shows", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                PhotoView picture = firstPicture(reader.viewPager);
                return picture != null && picture.getDrawable() != null;
            }
        }));
        assertEquals("Rock", ((TextView) reader.findViewById(R.id.fotter_title)).getText().toString());
        assertEquals("（1/2）", ((TextView) reader.findViewById(R.id.fotter_page)).getText().toString());

        // the menu's catalogue lists the server's four chapters, two of them in the archive
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        TestHost.idle(1);
        Fragment menu = reader.getSupportFragmentManager().findFragmentByTag(CartoonMenuFragment.class.getName());
        assertNotNull("the menu key opens the menu", menu);
        menu.getView().findViewById(R.id.menu_catalog).performClick();
        assertTrue("the catalogue lists the book's chapters", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(reader.findViewById(R.id.cartoon_chapter_list)).contains("Chapter 4 The Boat");
            }
        }));
        assertTrue(reader.getSupportFragmentManager().findFragmentByTag(CartoonCatalogFragment.class.getName()) != null);
        assertTrue(reader.chapterList.isDownloaded(CHAPTERS[0]));

        // the bookmark tab marks the shown page: its row names the chapter and the page in it
        View catalogue = reader.getSupportFragmentManager().findFragmentByTag(CartoonCatalogFragment.class.getName()).getView();
        catalogue.findViewById(R.id.tab_bookmark).performClick();
        TestHost.idle(1);
        catalogue.findViewById(R.id.add_bookmark).performClick();
        final ViewGroup marks = (ViewGroup) catalogue.findViewById(R.id.mark_list_view);
        assertTrue("the bookmark is listed", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return marks.getChildCount() > 0;
            }
        }));
        assertEquals("Rock", ((TextView) marks.getChildAt(0).findViewById(R.id.chapter_name)).getText().toString());
        assertEquals(reader.getString(R.string.str_reader_page_num1) + 1 + reader.getString(R.string.str_reader_page_num2),
                ((TextView) marks.getChildAt(0).findViewById(R.id.chapter_num)).getText().toString());

        // batch download: choose the second chapter (only its first pages were shown); all its pictures are saved beside the book
        reader.popCatalogFragment();
        TestHost.idle(1);
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        TestHost.idle(1);
        menu = reader.getSupportFragmentManager().findFragmentByTag(CartoonMenuFragment.class.getName());
        menu.getView().findViewById(R.id.menu_download).performClick();
        TestHost.idle(1);
        final BatchDownloadManageFragment batch = (BatchDownloadManageFragment) reader.getSupportFragmentManager()
                .findFragmentByTag(BatchDownloadManageFragment.class.getName());
        assertNotNull(batch);
        ViewGroup grid = (ViewGroup) batch.getView().findViewById(R.id.choose_chapter_grid);
        grid.getChildAt(1).performClick();
        batch.getView().findViewById(R.id.bottom_download).performClick();
        final File dir = new File(BookFilePathUtils.getFileDirectoryIfExists(comic.getPath()) + CHAPTERS[1]);
        assertTrue("the chapter's five pictures are downloaded", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String[] files = dir.list();
                return files != null && files.length == 5;
            }
        }));

        // a chapter the archive lacks is ordered from the server (its ids sent as a JSON array): the panel turns to
        // the downloads, and no "no further chapters" page opens
        batch.getView().findViewById(R.id.rly_tab_choose).performClick();
        TestHost.idle(1);
        grid.getChildAt(2).performClick();
        batch.getView().findViewById(R.id.bottom_download).performClick();
        final android.support.v4.view.ViewPager tabs = (android.support.v4.view.ViewPager) batch.getView().findViewById(R.id.batch_viewPager);
        assertTrue("the downloads show", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getCurrentItem() == 1;
            }
        }));
        assertNull(shadowOf(reader).getNextStartedActivity());
        assertNull(shadowOf(TestHost.app()).getNextStartedActivity());
    }

    @Test
    public void comicWithoutPicturesIsRefused() throws Exception {
        File file = new File(TestHost.app().getFilesDir(), "empty.iydc");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("chapters.txt"));
        zip.write("[{\"cId\":\"1\",\"cName\":\"One\",\"order\":1}]".getBytes("UTF-8"));
        zip.close();
        Intent intent = new Intent(TestHost.app(), IydCartoonReaderActivity.class);
        intent.putExtra("bookPath", file.getPath());
        IydCartoonReaderActivity reader = Robolectric.buildActivity(IydCartoonReaderActivity.class, intent).create().get();
        assertTrue("a comic whose chapters list no pictures closes", reader.isFinishing());
    }

    static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) TestHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static PhotoView firstPicture(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            PhotoView picture = (PhotoView) page.findViewById(R.id.cartoon_image);
            if (picture != null && picture.getDrawable() != null) {
                return picture;
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** An intent opening the comic's archive at the given chapter, with or without a saved page. */
    static Intent readerIntent(File comic, String chapterId, String startPos) {
        Intent intent = new Intent(TestHost.app(), IydCartoonReaderActivity.class);
        intent.putExtra("bookPath", comic.getPath());
        intent.putExtra("bookStringId", BOOK);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("startPos", startPos);
        return intent;
    }

    @Test
    public void chapterWithoutSavedPageOpensOnItsFirstPage() throws Exception {
        onWifi();
        Prefs.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        IydCartoonReaderActivity reader = TestHost.open(readerIntent(writeComic(), CHAPTERS[1], null));
        assertEquals("the second chapter starts after the first one's two pictures", 2, reader.viewPager.getCurrentItem());
    }

    @Test
    public void listReopensOnTheSavedPage() throws Exception {
        onWifi();
        Prefs.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, true);
        IydCartoonReaderActivity reader = TestHost.open(readerIntent(writeComic(), CHAPTERS[1], "3"));
        TestHost.idle(1);
        assertEquals(3, reader.listView.getFirstVisiblePosition());
    }

    @Test
    public void newIntentOpensTheOtherBooksPages() throws Exception {
        onWifi();
        Prefs.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        org.robolectric.android.controller.ActivityController<IydCartoonReaderActivity> controller = Robolectric
                .buildActivity(IydCartoonReaderActivity.class, readerIntent(writeComic(), CHAPTERS[0], null)).setup().visible();
        File other = new File(TestHost.app().getFilesDir(), "other.iydc");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(other));
        zip.putNextEntry(new ZipEntry("chapters.txt"));
        zip.write(("[{\"cId\":\"" + CHAPTERS[0] + "\",\"cName\":\"Rock\",\"order\":1},"
                + "{\"cId\":\"" + CHAPTERS[1] + "\",\"cName\":\"Lamp\",\"order\":2}]").getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("1.json"));
        zip.write(("[" + pages(CHAPTERS[0], 1) + "," + pages(CHAPTERS[1], 2) + "]").getBytes("UTF-8"));
        zip.close();
        controller.newIntent(readerIntent(other, CHAPTERS[1], "1"));
        TestHost.idle(1);
        IydCartoonReaderActivity reader = controller.get();
        assertEquals(3, reader.pagerAdapter.getCount());
        assertEquals(1, reader.viewPager.getCurrentItem());
    }
}
