/*
 * Covers the app's first start and the main screen's launch options under Robolectric. launch
 * starts the splash from the package's launch intent, and answerPermissions feeds it a granted or
 * denied result. startedWithin then shows whether the splash moves on to the main screen, or waits
 * for the gender choice or for the system settings round trip. mainWith opens the main screen with
 * an "option" extra and typed extras, keeping one controller in the shown field so that only the
 * latest main screen stays resumed. Each option test then checks which screen or tab the option
 * led to, and the @After resets the channel id.
 */
package com.belderix.iyd.start;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.IydResources;
import com.belderix.iydpay.paymgr.newpay.DirectPayActivity;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iyduser.UserInfoActivity;
import com.belderix.iyduser.login.LoginActivityUI;
import com.torredex.IydCardCouponActivity;
import com.iysdggvi.dsgahuo.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.velvinor.maintab.NewMineFragment;
import cn.velvinor.maintab.PublicFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash's first-run gender choice and permission path, the main screen's intent options. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * Resets the channel after every test, so a channel id set by one test does not change the
     * splash's path in the tests that follow.
     */
    @After
    public void plainChannel() {
        ChannelInfo.initChannelId(null);
    }

    private static IydLogoActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the splash through create, start and resume, which is when it issues its
        // permission request.
        return Robolectric.buildActivity(IydLogoActivity.class, launch).setup().get();
    }

    /** Answers the splash's permission request: all granted, or all denied. */
    private static void answerPermissions(IydLogoActivity splash, boolean grant) {
        // Answers whatever the splash asked for last, so the answer covers every requested
        // permission, however many there are.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("the splash asks for its permissions", request);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On a grant the shadow application also holds the permissions, so later permission checks
        // agree with the result passed in. A denial leaves them ungranted.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The next screen of the app the activity started within a few idle seconds, or null. */
    private static Intent startedWithin(android.app.Activity from, int seconds) throws Exception {
        // Polls one idle second at a time and drains the whole started queue each second. Intents
        // without a component are skipped and lost. With seconds = 4, at most four idle seconds
        // pass; null means no explicit screen started within them.
        for (int i = 0; i < seconds; i++) {
            TestHost.idle(1);
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    return next;
                }
            }
        }
        return null;
    }

    @Test
    public void firstRunOnWhitelistChannelWaitsForTheGenderChoice() throws Exception {
        // Set before launch, so the splash reads this channel id when it starts.
        ChannelInfo.initChannelId("xiaomistore");
        IydLogoActivity splash = launch();
        answerPermissions(splash, true);
        TestHost.idle(2);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.choice_layout).getVisibility());
        // Four idle seconds with nothing started show that the splash waits for the choice instead
        // of moving on by itself.
        assertNull("no main screen before the choice", startedWithin(splash, 4));

        splash.findViewById(R.id.female_imageview).performClick();
        // The "none" default tells a missing choice apart from a stored one.
        assertEquals("female", Prefs.getString(SPKey.CHOICE_MALE_FEAMEL, "none"));
        Intent next = TestHost.nextStarted(splash);
        assertNotNull(next);
        assertEquals(VenusActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsAskToOpenSettingsAndGoOnOnceGranted() throws Exception {
        IydLogoActivity splash = launch();
        answerPermissions(splash, false);
        TestHost.idle(1);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the permission dialog", dialog);
        TextView content = (TextView) dialog.findViewById(IydResources.ViewIds.dialog_confirm_content);
        // The actual text is passed as the failure message, so a mismatch shows what the dialog
        // said.
        assertTrue(content.getText().toString(), content.getText().toString().contains("存储空间权限"));
        assertNull("no main screen while refused", startedWithin(splash, 4));

        dialog.findViewById(IydResources.ViewIds.dialog_confirm_ensure_btn).performClick();
        // Confirming the dialog starts the app-details settings screen for a result, which is
        // taken here so it can be answered below.
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        // the user allows both in the system settings and comes back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Returning the result makes the splash look at its permissions again. With both now
        // granted, it starts the main screen.
        shadowOf(splash).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        Intent next = TestHost.nextStarted(splash);
        assertNotNull(next);
        assertEquals(VenusActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The main screen an option opened last: paused and stopped when the next opens, as a device leaves one main screen resumed. */
    private ActivityController<VenusActivity> shown;

    /**
     * The previous main screen is paused and stopped first. Extras are read as key, value pairs:
     * Integer values go in as int extras and anything else is cast to String, so other value types
     * throw ClassCastException. Since i + 1 must stay below the length, a trailing key without a
     * value is ignored. For example, ("tab", TAB_MINE) adds a single int extra named "tab".
     */
    private VenusActivity mainWith(String option, Object... extras) throws Exception {
        if (shown != null) {
            shown.pause().stop();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VenusActivity.class);
        intent.putExtra("option", option);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        // visible() attaches the window so fragments can report isVisible. The idle second lets
        // the option's work run before the caller looks.
        shown = Robolectric.buildActivity(VenusActivity.class, intent).setup().visible();
        TestHost.idle(1);
        return shown.get();
    }

    /**
     * Returns the first visible, non-null fragment in the manager's list order, or null if none is
     * visible.
     */
    private static Fragment shownPage(VenusActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void softwareOptionOpensTheGivenTab() throws Exception {
        assertTrue(shownPage(mainWith("software", "tab", VenusActivity.TAB_MINE)) instanceof NewMineFragment);
        // Each mainWith call stops the screen the earlier call opened, so the two tab checks do
        // not see each other's fragments.
        assertTrue(shownPage(mainWith("software", "tab", VenusActivity.TAB_CATEGORY)) instanceof PublicFragment);
    }

    @Test
    public void webviewAndLoginOptionsOpenTheirScreens() throws Exception {
        String url = System.getProperty("iyd.server") + "/mobile/webview/help";
        Intent page = TestHost.nextStarted(mainWith("webview", "url", url));
        assertNotNull(page);
        assertEquals(CustomWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));

        Intent login = TestHost.nextStarted(mainWith("login"));
        assertNotNull(login);
        assertEquals(LoginActivityUI.class.getName(), login.getComponent().getClassName());
    }

    /** A push's 目录 (open_bookcatalogue, as PushUtil reads its link) opens the book's chapter list, not its info page. */
    @Test
    public void bookCatalogueOptionOpensTheCatalogue() throws Exception {
        // The push link is turned into extras by PushUtil, and the main screen is opened with
        // those extras directly, without mainWith.
        android.os.Bundle push = com.belderix.iydtools.push.PushUtil.parseUri(
                android.net.Uri.parse("iyd://push?action=open_bookcatalogue&source=iyd&bookid=1001")).bundle;
        VenusActivity main = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), VenusActivity.class).putExtras(push));
        Intent page = TestHost.nextStarted(main);
        assertEquals(CustomWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The expected address is the server base plus the chapter-list path, with book_id taken
        // from the link's bookid.
        assertEquals(System.getProperty("iyd.server") + "/mobile/reader/bs/book/chapterList?book_id=1001&is_split=false", page.getStringExtra("url"));
    }

    @Test
    public void openBookOptionDownloadsABookNotOnTheShelfAndOpensTheReader() throws Exception {
        // The device is registered first, so the book download that the option starts has a
        // registered device.
        TestHost.registerDevice();
        Intent reader = TestHost.nextStarted(mainWith("open_book", "bookId", "1001"));
        assertNotNull("the downloaded book opens", reader);
        // The reader is matched by its literal class name.
        assertEquals("ui.IydReaderActivity", reader.getComponent().getClassName());
    }

    @Test
    public void rechargeOptionOpensTheRechargeScreen() throws Exception {
        Intent recharge = TestHost.nextStarted(mainWith("recharge"));
        assertNotNull(recharge);
        assertEquals(RechargeNewActivity.class.getName(), recharge.getComponent().getClassName());
    }

    /** The options a push sends for the coupons, the birthday (profile) and a direct pay open those screens. */
    @Test
    public void couponBirthdayDirectPayAndDownloadOptionsOpenTheirScreens() throws Exception {
        Intent coupon = TestHost.nextStarted(mainWith("open_coupon"));
        assertNotNull(coupon);
        assertEquals(IydCardCouponActivity.class.getName(), coupon.getComponent().getClassName());

        Intent profile = TestHost.nextStarted(mainWith("open_birthday"));
        assertNotNull(profile);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());

        // The pay data is passed as one JSON string extra.
        Intent pay = TestHost.nextStarted(mainWith("direct_pay", "payData", "{\"type\":\"alipay-wap\",\"id\":\"alipay-wap_6\",\"price\":\"6\"}"));
        assertNotNull(pay);
        assertEquals(DirectPayActivity.class.getName(), pay.getComponent().getClassName());

        // 离线全本: the whole store book downloads, and the reader opens it
        Intent reader = TestHost.nextStarted(mainWith("open_downloadbook", "bookId", "1001"));
        assertNotNull(reader);
        assertEquals(ui.IydReaderActivity.class.getName(), reader.getComponent().getClassName());
    }

    /** One tap on the store header's search field opens the search screen once. */
    @Test
    public void oneTapOnTheSearchFieldOpensOneSearchScreen() throws Exception {
        // An empty intent carries no option, so the main screen starts on its default path.
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, new Intent()).setup().visible().get();
        TestHost.idle(2);
        main.findViewById(R.id.tab_choice).performClick();
        TestHost.idle(2);
        // A real touch is dispatched instead of performClick, so if both the touch handling and
        // the click handling started the search, it would start twice. The loop drains every
        // started intent and counts only the search screen.
        TestHost.tap(main, main.findViewById(R.id.venus_search_edit));
        int searches = 0;
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && NewSearchActivity.class.getName().equals(next.getComponent().getClassName())) {
                searches++;
            }
        }
        assertEquals(1, searches);
    }
}
