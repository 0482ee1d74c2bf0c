/*
 * Drives the settings screen under Robolectric, against the backend that startBackend brings up
 * once for the class. Every test reaches the screen through openSettings, the way a user does: it
 * opens the main screen and clicks its settings menu entry. clickAndGetNext and lastToast read
 * back what a click started or showed. The tests check that the entries start the expected
 * screens, that clearing the cache deletes a cover file and shows a toast, that the night-push box
 * also turns push on, that the shelf-start box changes the next main screen's tab, and that logout
 * asks first, then signs out and finishes.
 */
package com.belderix.iyd.start;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.AboutSoftwareActivity;
import com.belderix.iyd.ui.activity.MarketScoreActivity;
import com.belderix.iyd.ui.activity.PluginCentricActivity;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.StoragePaths;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened from the main screen's sliding menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs once, before the first test of the class, so the backend is up before any activity
     * opens.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    private static SettingActivity openSettings() throws Exception {
        VenusActivity main = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), VenusActivity.class));
        main.findViewById(R.id.menu_setting).performClick();
        Intent intent = TestHost.nextStarted(main);
        // Checking the started class before opening it makes a wrong menu target fail here, with a
        // clear message, rather than later as a cast error.
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return TestHost.open(intent);
    }

    /**
     * Returns the class name of whatever the click started, and fails through assertNotNull when
     * nothing started. The next screen is also opened, so the test fails if that screen's layout
     * does not build, not only if the intent is missing.
     */
    private static String clickAndGetNext(SettingActivity settings, int viewId) throws Exception {
        settings.findViewById(viewId).performClick();
        Intent next = TestHost.nextStarted(settings);
        assertNotNull(next);
        TestHost.open(next); // its screen and layout come up
        return next.getComponent().getClassName();
    }

    /** The text of the app's last toast (ToastUtil shows its own view). */
    static String lastToast() {
        // With no toast, or a toast without a custom view, this falls back to the shadow's plain
        // toast text.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        android.view.View view = toast.getView();
        // Only child 0 of each group is followed. A layout whose first child is a TextView yields
        // that text, but a layout that puts an icon first ends the walk on the icon, and the
        // method returns null.
        while (!(view instanceof android.widget.TextView) && view instanceof android.view.ViewGroup) {
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    @Test
    public void entriesOpenAboutScoreInviteAndPlugins() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_about_layout).performClick();
        AboutSoftwareActivity about = TestHost.open(TestHost.nextStarted(settings));
        // The build number label is compared with a fixed string, so this expectation must change
        // whenever the app's version name changes.
        assertEquals("版本号：5.9.0.9", ((TextView) about.findViewById(R.id.software_build_num)).getText().toString());
        assertEquals(MarketScoreActivity.class.getName(), clickAndGetNext(settings, R.id.setting_score_layout));
        assertEquals(PluginCentricActivity.class.getName(), clickAndGetNext(settings, R.id.setting_plugins_layout));
        // The invite screen is not opened; only its intent is checked, which must target the web
        // screen with ApiUrls.inviteUrl in its url extra.
        settings.findViewById(R.id.setting_friends_layout).performClick();
        Intent invite = TestHost.nextStarted(settings);
        assertEquals(CustomWebviewActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(ApiUrls.inviteUrl, invite.getStringExtra("url"));
    }

    @Test
    public void clearCacheDeletesCachedCoversAndSaysSo() throws Exception {
        // The file is created before settings opens, so the clear-cache click has something to
        // delete; mkdirs covers a fresh cover directory.
        File cover = new File(StoragePaths.getCoverDir(), "stray_cover.jpg");
        cover.getParentFile().mkdirs();
        new FileOutputStream(cover).close();
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_del_cache_layout).performClick();
        // The deletion finishes asynchronously, so waitFor polls until the file is gone. One idle
        // second then lets the toast post before it is read.
        assertTrue(TestHost.waitFor(() -> !cover.exists()));
        TestHost.idle(1);
        assertEquals(settings.getString(R.string.str_cache), lastToast());
    }

    @Test
    public void nightPushTurnsPushOnToo() throws Exception {
        // Push starts off so the test can tell that checking the night box turned it on.
        Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, false);
        SettingActivity settings = openSettings();
        ((CheckBox) settings.findViewById(R.id.setting_push_night_box)).performClick();
        assertTrue(Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, false));
        // Both the visible push checkbox and the stored pref must now be on.
        assertTrue(((CheckBox) settings.findViewById(R.id.setting_push_show_box)).isChecked());
        assertTrue(Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, false));
    }

    @Test
    public void startInShelfOffOpensTheStoreAtTheNextStart() throws Exception {
        SettingActivity settings = openSettings();
        CheckBox box = (CheckBox) settings.findViewById(R.id.setting_bookshelf_start_box);
        assertTrue("the shelf is the default start", box.isChecked());
        box.performClick();
        // A fresh main screen reads the setting when it is created; tab_choice being current means
        // the store tab was chosen instead of the shelf.
        VenusActivity main = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), VenusActivity.class));
        assertEquals(R.id.tab_choice, main.currentTab);
    }

    @Test
    public void logoutAsksThenSignsOutAndCloses() throws Exception {
        // A signed-in user is faked through prefs, so the logout row has someone to sign out.
        Prefs.putBoolean(SPKey.IS_LOGIN_USER, true);
        Prefs.putString(SPKey.USER_ID, "10000001");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.user_logout_layout).performClick();
        // The idle second lets the confirmation appear; its ensure button is then looked up among
        // the activity's own views.
        TestHost.idle(1);
        settings.findViewById(R.id.ensure_btn).performClick();
        // The wait's default value is true, so a missing key keeps the wait failing instead of
        // passing.
        assertTrue("signed out", TestHost.waitFor(() -> !Prefs.getBoolean(SPKey.IS_LOGIN_USER, true)));
        assertTrue(TestHost.waitFor(settings::isFinishing));
    }
}
