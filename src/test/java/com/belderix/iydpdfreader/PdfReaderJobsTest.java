package com.belderix.iydpdfreader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdfdemo.CancellableAsyncTask;
import com.artifex.mupdfdemo.CancellableTaskDefinition;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.PdfPluginDownloadActivity;
import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.utils.StoragePaths;
import com.iysdggvi.dsgahuo.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A PDF on the shelf opens in the PDF reader (its core a stand-in handing on to PDFBox:
 * pages counted and drawn); pages turn, the outline, bookmarks and menu work; an encrypted PDF
 * opens with its password; without the PDF plugin the shelf offers its download instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfReaderJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * A PDF of the given number of 300 x 400 pages, each with a blue block in its middle, written
     * with PDFBox: outline entry i leads to page i * pages / outline.length (from 0), and a
     * password locks it with RC4 when given.
     */
    static File writePdf(String name, int pages, String password, String... outline) throws Exception {
        PDDocument document = new PDDocument();
        for (int i = 0; i < pages; i++) {
            PDPage page = new PDPage(new PDRectangle(300, 400));
            document.addPage(page);
            PDPageContentStream content = new PDPageContentStream(document, page);
            content.setNonStrokingColor(0f, 0f, 1f);
            content.addRect(50, 50, 200, 300);
            content.fill();
            content.close();
        }
        if (outline.length > 0) {
            PDDocumentOutline entries = new PDDocumentOutline();
            for (int i = 0; i < outline.length; i++) {
                PDOutlineItem entry = new PDOutlineItem();
                entry.setTitle(outline[i]);
                entry.setDestination(document.getPage(i * pages / outline.length));
                entries.addLast(entry);
            }
            document.getDocumentCatalog().setDocumentOutline(entries);
        }
        if (password != null) {
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner-" + password, password, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            policy.setPreferAES(false);
            document.protect(policy);
        }
        File file = new File(TestHost.app().getFilesDir(), name);
        document.save(file);
        document.close();
        return file;
    }

    /** Puts the file on the shelf and opens it from the main screen; returns the screen the shelf starts. */
    static Intent openFromShelf(File file, String name) throws Exception {
        final Book book = new Book();
        book.setBookId(file.getName());
        book.setBookName(name);
        book.setCustomName(name);
        book.setFirstLetter(name.substring(0, 1));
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
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().visible().get();
        TestHost.idle(2);
        TestHost.app().getEventBus().post(new BookOpenRequestEvent(VenusActivity.class, book));
        Intent next = TestHost.nextStarted(main);
        assertNotNull("the shelf's open request starts a screen", next);
        return next;
    }

    /** The PDF plugin as the plugin centre leaves it once downloaded. */
    static void pluginInstalled() throws Exception {
        File plugin = new File(StoragePaths.getLibMupdfZipPath());
        plugin.getParentFile().mkdirs();
        new FileOutputStream(plugin).close();
    }

    /** The book's stored bookmarks, read off the main thread as the data layer requires. */
    static List<?> bookmarks(final long bookId) throws InterruptedException {
        final List<Object> found = new ArrayList<Object>();
        Thread query = new Thread() {
            public void run() {
                List<?> marks = TestHost.app().getDataManager().getData(DataType.BOOKMARK)
                        .queryDataByWhere(BookmarkDao.Properties.BookId.eq(bookId));
                if (marks != null) {
                    found.addAll(marks);
                }
            }
        };
        query.start();
        query.join();
        return found;
    }

    @Test
    public void pdfFromShelfTurnsPagesShowsOutlineKeepsBookmarks() throws Exception {
        pluginInstalled();
        Intent next = openFromShelf(writePdf("guide.pdf", 4, null, "Part One", "Part Two"), "Guide");
        assertEquals(MuPDFActivity.class.getName(), next.getComponent().getClassName());
        final MuPDFActivity reader = TestHost.open(next);
        assertNotNull("the document is open", reader.core);
        TextView pageNumber = (TextView) reader.findViewById(R.id.pageNumber);
        assertEquals("1 / 4", pageNumber.getText().toString());
        assertTrue("the page is drawn: its blue block shows in the middle", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View page = reader.mDocView.getDisplayedView();
                Bitmap shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.draw(new Canvas(shown));
                return shown.getPixel(page.getWidth() / 2, page.getHeight() / 2) == Color.BLUE;
            }
        }));

        // pages turn with the volume key
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        TestHost.idle(1);
        assertEquals(1, reader.mDocView.getDisplayedViewIndex());
        assertEquals("2 / 4", pageNumber.getText().toString());

        // the menu opens; its bookmark button marks page 2, which is stored for the book
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        TestHost.idle(1);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.pdf_menu_top).getVisibility());
        reader.findViewById(R.id.btn_mark).performClick();
        assertTrue("the bookmark is stored", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws InterruptedException {
                List<?> marks = bookmarks(MuPDFActivity.mId);
                return marks != null && marks.size() == 1 && "1".equals(((Bookmark2) marks.get(0)).getSelectStartPos());
            }
        }));
        assertTrue("the bookmark button shows the page is marked", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.findViewById(R.id.btn_mark).isSelected();
            }
        }));

        // the catalogue: the outline's two entries, and the bookmark list holding page 2; closed and
        // opened again, it shows them again
        ListView outline = null;
        for (int opening = 0; opening < 2; opening++) {
            reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            TestHost.idle(1);
            reader.findViewById(R.id.button1_layout).performClick();
            TestHost.idle(1);
            Fragment catalog = reader.getSupportFragmentManager().findFragmentByTag(CatalogFragment.class.getName());
            assertNotNull("the catalogue opens", catalog);
            assertEquals(View.GONE, catalog.getView().findViewById(R.id.no_infor_layout).getVisibility());
            outline = (ListView) catalog.getView().findViewById(R.id.outline_listview);
            assertNotNull("the outline shows at opening " + (opening + 1), outline);
            assertEquals(2, outline.getAdapter().getCount());
            catalog.getView().findViewById(R.id.tab_bookmark).performClick();
            final View root = catalog.getView();
            assertTrue("the bookmark list shows page 2", TestHost.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    ListView marks = (ListView) root.findViewById(R.id.markListView);
                    return marks != null && marks.getAdapter() != null && marks.getAdapter().getCount() == 1;
                }
            }));
            if (opening == 0) {
                root.findViewById(R.id.catalog_close).performClick();
                TestHost.idle(1);
            }
        }
        // a long press on the bookmark offers to clear the bookmarks
        ListView marks = (ListView) reader.getSupportFragmentManager().findFragmentByTag(CatalogFragment.class.getName()).getView().findViewById(R.id.markListView);
        marks.getAdapter().getView(0, null, marks).performLongClick();
        TestHost.idle(1);
        TextView clear = org.robolectric.Shadows.shadowOf(reader.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.del_pop_empty);
        assertTrue(clear.getText().toString(), clear.getText().toString().startsWith("清空"));

        // the outline's second entry leads to its page, the third
        View entry = outline.getAdapter().getView(1, null, outline);
        assertTrue(((TextView) entry.findViewById(R.id.outline_title)).getText().toString().contains("Part Two"));
        outline.performItemClick(entry, 1, 1);
        TestHost.idle(1);
        assertEquals("3 / 4", pageNumber.getText().toString());
    }

    @Test
    public void menuCommentOpensTheBookCommentScreen() throws Exception {
        pluginInstalled();
        MuPDFActivity reader = TestHost.open(openFromShelf(writePdf("talk.pdf", 1, null), "Talk"));
        TestHost.tap(reader, reader.findViewById(R.id.first_open_guidance));
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        TestHost.tap(reader, reader.findViewById(R.id.comment_layout));
        Intent next = TestHost.nextStarted(reader);
        assertNotNull("the comment screen opens", next);
        assertEquals(cn.velvinor.comment.BookCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("talk.pdf", next.getStringExtra("bookId"));
    }

    @Test
    public void encryptedPdfOpensWithItsPasswordOnly() throws Exception {
        pluginInstalled();
        Intent next = openFromShelf(writePdf("locked.pdf", 2, "secret"), "Locked");
        MuPDFActivity reader = TestHost.open(next);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the password dialog shows", ask);
        assertTrue(ask.isShowing());
        assertNull("no page before the password", reader.findViewById(R.id.pageNumber));

        EditText password = (EditText) shadowOf(ask).getView();
        password.setText("wrong");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(1);
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("a wrong password is refused and asked for again", again != ask && again.isShowing());
        assertNull("the document stays closed", reader.findViewById(R.id.pageNumber));

        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.idle(1);
        assertTrue("cancel leaves the reader", reader.isFinishing());

        // opened again, the right password opens the document
        reader = TestHost.open(next);
        ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("secret");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(1);
        TextView pageNumber = (TextView) reader.findViewById(R.id.pageNumber);
        assertNotNull("the document opens", pageNumber);
        assertEquals("1 / 2", pageNumber.getText().toString());
    }

    @Test
    public void aFileThatIsNoPdfIsReportedAndClosed() throws Exception {
        pluginInstalled();
        File broken = new File(TestHost.app().getFilesDir(), "broken.pdf");
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not a pdf".getBytes("UTF-8"));
        out.close();
        MuPDFActivity reader = TestHost.open(openFromShelf(broken, "Broken"));
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the reader says it cannot open the file", alert);
        assertEquals(TestHost.app().getString(R.string.str_pdf_reader_cannot_open), shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(1);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void anEntryThePreviewLacksOrdersTheWholePdf() throws Exception {
        TestHost.registerDevice();
        // what the outline posts for an entry with no page in a preview PDF
        TestHost.app().getEventBus().post(new com.belderix.iydcore.event.order.DownloadRequestEvent2("1002", "download",
                MuPDFActivity.class.getName(), com.belderix.iydcore.event.download.BookDownloadEvent.class.getName()));
        final Intent[] order = new Intent[1];
        assertTrue("the order is confirmed", TestHost.waitFor(() -> (order[0] = shadowOf(TestHost.app()).getNextStartedActivity()) != null));
        assertEquals(cn.velvinor.bookdownload.bookpayer.DownloadDialog.class.getName(), order[0].getComponent().getClassName());
        org.json.JSONObject extra = new org.json.JSONObject(order[0].getStringExtra("extraData"));
        assertTrue(extra.toString(), extra.getBoolean("isPdfDownload") && "download".equals(extra.getString("pdfOption")));
    }

    @Test
    public void withoutPluginTheShelfOffersItsDownload() throws Exception {
        new File(StoragePaths.getLibMupdfZipPath()).delete();
        Intent next = openFromShelf(writePdf("plain.pdf", 1, null), "Plain");
        assertEquals(PdfPluginDownloadActivity.class.getName(), next.getComponent().getClassName());
        PdfPluginDownloadActivity offer = TestHost.open(next);
        assertFalse(offer.isFinishing());
        offer.findViewById(R.id.pdf_plugin_downloa_ok).performClick();
        assertTrue(offer.isFinishing());
        // the plugin is MuPDF's native library, which nothing here serves: the download fails and says so
        assertTrue("the failed download is reported", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Toast toast = ShadowToast.getLatestToast();
                return toast != null && TestHost.app().getString(R.string.str_main_book_download_fail)
                        .equals(((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString());
            }
        }));
        assertFalse(new File(StoragePaths.getLibMupdfZipPath()).exists());
    }

    /** A page view cancelling its draw (a page turned away from) frees what the draw holds only once the draw has ended. */
    @Test
    public void aCancelledDrawIsCleanedUpOnlyAfterItEnds() throws Exception {
        final List<String> steps = java.util.Collections.synchronizedList(new ArrayList<String>());
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        CancellableAsyncTask<Void, Void> draw = new CancellableAsyncTask<Void, Void>(new CancellableTaskDefinition<Void, Void>() {
            public Void doInBackground(Void... params) {
                started.countDown();
                long end = System.nanoTime() + 300000000L; // a draw the cancel can't break off at once
                while (System.nanoTime() < end) {
                    Thread.yield();
                }
                steps.add("drawn");
                return null;
            }

            public void doCancel() {
                steps.add("cancel");
            }

            public void doCleanup() {
                steps.add("cleanup");
            }
        });
        draw.execute();
        started.await();
        draw.cancelAndWait();
        assertEquals(java.util.Arrays.asList("cancel", "drawn", "cleanup"), steps);
    }
}
