package cn.velvinor.push;

import com.belderix.iyd.TestHost;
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
 * Job 46: the push settings switch push off and on; switching it on registers with Xinge, whose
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
        String user = TestHost.registerDevice();
        PushSettingActivity settings = Robolectric.buildActivity(PushSettingActivity.class).setup().visible().get();
        assertTrue(Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true));

        settings.findViewById(R.id.book_update_btn_bg).performClick();
        assertFalse("push off", Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true));
        assertTrue(settings.findViewById(R.id.book_update_btn_close).isShown());

        settings.findViewById(R.id.book_update_btn_bg).performClick();
        assertTrue("push on", Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, false));
        // the first registration fails; the retry five seconds later fails too and is recorded
        assertTrue("the failed binding is recorded", waitFor(() -> !Prefs.getString(SPKey.XINGE_REGISTER, "").isEmpty()));
        JSONObject binding = new JSONObject(Prefs.getString(SPKey.XINGE_REGISTER, ""));
        assertEquals(user, binding.getString("userId"));
        assertFalse(binding.getBoolean("isSuccess"));

        TransferActivity landing = Robolectric.buildActivity(TransferActivity.class).setup().get();
        assertTrue(landing.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
