/*
 * Follows a file handed over with ACTION_VIEW through a chain of screens: BookFileFilterActivity
 * finishes and starts the splash with option BookFile, the splash asks for permissions and then
 * starts VenusActivity, and the main screen starts the reader. handOver runs that chain for both
 * tests, and download first writes the file into shared external storage. One test checks that a
 * plain text file lands in the book table named after its file. The other checks that an .iydt
 * file naming store book 1001 reaches the reader.
 */
package com.belderix.iyd.start;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.BookFileFilterActivity;
import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iyddata.data.DataType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book file handed over by another app goes through the splash to the main screen, onto the shelf and into the reader. */
@RunWith(RobolectricTestRunner.class)
public class BookFileTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Hands the file over as another app does and follows it through the filter and the splash to the main screen. */
    private static VenusActivity handOver(File file) throws Exception {
        // A file Uri, as another app sends it; setClass aims the intent straight at the filter
        // instead of through intent resolution.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        view.setClass(RuntimeEnvironment.getApplication(), BookFileFilterActivity.class);
        BookFileFilterActivity filter = Robolectric.buildActivity(BookFileFilterActivity.class, view).setup().get();
        // The filter finishes during setup, leaving only the intent it started.
        assertTrue(filter.isFinishing());
        Intent splashIntent = shadowOf(filter).getNextStartedActivity();
        assertEquals(IydLogoActivity.class.getName(), splashIntent.getComponent().getClassName());
        assertEquals("BookFile", splashIntent.getStringExtra("option"));

        IydLogoActivity splash = Robolectric.buildActivity(IydLogoActivity.class, splashIntent).setup().get();
        // The splash is expected to ask for permissions here; all are granted, and the results
        // array of zeros reports each one as PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        Intent mainIntent = TestHost.nextStarted(splash);
        assertEquals(VenusActivity.class.getName(), mainIntent.getComponent().getClassName());
        return TestHost.open(mainIntent);
    }

    /** A file another app left in the shared storage. */
    private static File download(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // name may hold a subfolder, such as Download/, which mkdirs creates under the external
        // storage root.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    @Test
    public void aTextFileFromAnotherAppOpensInTheReader() throws Exception {
        File file = download("Download/handed.txt", "第一章 开始\n从别的应用交来的一本书。\n");

        VenusActivity main = handOver(file);
        // The main screen receives the handed file's absolute path in sendBookPath.
        assertEquals(file.getAbsolutePath(), main.getIntent().getStringExtra("sendBookPath"));
        // Waits up to about 30 seconds for the main screen to start the reader.
        Intent reader = TestHost.nextStarted(main);
        assertNotNull("a reader opens", reader);
        assertEquals("ui.IydReaderActivity", reader.getComponent().getClassName());
        final Book[] found = new Book[1];
        // The query runs on its own thread and is joined before the result is read; the one-slot
        // array carries the result out of the lambda.
        Thread query = new Thread(() -> found[0] = (Book) TestHost.app().getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.FilePath.eq(file.getAbsolutePath())));
        query.start();
        query.join();
        Book book = found[0];
        assertNotNull("the book is on the shelf", book);
        // The shelf name is the file name without its extension: handed.txt becomes handed.
        assertEquals("handed", book.getBookName());
    }

    /** An .iydt file names a store book (1001, not on the shelf): the main screen downloads it and opens the reader. */
    @Test
    public void aStoreBookFileFromAnotherAppIsDownloadedAndOpensInTheReader() throws Exception {
        File file = download("Download/1001.iydt", "{\"bookId\":\"1001\",\"bookName\":\"The Lighthouse Keeper\"}");

        VenusActivity main = handOver(file);
        // For an .iydt file the main screen gets the bookId read from its JSON, 1001, instead of a
        // path.
        assertEquals("1001", main.getIntent().getStringExtra("sendBookId"));
        Intent reader = TestHost.nextStarted(main);
        assertNotNull("the downloaded book opens", reader);
        assertEquals("ui.IydReaderActivity", reader.getComponent().getClassName());
    }
}
