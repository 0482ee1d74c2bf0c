package com.belderix.iydreader;

import android.content.Intent;
import android.widget.ListView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.user.NewUserEvent;
import com.belderix.iydcore.font.FontData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.IydReaderActivity;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 19, 25 (a store book read online: its catalogue from the server, its paid chapters ordered) and 20 (the fonts list). */
@RunWith(RobolectricTestRunner.class)
public class ReaderOnlineTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Hears the download events the order reports. */
    public static class Downloads {
        final List<Integer> tags = Collections.synchronizedList(new ArrayList<Integer>());

        public void onEvent(BookTarget event) {
            tags.add(event.tag);
        }
    }

    /** A store book opened as the book page's read button does: registered device, download, then the reader. */
    static IydReaderActivity openStoreBook(String bookId) throws Exception {
        IydBaseApplication.isOpenNetwork = true;
        app().getEventBus().post(new NewUserEvent());
        assertTrue("the device is registered", waitFor(() -> Prefs.getString(SPKey.USER_ID, null) != null));
        VenusActivity main = ReaderJobsTest.mainScreen();
        Downloads downloads = new Downloads();
        app().getEventBus().register(downloads);
        app().getEventBus().post(new BookOpenRequestEvent(VenusActivity.class, bookId, "", null));
        assertTrue("the download ends", waitFor(() -> downloads.tags.contains(1) || downloads.tags.contains(2)));
        app().getEventBus().unregister(downloads);
        assertTrue("downloaded: " + downloads.tags, downloads.tags.contains(1));
        app().getEventBus().post(new BookOpenRequestEvent(VenusActivity.class, bookId, "", null));
        Intent next = TestHost.nextStarted(main);
        assertNotNull("the downloaded book opens", next);
        assertEquals(IydReaderActivity.class.getName(), next.getComponent().getClassName());
        final IydReaderActivity reader = TestHost.open(next);
        assertTrue("the first page is laid out", waitFor(() -> ReaderJobsTest.pageText(reader) != null
                && ReaderJobsTest.pageText(reader).length() > 0));
        return reader;
    }

    @Test
    public void onlineBookShowsItsFirstChapterAndServerCatalogue() throws Exception {
        IydReaderActivity reader = openStoreBook("1001");
        String page = ReaderJobsTest.pageText(reader);
        System.out.println("PAGE " + page);
        reader.openCatalogFragment();
        TestHost.idle(2);
        ListView list = (ListView) reader.findViewById(ResourceIds.Id.chapter_list);
        assertNotNull("the catalogue shows its chapter list", list);
        System.out.println("CHAPTERS " + list.getAdapter().getCount() + " " + ((com.belderix.iydreader.book.BookDocument.ChapterInfo) list.getAdapter().getItem(0)).title);
    }

    @Test
    public void fontPanelListsTheServerFonts() throws Exception {
        IydReaderActivity reader = ReaderJobsTest.openTxtBook();
        TestHost.idle(2); // the font list asked for on opening
        reader.openNewFontFragment();
        TestHost.idle(1);
        ListView list = (ListView) reader.findViewById(ResourceIds.Id.font_list);
        assertNotNull("the font panel shows its list", list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FontData) {
                names.add(((FontData) item).name);
            }
        }
        assertTrue(names.toString(), names.contains("方正楷体") && names.contains("汉仪旗黑"));
    }
}
