package cn.velvinor.bookbrief;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.bookbrief.R;
import com.belderix.iyd.TestHost;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.CollectBookEvent;
import com.belderix.iyddata.data.DataType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.belderix.iyd.TestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The book detail screen, filled from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookBriefTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    static BookBriefActivity openBrief(String bookId) throws Exception {
        Intent intent = new Intent(app(), BookBriefActivity.class).putExtra("bookId", bookId);
        final BookBriefActivity brief = TestHost.open(intent);
        TestHost.waitFor(() -> ((TextView) brief.findViewById(R.id.brief_book_name)).getText().length() > 0);
        return brief;
    }

    /** The shelf's book, read on a worker thread as the database requires. */
    static Book shelfBook(final String bookId) throws Exception {
        final Book[] found = new Book[1];
        Thread worker = new Thread(() -> found[0] = (Book) app().getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.BookId.eq(bookId)));
        worker.start();
        worker.join();
        return found[0];
    }

    @Test
    public void detailShowsTheBookAndCollectsItOntoTheShelf() throws Exception {
        String user = TestHost.registerDevice(); // a registered user's detail is longer than the screen
        TestHost.addComment("1001", "Bright", user);
        final BookBriefActivity brief = openBrief("1001");
        assertEquals("The Lighthouse Keeper", ((TextView) brief.findViewById(R.id.brief_book_name)).getText().toString());
        assertEquals("Mara Lindqvist", ((TextView) brief.findViewById(R.id.brief_book_author)).getText().toString());
        // the other book by the same author is listed (header + one row + footer)
        ListView authorBooks = brief.findViewById(R.id.author_other_Book_list);
        assertEquals(1, authorBooks.getAdapter().getCount() - 2);

        TestHost.tap(brief, brief.findViewById(R.id.bottom_add_list_layout)); // the bottom bar stays on the screen below the long detail
        assertTrue("the book is collected onto the shelf", TestHost.waitFor(() -> shelfBook("1001") != null));
        Book book = shelfBook("1001");
        assertEquals("The Lighthouse Keeper", book.getBookName());
        TestHost.waitFor(() -> !brief.findViewById(R.id.add_bookshelf_state).isEnabled());
        assertEquals(brief.getString(R.string.str_iydwebview_brief_add_already),
                ((TextView) brief.findViewById(R.id.add_bookshelf_state)).getText().toString());

        // a comment's praise stays taken in the detail reloaded after it
        final View praise = brief.findViewById(R.id.commnet_praise_image);
        praise.requestRectangleOnScreen(new android.graphics.Rect(0, 0, praise.getWidth(), praise.getHeight()), true);
        TestHost.tap(brief, praise);
        assertTrue("reloaded", TestHost.waitFor(() -> brief.findViewById(R.id.commnet_praise_image) != praise));
        assertTrue(brief.findViewById(R.id.commnet_praise_image).isSelected());
        assertEquals("1", ((TextView) brief.findViewById(R.id.commnet_praise_number)).getText().toString());
    }

    /** A partner's book (source 2, its partner id as the cover), not yet on the shelf, is collected from the server's book info. */
    @Test
    public void partnerBookIsCollectedOntoTheShelf() throws Exception {
        TestHost.registerDevice();
        CollectBookEvent collect = new CollectBookEvent();
        collect.setBookId("1003");
        collect.setCover("J1003");
        collect.source = "2";
        app().getEventBus().post(collect);
        assertTrue("the book is collected onto the shelf", TestHost.waitFor(() -> shelfBook("1003") != null));
        assertEquals("J1003", shelfBook("1003").getCmBookId());
    }

    @Test
    public void otherBookOpensItsDetailPraiseIsTakenOnceAndAddToBookListShowsTheChooser() throws Exception {
        final BookBriefActivity brief = openBrief("1001");
        ListView authorBooks = brief.findViewById(R.id.author_other_Book_list);
        android.view.View row = authorBooks.getAdapter().getView(1, null, authorBooks);
        row.performClick();
        Intent next = TestHost.nextStarted(brief);
        assertNotNull(next);
        assertEquals(BookBriefActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("bookId"));

        // the praise is taken by the stand-in and shown; a second one is refused
        TestHost.tap(brief, brief.findViewById(R.id.brief_praise_layout));
        assertTrue("the praise shows as taken", TestHost.waitFor(() -> brief.findViewById(R.id.brief_praise).isSelected()));
        assertEquals(View.VISIBLE, brief.findViewById(R.id.book_praise_number_add).getVisibility());
        TestHost.tap(brief, brief.findViewById(R.id.brief_praise_layout));
        String again = brief.getString(R.string.str_iydwebview_brief_praise_again);
        assertTrue("a second praise is refused", TestHost.waitFor(() -> again.equals(RewardTest.toastText())));

        TestHost.tap(brief, brief.findViewById(R.id.brief_add_booklist_layout));
        TestHost.idle(1);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertNotNull("the book list chooser is shown", chooser);
        assertTrue(chooser.isShowing());
    }

    /** From the detail: the paid serial book offers a batch buy at its price, the finished one its whole-book download. */
    @Test
    public void detailShowsItsBuyBar() throws Exception {
        final BookBriefActivity paid = openBrief("1002");
        assertTrue("the buy bar shows", TestHost.waitFor(() -> paid.findViewById(R.id.bottom_pay_layout).isShown()));
        assertEquals(paid.getString(R.string.str_iydwebview_brief_bottom_batch_pay),
                ((TextView) paid.findViewById(R.id.bottom_pay_text)).getText().toString());
        String price = ((TextView) paid.findViewById(R.id.brief_price_info)).getText().toString();
        assertEquals("20阅点/章 | 1110字", price);

        final BookBriefActivity finished = openBrief("1001");
        assertTrue("the buy bar shows", TestHost.waitFor(() -> finished.findViewById(R.id.bottom_pay_layout).isShown()));
        assertEquals(finished.getString(R.string.str_iydwebview_brief_bottom_full_down),
                ((TextView) finished.findViewById(R.id.bottom_pay_text)).getText().toString());
    }

    @Test
    public void unknownBookShowsNothingAndClosesTheLoading() throws Exception {
        Intent intent = new Intent(app(), BookBriefActivity.class).putExtra("bookId", "9999");
        BookBriefActivity brief = TestHost.open(intent);
        TestHost.idle(3);
        assertEquals("", ((TextView) brief.findViewById(R.id.brief_book_name)).getText().toString());
    }

    @Test
    public void readTappedOnAnUnknownBookDoesNotCrash() throws Exception {
        Intent intent = new Intent(app(), BookBriefActivity.class).putExtra("bookId", "9999");
        BookBriefActivity brief = TestHost.open(intent);
        TestHost.idle(3);
        TestHost.tap(brief, brief.findViewById(R.id.bottom_read_layout));
        assertTrue(!brief.isFinishing());
    }
}
