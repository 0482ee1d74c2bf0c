package com.belderix.iydfileimport;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.db.BookDaoHelper;
import com.iysdggvi.dsgahuo.R;

import ui.IydReaderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static com.belderix.iydbookshelf.BookShelfJobsTest.background;
import static com.belderix.iydbookshelf.BookShelfJobsTest.texts;
import static com.belderix.iydbookshelf.BookShelfJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 14: importing local files onto the shelf. */
@RunWith(RobolectricTestRunner.class)
public class FileImportJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void scanByTypeImportATappedFileOntoTheShelfAndOpenIt() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Books");
        dir.mkdirs();
        final File txt = new File(dir, "Harbour Tales.txt");
        FileOutputStream out = new FileOutputStream(txt);
        out.write("Chapter 1\nThe harbour at dawn.\n".getBytes("UTF-8"));
        out.close();
        new File(dir, "notes.dat").createNewFile(); // not a book type

        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, new Intent()).setup().visible().get();
        TestHost.idle(2);
        main.findViewById(R.id.menu_import).performClick();
        Intent next = TestHost.nextStarted(main);
        assertEquals(IydFileImportResultActivity.class.getName(), next.getComponent().getClassName());
        final IydFileImportResultActivity result = TestHost.open(next);
        final ZNImportFileFragment scan = result.znFragment;
        assertTrue("the scan lists the book file", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return scan.getView() != null && texts(scan.getView()).contains("Harbour Tales.txt");
            }
        }));
        assertTrue(!texts(scan.getView()).contains("notes.dat"));

        ListView files = (ListView) scan.getView().findViewById(R.id.file_import_listview);
        // A tap on the row imports the file and opens it.
        files.getChildAt(0).findViewById(R.id.fileimport_item_layout).performClick();
        assertTrue("the book is on the shelf", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return shelfBook(txt.getAbsolutePath()) != null;
            }
        }));
        TestHost.idle(1);
        assertEquals(result.getString(R.string.str_importbooks_all_import) + " 1" + result.getString(R.string.str_importbooks_all_import2),
                toast());
        Intent reader = TestHost.nextStarted(result);
        assertEquals(IydReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(txt.getAbsolutePath(), reader.getStringExtra("bookPath"));
    }

    public static Book shelfBook(final String path) throws Exception {
        final Book[] found = new Book[1];
        background(new Runnable() {
            public void run() {
                BookDaoHelper.getDaoSession(TestHost.app()).clear();
                found[0] = (Book) TestHost.app().getDataManager().getData(DataType.BOOK)
                        .querySingleData(BookDao.Properties.FilePath.eq(path));
            }
        });
        return found[0];
    }
}
