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
import com.belderix.iydtools.utils.StoragePaths;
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

/** Importing local files onto the shelf. */
@RunWith(RobolectricTestRunner.class)
public class FileImportJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** A text book file in the given folder of the device's storage. */
    static File bookFile(String folder, String name, String text) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    @Test
    public void scanByTypeImportATappedFileOntoTheShelfAndOpenIt() throws Exception {
        final File txt = bookFile("Books", "Harbour Tales.txt", "Chapter 1\nThe harbour at dawn.\n");
        new File(txt.getParentFile(), "notes.dat").createNewFile(); // not a book type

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
        // The back control returns to the main screen.
        TestHost.tap(result, result.findViewById(R.id.import_home_btn));
        Intent back = TestHost.nextStarted(result);
        assertEquals(VenusActivity.class.getName(), back.getComponent().getClassName());
    }

    /** A scan by type that lists archives too: select all takes the book files and leaves the archives out, so the import imports the book alone. */
    @Test
    public void scanByTypeSelectAllLeavesArchivesOut() throws Exception {
        final File txt = bookFile("Shore", "Shore Notes.txt", "Chapter 1\nGulls over the dunes.\n");
        writeZip(new File(txt.getParentFile(), "Shore Pack.zip"), "Dune Walks.txt");
        IydFileImportResultActivity result = TestHost.open(new Intent(TestHost.app(), IydFileImportResultActivity.class)
                .putExtra("search_way", "search_by_type").putStringArrayListExtra("search_type", new java.util.ArrayList<>(java.util.Arrays.asList("txt", "zip"))));
        final ZNImportFileFragment scan = result.znFragment;
        assertTrue(TestHost.waitFor(() -> scan.getView() != null && texts(scan.getView()).contains("Shore Pack.zip")));
        TestHost.tap(result, scan.getView().findViewById(R.id.import_all_btn));
        assertEquals("all is selected", scan.getString(R.string.del_all_select), ((android.widget.Button) scan.getView().findViewById(R.id.import_all_btn)).getText().toString());
        TestHost.tap(result, scan.getView().findViewById(R.id.import_select));
        assertTrue(TestHost.waitFor(() -> shelfBook(txt.getAbsolutePath()) != null));
        TestHost.idle(1);
        assertEquals(result.getString(R.string.str_importbooks_all_import) + " 1" + result.getString(R.string.str_importbooks_all_import2),
                toast());
    }

    @Test
    public void searchByNameUnpacksAZipThroughThePluginAndImportsItsBook() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Downloads");
        dir.mkdirs();
        File zip = new File(dir, "Lighthouse.zip");
        java.util.zip.ZipOutputStream zout = new java.util.zip.ZipOutputStream(new FileOutputStream(zip));
        zout.putNextEntry(new java.util.zip.ZipEntry("Keeper's Log.txt"));
        zout.write("Chapter 1\nThe lamp was lit.\n".getBytes("UTF-8"));
        zout.close();
        File plugin = new File(StoragePaths.getLibP7zipSoPath());
        plugin.getParentFile().mkdirs();
        plugin.createNewFile(); // the unpack plugin is installed

        IydFileImportResultActivity result = TestHost.open(new Intent(TestHost.app(), IydFileImportResultActivity.class));
        result.findViewById(R.id.book_shelf_search).performClick();
        TestHost.idle(1);
        final SearchFragment search = result.searchFragment;
        search.searchEditText.setText("lighthouse");
        search.getView().findViewById(R.id.search_button).performClick();
        assertTrue("the search lists the archive", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(search.getView()).contains("Lighthouse.zip");
            }
        }));
        ListView files = (ListView) search.getView().findViewById(R.id.file_import_listview);
        files.getChildAt(0).findViewById(R.id.fileimport_item_layout).performClick();
        assertTrue("the unpacked archive is listed", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(search.getView()).contains("Keeper's Log.txt");
            }
        }));
        final File txt = new File(StoragePaths.getAppRoot() + "Lighthouse", "Keeper's Log.txt");
        assertTrue(txt.isFile());
        files.getChildAt(0).findViewById(R.id.fileimport_item_layout).performClick();
        assertTrue("the unpacked book is on the shelf", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return shelfBook(txt.getPath()) != null;
            }
        }));
    }

    @Test
    public void theAddTilesLocalImportBrowsesFoldersAndImportsATappedFile() throws Exception {
        final File txt = bookFile("Shelf Adds", "Quay Songs.txt", "Chapter 1\nThe quay at dusk.\n");
        VenusActivity main = com.belderix.iydbookshelf.BookShelfJobsTest.openShelf();
        TestHost.tap(main, main.findViewById(R.id.venus_guide_overlay));
        final android.widget.AbsListView grid = (android.widget.AbsListView) main.findViewById(R.id.bookGridView);
        assertTrue(TestHost.waitFor(() -> grid.getChildCount() > 0));
        TestHost.tap(main, grid.getChildAt(grid.getChildCount() - 1)); // the add-book tile
        TestHost.tap(main, org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.add_book_import));
        Intent next = TestHost.nextStarted(main);
        assertEquals(IydFileImportActivity.class.getName(), next.getComponent().getClassName());
        IydFileImportActivity browse = TestHost.open(next);
        final ListView rows = (ListView) browse.findViewById(R.id.file_import_listview);
        TestHost.tap(browse, row(rows, "Shelf Adds"));
        assertTrue(TestHost.waitFor(() -> row(rows, "Quay Songs.txt") != null));
        // Select all, then its button undoes it.
        android.widget.Button all = (android.widget.Button) browse.findViewById(R.id.select_all_btn);
        TestHost.tap(browse, all);
        assertEquals("取消全选", all.getText().toString());
        TestHost.tap(browse, all);
        assertEquals("全选", all.getText().toString());
        TestHost.tap(browse, row(rows, "Quay Songs.txt"));
        assertTrue("the book is on the shelf", TestHost.waitFor(() -> shelfBook(txt.getAbsolutePath()) != null));
    }

    @Test
    public void theBrowseScreensSearchListsFilesByNameAndImportsATappedOne() throws Exception {
        final File txt = bookFile("Charts", "Tidal Charts.txt", "Chapter 1\nHigh water at noon.\n");
        IydFileImportActivity browse = TestHost.open(new Intent(TestHost.app(), IydFileImportActivity.class));
        browse.searchEditText.setText("tidal");
        TestHost.tap(browse, browse.findViewById(R.id.search_Btn));
        IydFileImportResultActivity result = TestHost.open(TestHost.nextStarted(browse));
        TestHost.idle(1);
        final SearchFragment search = result.searchFragment;
        final ListView rows = (ListView) search.getView().findViewById(R.id.file_import_listview);
        assertTrue("the search lists the file", TestHost.waitFor(() -> row(rows, "Tidal Charts.txt") != null));
        TestHost.tap(result, row(rows, "Tidal Charts.txt").findViewById(R.id.fileimport_item_layout));
        assertTrue("the book is on the shelf", TestHost.waitFor(() -> shelfBook(txt.getAbsolutePath()) != null));
    }

    static android.view.View row(ListView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        return null;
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

    @Test
    public void aZipWhoseFirstUnpackFailedIsUnpackedOnALaterTap() throws Exception {
        File zip = bookFile("Downloads", "Breakwater.zip", "a download cut short");
        File plugin = new File(StoragePaths.getLibP7zipSoPath());
        plugin.getParentFile().mkdirs();
        plugin.createNewFile();
        final SearchFragment search = searchFor("breakwater");
        final ListView rows = (ListView) search.getView().findViewById(R.id.file_import_listview);
        assertTrue(TestHost.waitFor(() -> row(rows, "Breakwater.zip") != null));
        row(rows, "Breakwater.zip").findViewById(R.id.fileimport_item_layout).performClick();
        assertTrue("the unpack fails", TestHost.waitFor(() -> search.getString(R.string.str_rar_fail).equals(toast())));
        writeZip(zip, "Harbour Wall.txt"); // the whole archive, downloaded again
        row(rows, "Breakwater.zip").findViewById(R.id.fileimport_item_layout).performClick();
        assertTrue("the archive is unpacked this time", TestHost.waitFor(() -> row(rows, "Harbour Wall.txt") != null));
    }

    @Test
    public void zipsNamedAlikeUpToTheirFirstDotUnpackIntoTheirOwnFolders() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Downloads");
        dir.mkdirs();
        writeZip(new File(dir, "Harbour.zip"), "Harbour Log.txt");
        writeZip(new File(dir, "Harbour.Guide.zip"), "Guide to the Quays.txt");
        File plugin = new File(StoragePaths.getLibP7zipSoPath());
        plugin.getParentFile().mkdirs();
        plugin.createNewFile();
        final SearchFragment search = searchFor("harbour");
        final ListView rows = (ListView) search.getView().findViewById(R.id.file_import_listview);
        assertTrue(TestHost.waitFor(() -> row(rows, "Harbour.zip") != null));
        row(rows, "Harbour.zip").findViewById(R.id.fileimport_item_layout).performClick();
        assertTrue(TestHost.waitFor(() -> row(rows, "Harbour Log.txt") != null));
        search.getView().findViewById(R.id.search_button).performClick();
        assertTrue(TestHost.waitFor(() -> row(rows, "Harbour.Guide.zip") != null));
        row(rows, "Harbour.Guide.zip").findViewById(R.id.fileimport_item_layout).performClick();
        assertTrue("the second archive's own book is listed", TestHost.waitFor(() -> row(rows, "Guide to the Quays.txt") != null));
    }

    static SearchFragment searchFor(String key) throws Exception {
        IydFileImportResultActivity result = TestHost.open(new Intent(TestHost.app(), IydFileImportResultActivity.class));
        result.findViewById(R.id.book_shelf_search).performClick();
        TestHost.idle(1);
        SearchFragment search = result.searchFragment;
        search.searchEditText.setText(key);
        search.getView().findViewById(R.id.search_button).performClick();
        return search;
    }

    static void writeZip(File zip, String entry) throws Exception {
        java.util.zip.ZipOutputStream zout = new java.util.zip.ZipOutputStream(new FileOutputStream(zip));
        zout.putNextEntry(new java.util.zip.ZipEntry(entry));
        zout.write("Chapter 1\nThe tide came in.\n".getBytes("UTF-8"));
        zout.close();
    }
}
