package com.belderix.iydnetdisk;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import static com.belderix.iydbookshelf.BookShelfJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 16: the net disk. Baidu sign-in and PCS stand in (no registry serves them): sign-in answers
 * cancelled, listing answers unauthorised; the user sees both.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDiskJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void bindIsCancelledListingFailsHelpAndUnbindOpen() throws Exception {
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, new Intent()).setup().visible().get();
        TestHost.idle(2);
        main.findViewById(R.id.menu_net_disk).performClick();
        Intent next = TestHost.nextStarted(main);
        assertEquals(IydNetDiskListActivity.class.getName(), next.getComponent().getClassName());

        // Bind: the Baidu sign-in is cancelled, nothing is bound, the screen closes.
        IydNetDiskListActivity disks = TestHost.open(next);
        ListView rows = (ListView) disks.findViewById(R.id.get_type_listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        TestHost.idle(1);
        assertTrue(disks.isFinishing());
        assertNull(Prefs.getString(SPKey.NETDISK_BAIDU_TOKEN, null));

        // With a bound account the row opens the file list; the listing is refused (unauthorised).
        Prefs.putString(SPKey.NETDISK_BAIDU_TOKEN, "token-from-an-earlier-sign-in");
        disks = TestHost.open(next);
        rows = (ListView) disks.findViewById(R.id.get_type_listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        next = TestHost.nextStarted(disks);
        assertEquals(IydNetDiskFileListActivity.class.getName(), next.getComponent().getClassName());
        // Android binds the screen to its download service; here the host hands over the service's binder.
        Intent service = new Intent(TestHost.app(), NetDiskDownloaderService.class);
        shadowOf(TestHost.app()).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.setupService(NetDiskDownloaderService.class).onBind(service));
        final IydNetDiskFileListActivity files = TestHost.open(next);
        assertTrue("the user is told the listing failed", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return files.getString(R.string.str_net_disk_obtain_book_error).equals(toast());
            }
        }));

        // The more menu: help, and unbind.
        files.findViewById(R.id.netdisk_right).performClick();
        PopupWindow more = shadowOf(TestHost.app()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.help_baidu).performClick();
        next = TestHost.nextStarted(files);
        assertEquals(NetDiskUsinghelpActivity.class.getName(), next.getComponent().getClassName());
        TestHost.open(next);

        files.findViewById(R.id.netdisk_right).performClick();
        more = shadowOf(TestHost.app()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.netdisk_unbind).performClick();
        next = TestHost.nextStarted(files);
        assertEquals(UnbindBaiduActivity.class.getName(), next.getComponent().getClassName());
        UnbindBaiduActivity unbind = TestHost.open(next);
        unbind.findViewById(R.id.unbind_baidu_yes).performClick();
        TestHost.idle(1);
        assertNull("unbinding forgets the account", Prefs.getString(SPKey.NETDISK_BAIDU_TOKEN, null));
    }
}
