package com.belderix.iydpdfreader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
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
 * Job 28: a PDF on the shelf opens in the PDF reader (its core a plain stand-in: pages counted,
 * drawn blank); pages turn, the outline, bookmarks and menu work; an encrypted PDF asks for a
 * password; without the PDF plugin the shelf offers its download instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfReaderJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** A minimal valid PDF of the given number of blank pages, with an encryption dictionary when asked. */
    static File writePdf(String name, int pages, boolean encrypted) throws Exception {
        List<String> objects = new ArrayList<String>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] >>");
        }
        if (encrypted) {
            objects.add("<< /Filter /Standard /V 1 /R 2 /O <" + hex('o') + "> /U <" + hex('u') + "> /P -4 >>");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes("ISO-8859-1"));
        List<Integer> offsets = new ArrayList<Integer>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            out.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes("ISO-8859-1"));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R");
        if (encrypted) {
            tail.append(" /Encrypt ").append(objects.size()).append(" 0 R /ID [<").append(hex('i')).append("> <").append(hex('i')).append(">]");
        }
        tail.append(" >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write(tail.toString().getBytes("ISO-8859-1"));
        File file = new File(TestHost.app().getFilesDir(), name);
        FileOutputStream fileOut = new FileOutputStream(file);
        fileOut.write(out.toByteArray());
        fileOut.close();
        return file;
    }

    private static String hex(char c) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            hex.append(Integer.toHexString(c));
        }
        return hex.toString();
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
        Intent next = openFromShelf(writePdf("guide.pdf", 3, false), "Guide");
        assertEquals(MuPDFActivity.class.getName(), next.getComponent().getClassName());
        final MuPDFActivity reader = TestHost.open(next);
        assertNotNull("the document is open", reader.core);
        TextView pageNumber = (TextView) reader.findViewById(R.id.pageNumber);
        assertEquals("1 / 3", pageNumber.getText().toString());

        // pages turn with the volume key
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        TestHost.idle(1);
        assertEquals(1, reader.mDocView.getDisplayedViewIndex());
        assertEquals("2 / 3", pageNumber.getText().toString());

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

        // the catalogue: an empty outline, and the bookmark list holding page 2
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        TestHost.idle(1);
        reader.findViewById(R.id.button1_layout).performClick();
        TestHost.idle(1);
        Fragment catalog = reader.getSupportFragmentManager().findFragmentByTag(CatalogFragment.class.getName());
        assertNotNull("the catalogue opens", catalog);
        assertEquals(View.VISIBLE, catalog.getView().findViewById(R.id.no_infor_layout).getVisibility());
        catalog.getView().findViewById(R.id.tab_bookmark).performClick();
        final View root = catalog.getView();
        assertTrue("the bookmark list shows page 2", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView marks = (ListView) root.findViewById(R.id.markListView);
                return marks != null && marks.getAdapter() != null && marks.getAdapter().getCount() == 1;
            }
        }));
    }

    @Test
    public void encryptedPdfAsksForPasswordAndRefusesAWrongOne() throws Exception {
        pluginInstalled();
        Intent next = openFromShelf(writePdf("locked.pdf", 2, true), "Locked");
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
        Intent next = openFromShelf(writePdf("plain.pdf", 1, false), "Plain");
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
}
