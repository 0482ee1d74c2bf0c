/*
 * Robolectric tests of BookcityChapterActivity. The first reaches it through the detail's
 * catalogue button and checks the chapter rows, the free marks and the order toggle. The second
 * opens it directly and checks that tapping a free chapter marks it as on the device. The third
 * checks the error view for an unknown id. Book 1002 has five chapters on the backend.
 */
package cn.velvinor.bookcity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.bookbrief.R;
import com.belderix.iyd.TestHost;
import com.belderix.iydtools.book.ChapterInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velvinor.bookbrief.BookBriefActivity;

import static com.belderix.iyd.TestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The store's chapter catalogue, opened from the book detail. */
@RunWith(RobolectricTestRunner.class)
public class BookcityChapterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void catalogueFromTheDetailListsTheBooksChapters() throws Exception {
        final BookBriefActivity brief = TestHost.open(new Intent(app(), BookBriefActivity.class).putExtra("bookId", "1002"));
        TestHost.waitFor(() -> ((TextView) brief.findViewById(R.id.brief_book_name)).getText().length() > 0);
        TestHost.tap(brief, brief.findViewById(R.id.brief_catalog_layout));
        Intent next = TestHost.nextStarted(brief);
        assertNotNull("the catalogue opens", next);
        assertEquals(BookcityChapterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("bookId"));

        // nextStarted only records the intent, so the catalogue is then opened from it as its own
        // activity.
        final BookcityChapterActivity catalogue = TestHost.open(next);
        final ListView list = catalogue.findViewById(R.id.chapter_list);
        // The list fills after the load returns, so this waits until the adapter exists and holds
        // all five chapters.
        assertTrue("the chapters are listed", TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Chapter 1 The Survey", ((ChapterInfo) list.getAdapter().getItem(0)).chapterName);
        assertEquals("Rivers of Glass", ((TextView) catalogue.findViewById(R.id.title)).getText().toString());
        assertEquals("共 5 章", ((TextView) catalogue.findViewById(R.id.catalog_number)).getText().toString());
        // getChildAt needs the list laid out; child 0 is the first visible row, which here is
        // chapter 1.
        TextView free = list.getChildAt(0).findViewById(R.id.item_free);
        assertTrue("a free chapter is marked", free.isShown() && "免费".equals(free.getText().toString()));
        // Row 2 is a paid chapter, so its free label is not shown.
        assertTrue("a paid one is not", !list.getChildAt(2).findViewById(R.id.item_free).isShown());

        // A finger on the order toggle shows the newest chapter first, and the label offers the other order.
        TextView order = catalogue.findViewById(R.id.reader_order);
        assertEquals("倒序", order.getText().toString());
        TestHost.tap(catalogue, order);
        // With five chapters reversed, chapter 1 moves from index 0 to index 4.
        assertEquals("Chapter 1 The Survey", ((ChapterInfo) list.getAdapter().getItem(4)).chapterName);
        assertEquals("正序", order.getText().toString());
    }

    @Test
    public void aDownloadedFreeChapterIsMarkedInTheCatalogue() throws Exception {
        TestHost.registerDevice();
        // The bookName extra is passed here because the activity is opened directly, not from the
        // detail.
        Intent intent = new Intent(app(), BookcityChapterActivity.class).putExtra("bookId", "1002").putExtra("bookName", "Rivers of Glass");
        final BookcityChapterActivity catalogue = TestHost.open(intent);
        final ListView list = catalogue.findViewById(R.id.chapter_list);
        assertTrue(TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5));
        // performItemClick on position 0 acts as a tap on the first chapter, which is free.
        list.performItemClick(null, 0, 0);
        assertTrue("the tapped free chapter is marked as on the device",
                TestHost.waitFor(() -> ((ChapterInfo) list.getAdapter().getItem(0)).isLocal));
        // The chapter at index 3 was not tapped and stays not local.
        assertTrue(!((ChapterInfo) list.getAdapter().getItem(3)).isLocal);
    }

    @Test
    public void unknownBookShowsTheReloadView() throws Exception {
        // The backend has no book 9999, so the chapter load fails.
        Intent intent = new Intent(app(), BookcityChapterActivity.class).putExtra("bookId", "9999").putExtra("bookName", "x");
        final BookcityChapterActivity catalogue = TestHost.open(intent);
        // The activity's errorLayout field becoming visible shows that the failed load was
        // handled.
        assertTrue(TestHost.waitFor(() -> catalogue.errorLayout.getVisibility() == View.VISIBLE));
    }
}
