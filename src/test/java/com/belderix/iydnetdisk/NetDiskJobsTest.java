/*
 * Drives the net-disk flow end to end under Robolectric, starting from the main screen's net-disk
 * menu. A cancelled sign-in must close the disk list and leave no token saved. Then a token is
 * stored and the iyd.netdisk.root system property is pointed at a temporary folder, so the disk's
 * file list shows a book from it. The download service is wired in by hand, the book is imported
 * onto the shelf, and the more menu leads to help and unbind. The steps share the saved token and
 * the list intent from the first click, which is opened twice, so their order matters.
 */
package com.belderix.iydnetdisk;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydnetdisk.util.NetDiskConfig;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import static com.belderix.iydbookshelf.BookShelfJobsTest.texts;
import static com.belderix.iydfileimport.FileImportJobsTest.shelfBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The net disk. Baidu sign-in and PCS stand in (no registry serves them): sign-in answers
 * cancelled; a bound account's disk is a folder here (iyd.netdisk.root), whose books list and import.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDiskJobsTest {

    /**
     * Starts the shared backend once for the class, before any screen sends a request.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * Gives the test a fresh directory, removed afterwards, to hold the disk's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void bindIsCancelledListedBookImportsHelpAndUnbindOpen() throws Exception {
        // Builds the main screen through its whole lifecycle and makes it visible, so that clicks
        // on its views are delivered.
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, new Intent()).setup().visible().get();
        TestHost.idle(2);
        main.findViewById(R.id.menu_net_disk).performClick();
        Intent next = TestHost.nextStarted(main);
        assertEquals(IydNetDiskListActivity.class.getName(), next.getComponent().getClassName());

        // Bind: the Baidu sign-in is cancelled, nothing is bound, the screen closes.
        IydNetDiskListActivity disks = TestHost.open(next);
        ListView rows = (ListView) disks.findViewById(R.id.get_type_listview);
        // The first row is the sign-in entry; with no token saved, the sign-in answers cancelled,
        // so the screen finishes and writes no token.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        TestHost.idle(1);
        assertTrue(disks.isFinishing());
        assertNull(Prefs.getString(SPKey.NETDISK_BAIDU_TOKEN, null));

        // With a bound account the row opens the file list of the app's folder on the disk (here a folder of
        // this machine): it lists the book, and 导入 downloads it onto the shelf.
        File disk = folder.newFolder("disk");
        File book = new File(disk, "apps/Belderix/Harbour Tales.txt");
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), "Chapter 1\nThe harbour at dawn.\n".getBytes("UTF-8"));
        // The root must be set before the list screen is opened again, and the book sits under
        // apps/Belderix so that the listing of the app's folder finds it.
        System.setProperty("iyd.netdisk.root", disk.getPath());
        // With a token saved, the same row opens the file list instead of the sign-in.
        Prefs.putString(SPKey.NETDISK_BAIDU_TOKEN, "token-from-an-earlier-sign-in");
        // Reopens the intent from the first menu click; the earlier instance has finished, so a
        // new one reads the token.
        disks = TestHost.open(next);
        rows = (ListView) disks.findViewById(R.id.get_type_listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        next = TestHost.nextStarted(disks);
        assertEquals(IydNetDiskFileListActivity.class.getName(), next.getComponent().getClassName());
        // Android binds the screen to its download service and starts it; here the host hands over the
        // service's binder and its start.
        Intent service = new Intent(TestHost.app(), NetDiskDownloaderService.class);
        // Robolectric does not bind services by itself. Registering this instance's binder for the
        // service component lets the file list's bind call connect to it.
        NetDiskDownloaderService downloader = Robolectric.setupService(NetDiskDownloaderService.class);
        shadowOf(TestHost.app()).setComponentNameAndServiceForBindService(service.getComponent(), downloader.onBind(service));
        final IydNetDiskFileListActivity files = TestHost.open(next);
        final ListView list = files.fileListView.getRefreshableView();
        // The listing arrives asynchronously, so waitFor polls the row texts until the file name
        // appears.
        assertTrue("the list shows the book", TestHost.waitFor(() -> texts(list).contains("Harbour Tales.txt")));
        list.performItemClick(list.getChildAt(1), 1, 1); // the row under the path
        TestHost.tap(files, files.findViewById(R.id.disk_import_select));
        // Started services are queued in order; entries without the downloadListData extra are
        // passed over until the import request is reached.
        Intent start = shadowOf(TestHost.app()).getNextStartedService();
        while (!start.hasExtra("downloadListData")) {
            start = shadowOf(TestHost.app()).getNextStartedService();
        }
        // Robolectric only records the start, so the command is delivered to the service here. The
        // book then lands at rootPath plus baidu/ plus the file name.
        downloader.onStartCommand(start, 0, 1);
        assertTrue("the book is on the shelf", TestHost.waitFor(
                () -> shelfBook(NetDiskConfig.rootPath + "baidu/Harbour Tales.txt") != null));

        // The more menu: help, and unbind.
        files.findViewById(R.id.netdisk_right).performClick();
        // The menu's popup is fetched as the app's latest popup right after the click that shows
        // it.
        PopupWindow more = shadowOf(TestHost.app()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.help_baidu).performClick();
        next = TestHost.nextStarted(files);
        assertEquals(NetDiskUsinghelpActivity.class.getName(), next.getComponent().getClassName());
        TestHost.open(next);

        // Opens the menu again and takes the new latest popup, because the earlier one was used
        // for help.
        files.findViewById(R.id.netdisk_right).performClick();
        more = shadowOf(TestHost.app()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.netdisk_unbind).performClick();
        next = TestHost.nextStarted(files);
        assertEquals(UnbindBaiduActivity.class.getName(), next.getComponent().getClassName());
        UnbindBaiduActivity unbind = TestHost.open(next);
        unbind.findViewById(R.id.unbind_baidu_yes).performClick();
        TestHost.idle(1);
        // Confirming the unbind must clear the saved token, not just close the screen.
        assertNull("unbinding forgets the account", Prefs.getString(SPKey.NETDISK_BAIDU_TOKEN, null));
    }
}
