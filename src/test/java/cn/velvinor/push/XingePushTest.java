/*
 * Walks to the push settings from the main screen's mine tab and its message page, then turns push
 * off and on with one button. It checks the show-push flag in preferences and, after switching on,
 * the JSON record of the failed registration with the user's id. Finally it builds
 * TransferActivity with no extras and checks that it closes without starting anything.
 */
package cn.velvinor.push;

import android.content.Intent;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.start.WebPageTest;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iyduser.AccountTest;
import com.belderix.pushsetting.PushSettingActivity;
import com.iysdggvi.dsgahuo.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.velvinor.service.xingepush.TransferActivity;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push settings (我的 → 消息 → 推送设置) switch push off and on; switching it on registers with Xinge, whose
 * stand-in (no Xinge service here) refuses, and the app records the failed binding. No Xinge
 * notification is ever clicked, so its landing screen just closes.
 */
@RunWith(RobolectricTestRunner.class)
public class XingePushTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void pushSettingsSwitchAndXingeNeverRegisters() throws Exception {
        // The returned user id is compared later with the one in the registration record.
        String user = TestHost.registerDevice();
        // 我的 → 消息: its page's 推送设置 opens the push settings
        VenusActivity main = TestHost.open(new Intent(app(), VenusActivity.class));
        // The first-launch guide overlay must be tapped away before the tabs take taps.
        TestHost.tap(main, main.findViewById(R.id.venus_guide_overlay));
        TestHost.tap(main, main.findViewById(R.id.tab_mine));
        TestHost.tap(main, main.findViewById(R.id.image_letter));
        CustomWebviewActivity page = TestHost.open(TestHost.nextStarted(main));
        // The web view fragment is found by its class name, which serves as its tag.
        IydWebView webView = ((IydWebViewFragment) page.getSupportFragmentManager().findFragmentByTag(IydWebViewFragment.class.getName())).getIydWebView();
        // The push_setting call derived from the loaded page is run in the web view, as if the
        // page had made it.
        WebPageTest.jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "push_setting"));
        Intent next = TestHost.nextStarted(page);
        assertEquals(PushSettingActivity.class.getName(), next.getComponent().getClassName());
        PushSettingActivity settings = TestHost.open(next);
        // The default is true, so this passes both when the flag is unset and when it is true.
        assertTrue(Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true));

        // The same button toggles both ways: the first click turns push off and shows the closed
        // state.
        settings.findViewById(R.id.book_update_btn_bg).performClick();
        assertFalse("push off", Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true));
        assertTrue(settings.findViewById(R.id.book_update_btn_close).isShown());

        settings.findViewById(R.id.book_update_btn_bg).performClick();
        // A default of false here makes the check prove the flag was really written as true.
        assertTrue("push on", Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, false));
        // the first registration fails; the retry five seconds later fails too and is recorded
        assertTrue("the failed binding is recorded", waitFor(() -> !Prefs.getString(SPKey.XINGE_REGISTER, "").isEmpty()));
        JSONObject binding = new JSONObject(Prefs.getString(SPKey.XINGE_REGISTER, ""));
        assertEquals(user, binding.getString("userId"));
        assertFalse(binding.getBoolean("isSuccess"));

        // setup() runs create, start and resume on an activity built without an intent's extras.
        TransferActivity landing = Robolectric.buildActivity(TransferActivity.class).setup().get();
        assertTrue(landing.isFinishing());
        // Null means the landing screen started no other activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
