/*
 * Opens PluginCentricActivity and drives each plugin entry. The skin entry leads to
 * SkinStoreActivity, where a server skin is downloaded, applied and previewed. The package button
 * must hand an already downloaded file to the installer through the app's file provider, and the
 * font entry must add NewFontFragment. The speech entry must download and unpack the speech models
 * and show the success toast. Every test starts the local backend first and uses TestHost to idle,
 * tap and follow started activities.
 */
package com.belderix.iyd.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.PluginCentricActivity;
import com.belderix.iyd.ui.activity.SkinPreviewActivity;
import com.belderix.iyd.ui.activity.SkinStoreActivity;
import com.belderix.iydreader.menu.NewFontFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.Md5Utils;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plugin centre's skins (store and preview), fonts and the speech plugin. */
@RunWith(RobolectricTestRunner.class)
public class PluginCentreTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void skinStoreListsTheServersSkinsAndPreviewsOne() throws Exception {
        PluginCentricActivity centre = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), PluginCentricActivity.class));
        centre.findViewById(R.id.plugin_centric_skin_layout).performClick();
        Intent storeIntent = TestHost.nextStarted(centre);
        assertEquals(SkinStoreActivity.class.getName(), storeIntent.getComponent().getClassName());

        SkinStoreActivity store = TestHost.open(storeIntent);
        View back = store.findViewById(R.id.iyd_custom_back_image_btn), home = store.findViewById(R.id.iyd_home_btn);
        // Layout check: the home button's left edge must lie at or to the right of the back
        // button's right edge, so the two never overlap.
        assertTrue("the home button stands beside the back button, not on it", home.getLeft() >= back.getRight());
        ListView list = (ListView) store.findViewById(R.id.skin_store_list);
        // More than one row means the server's skins arrived beside the first row; row 1 is the
        // one used below.
        assertTrue("the server's skin is listed", TestHost.waitFor(() -> list.getAdapter().getCount() > 1));
        // 下载 on mobile data asks first; once 确定 has downloaded it, the row's button uses the skin
        TestHost.tap(store, store.findViewById(R.id.skin_store_use_guide)); // the first visit's guide closes on a tap
        // getChildAt counts the rows on screen, so this is adapter row 1 as long as the list shows
        // its top.
        View state = list.getChildAt(1).findViewById(R.id.skin_store_item_state);
        TestHost.tap(store, state);
        // The first tap on the state button opens a confirm popup; tapping its ensure button
        // starts the download, and three seconds of idle let it finish before the second tap
        // applies the skin.
        TestHost.tap(store, shadowOf(TestHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_confirm_ensure_btn));
        TestHost.idle(3);
        TestHost.tap(store, state);
        // The applied skin's name is stored in prefs under CURRENT_SKIN_NAME.
        assertEquals("青竹", Prefs.getString(SPKey.CURRENT_SKIN_NAME, null));
        // A click on row 1 itself, not on its button, opens the preview.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        Intent preview = TestHost.nextStarted(store);
        assertNotNull(preview);
        assertEquals(SkinPreviewActivity.class.getName(), preview.getComponent().getClassName());
        TestHost.open(preview);
    }

    @Test
    public void aDownloadedWpsPackageIsHandedToTheInstallerThroughTheFileProvider() throws Exception {
        // An empty file at the name the download folder uses for this package, the MD5 of its
        // address plus .apk, so the click finds the package already there.
        File apk = new File(StoragePaths.getDownloadDir() + Md5Utils.md5String("http://hoplink.ksosoft.com/tt32w3") + ".apk");
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close();
        PluginCentricActivity centre = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), PluginCentricActivity.class));
        centre.findViewById(R.id.plugin_centric_wps_top_btn).performClick();
        Intent install = shadowOf(centre).getNextStartedActivity();
        // Deleted before the asserts, so a failing check leaves no file behind for later tests.
        apk.delete();
        assertNotNull("the installer is asked", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The Uri must carry the app's FileProvider authority, not be a file Uri.
        assertEquals("com.iysdggvi.dsgahuo.amuse.provider", install.getData().getAuthority());
    }

    @Test
    public void fontsOpenTheFontList() throws Exception {
        PluginCentricActivity centre = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), PluginCentricActivity.class));
        centre.findViewById(R.id.plugin_centric_font_layout).performClick();
        TestHost.idle(1);
        // The fragment is added with its class name as its tag.
        assertNotNull(centre.getSupportFragmentManager().findFragmentByTag(NewFontFragment.class.getName()));
    }

    @Test
    public void speechPluginDownloadsFromTheStandInAndUnpacksItsModels() throws Exception {
        // Registering first gives the app a user id before the plugin is requested.
        TestHost.registerDevice();
        PluginCentricActivity centre = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), PluginCentricActivity.class));
        centre.findViewById(R.id.plugin_centric_speak_top_btn).performClick();
        String success = centre.getString(R.string.listen_book_plugin_success);
        // The toast's custom view is searched for TextViewInfo, and its text is compared with the
        // listen_book_plugin_success string; waitFor allows about 30 seconds for the download and
        // unpacking.
        assertTrue("the success toast shows", TestHost.waitFor(() -> ShadowToast.getLatestToast() != null && success.equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString())));
        assertTrue("the plugin is unpacked where the reader loads it",
                new File(StoragePaths.getTtsPluginPath(), "bd_etts_speech_female.dat").isFile());
        assertTrue(new File(StoragePaths.getMscZipPath()).isFile());
        View button = centre.findViewById(R.id.plugin_centric_speak_btn);
        Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        // One pixel row across the middle half: for a 200 by 60 button, that is 100 pixels from x
        // 50 to 149 at y 30. A new ARGB_8888 bitmap is all zero, so any non-zero pixel means
        // something was drawn there.
        int[] middle = new int[button.getWidth() / 2];
        drawn.getPixels(middle, 0, middle.length, button.getWidth() / 4, button.getHeight() / 2, middle.length, 1);
        assertTrue("its button's label is drawn within it", java.util.Arrays.stream(middle).anyMatch(pixel -> pixel != 0));
    }
}
