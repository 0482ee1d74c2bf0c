package com.velvinor.amusement;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.amuse.OpenAmuseEvent;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydcore.event.amusement.AmusementEntryEvent;
import com.belderix.iyddata.data.DataType;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.amusement.ui.AmusementCenterActivity;
import com.velvinor.amusement.ui.AmusementDownloadActivity;
import com.velvinor.amusement.ui.AppItemInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belderix.iyd.TestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game and app centre. Its app-store client (BiddingOsManager) is a stand-in that answers
 * "unavailable", so the centre shows its error view; the download list opens from its button.
 */
@RunWith(RobolectricTestRunner.class)
public class AmusementCenterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void centreOpensFromTheMinePageAndShowsTheStoresUnavailability() throws Exception {
        // what the mine page's game-centre entry posts
        app().getEventBus().post(new AmusementEntryEvent());
        TestHost.idle(1);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the centre opens", next);
        assertEquals(AmusementCenterActivity.class.getName(), next.getComponent().getClassName());

        final AmusementCenterActivity centre = TestHost.open(next);
        assertTrue("the error view shows", TestHost.waitFor(() -> centre.findViewById(R.id.amuse_error).getVisibility() == View.VISIBLE));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(centre.getString(R.string.str_share_shudan_loading_failed),
                ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString());

        centre.findViewById(R.id.search_btn).performClick();
        Intent downloads = shadowOf(centre).getNextStartedActivity();
        assertEquals(AmusementDownloadActivity.class.getName(), downloads.getComponent().getClassName());
        TestHost.open(downloads);
    }

    @Test
    public void storePageLinkOpensTheCentreToo() throws Exception {
        app().getEventBus().post(new OpenAmuseEvent());
        TestHost.idle(1);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AmusementCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void progressWithoutATotalCountsAgainstTheStoredSize() throws Exception {
        // a stored download of 2048 bytes, its partial file marked as in progress
        final AmusementDownloadFile file = new AmusementDownloadFile();
        file.setPackageName("com.example.game");
        file.setFileName("Game");
        file.setSize(2048);
        Thread insert = new Thread() {
            public void run() {
                app().getDataManager().getData(DataType.AMUSEMENT).insertData(file);
            }
        };
        insert.start();
        insert.join();
        AmusementCenterActivity.updateApkCache("com.example.game", false);
        AmusementDownloadActivity downloads = TestHost.open(new Intent(app(), AmusementDownloadActivity.class));
        final ListView doing = (ListView) downloads.findViewById(R.id.amuse_download_doing_listView);
        assertTrue("the download is listed", TestHost.waitFor(() -> doing.getAdapter().getCount() == 1));

        // the store's client reports a total it does not know as 0
        downloads.onDownloadProgress(512, 0, 0, "com.example.game");
        assertEquals(25, ((AppItemInfo) doing.getAdapter().getItem(0)).percent);
    }
}
