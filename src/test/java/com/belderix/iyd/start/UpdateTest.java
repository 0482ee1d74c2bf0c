/*
 * Tests the update check started from the main screen's menu, against a release that the backend
 * publishes through AppUpdate.release. checkFromMenu opens the main screen, opens its menu and
 * taps the update entry. With no newer release the app shows a toast; with one, it stores the
 * version code, opens the update screen, downloads the package and sends a view intent for it. The
 * @After puts back the release that matches the app's own version.
 */
package com.belderix.iyd.start;

import android.content.Intent;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.UpdateAppActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.AppUpdate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check from the main screen's menu, the update screen, the apk download and its install intent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @After
    public void sameReleaseAsTheApp() {
        // Restores the backend release to the app's own version (the About screen's version name
        // is the same), so only a test that publishes a newer release sees an update.
        AppUpdate.release(590009, "5.9.0.9", false);
    }

    private static VenusActivity checkFromMenu() throws Exception {
        VenusActivity main = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), VenusActivity.class));
        // The menu must be open before the update entry can be tapped where it shows.
        main.findViewById(R.id.venus_menu_button).performClick();
        // A finger's tap where the update button shows in the open menu (not under the shelf's strip at the right).
        TestHost.tap(main, main.findViewById(R.id.menu_update_app));
        return main;
    }

    @Test
    public void noNewerReleaseSaysTheAppIsCurrent() throws Exception {
        checkFromMenu();
        String current = RuntimeEnvironment.getApplication().getString(R.string.software1);
        // lastToast is shared with SettingsTest. The check's toast must equal the software1
        // string, and HD_CHECK must stay false.
        assertTrue(TestHost.waitFor(() -> current.equals(SettingsTest.lastToast())));
        assertFalse(Prefs.getBoolean(SPKey.HD_CHECK, false));
    }

    @Test
    public void aNewerReleaseIsShownDownloadedAndHandedToTheInstaller() throws Exception {
        // The newer release is published before the check, so the check finds it.
        AppUpdate.release(590100, "5.9.1.0", false);
        VenusActivity main = checkFromMenu();
        Intent screen = TestHost.nextStarted(main);
        assertNotNull("the update screen opens", screen);
        assertEquals(UpdateAppActivity.class.getName(), screen.getComponent().getClassName());
        // The check stores the offered version code before the update screen opens.
        assertEquals(590100, Prefs.getInt(SPKey.UPDATE_APP_VERSION, 0));

        UpdateAppActivity update = TestHost.open(screen);
        assertEquals("5.9.1.0", ((TextView) update.findViewById(R.id.update_version)).getText().toString());
        update.findViewById(R.id.update_app).performClick();
        Intent install = null;
        // Polls for up to 30 idle seconds while the package downloads, and stops at the first
        // started intent.
        for (int i = 0; i < 30 && install == null; i++) {
            TestHost.idle(1);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the installer is asked", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package's file name is expected to carry the offered version code.
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("BookApp_590100.apk"));
    }
}
