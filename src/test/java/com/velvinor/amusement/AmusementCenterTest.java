/*
 * Drives the amusement centre under Robolectric through the application's event bus. Posting
 * either entry event must start AmusementCenterActivity. The opened centre must then show its
 * error view and a loading-failed toast, and its search button must start the download list.
 * Started activities are read from Robolectric shadows, which record each start intent instead of
 * launching it.
 */
package com.velvinor.amusement;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.amuse.OpenAmuseEvent;
import com.belderix.iydcore.event.amusement.AmusementEntryEvent;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.amusement.ui.AmusementCenterActivity;
import com.velvinor.amusement.ui.AmusementDownloadActivity;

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
        // getNextStartedActivity takes the intent off the shadow's queue, so each call gives the
        // next unread start, or null when there is none.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the centre opens", next);
        assertEquals(AmusementCenterActivity.class.getName(), next.getComponent().getClassName());

        final AmusementCenterActivity centre = TestHost.open(next);
        // The condition goes in as a lambda so that waitFor can evaluate it again; the test fails
        // if waitFor returns false.
        assertTrue("the error view shows", TestHost.waitFor(() -> centre.findViewById(R.id.amuse_error).getVisibility() == View.VISIBLE));
        // getLatestToast gives the last toast shown. Its text is read from the TextViewInfo view
        // of the toast's custom view, so a toast without that view fails here with an exception
        // instead of an assertion.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(centre.getString(R.string.str_share_shudan_loading_failed),
                ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString());

        centre.findViewById(R.id.search_btn).performClick();
        // The download list is started by the centre activity, so its intent is read from the
        // centre's shadow, not the application's.
        Intent downloads = shadowOf(centre).getNextStartedActivity();
        assertEquals(AmusementDownloadActivity.class.getName(), downloads.getComponent().getClassName());
        // The returned activity is not checked further.
        TestHost.open(downloads);
    }

    @Test
    public void storePageLinkOpensTheCentreToo() throws Exception {
        // A second entry event must lead to the same activity; only the started class name is
        // compared.
        app().getEventBus().post(new OpenAmuseEvent());
        TestHost.idle(1);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AmusementCenterActivity.class.getName(), next.getComponent().getClassName());
    }
}
