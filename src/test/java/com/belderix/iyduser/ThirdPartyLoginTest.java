/*
 * Each provider's sign-in starts from the login screen, or straight from an intent for providers
 * with no button. It must end with a toast and LoginActivity finishing. The stored user id and the
 * logged-in flag must stay as they were. loginThrough checks the intent a button starts and its
 * login_type, then hands it to expectRefused.
 */
package com.belderix.iyduser;

import android.content.Intent;

import com.belderix.iyd.TestHost;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iyduser.login.LoginActivity;
import com.belderix.iyduser.login.LoginActivityUI;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static com.belderix.iyduser.AccountTest.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in through QQ, WeChat, Weibo, YunOS and Xiaomi. None of their apps is on this
 * device (their SDKs stand in), so each attempt ends with the screen telling the user so.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** A provider button on the login screen opens LoginActivity for that provider; it reports the answer. */
    private static void loginThrough(LoginActivityUI screen, int button, int loginType, String shown) throws Exception {
        TestHost.tap(screen, screen.findViewById(button));
        Intent next = TestHost.nextStarted(screen);
        assertNotNull("the provider's login opens", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login_type extra selects the provider; the default -1 makes a missing extra fail.
        assertEquals(loginType, next.getIntExtra("login_type", -1));
        expectRefused(next, shown);
    }

    private static void expectRefused(Intent intent, String shown) throws Exception {
        // The user id before the attempt, null if none, compared again after it.
        String user = Prefs.getString(SPKey.USER_ID, null);
        LoginActivity login = TestHost.open(intent);
        // Toast and finishing must both hold in the same poll; the failure message lists the
        // toasts shown so far.
        assertTrue("shows " + shown + ", not " + toasts(), waitFor(() -> toasts().contains(shown) && login.isFinishing()));
        assertEquals(user, Prefs.getString(SPKey.USER_ID, null));
        // A failed sign-in must not mark the user as logged in.
        assertFalse(Prefs.getBoolean(SPKey.IS_LOGIN_USER, false));
    }

    private static Intent loginIntent(int loginType) {
        // Builds the intent a button would start, for providers that have no button on the screen.
        return new Intent(app(), LoginActivity.class).putExtra("login_type", loginType);
    }

    @Test
    public void providersAnswerNotInstalledOrCancelled() throws Exception {
        // One message for every provider that ends cancelled; WeChat and YunOS have their own.
        String failed = app().getString(R.string.str_logining_faild);
        LoginActivityUI screen = AccountTest.openLogin();
        loginThrough(screen, R.id.login_byQQ_lly, 100, failed);              // QQ: the user cancels
        loginThrough(screen, R.id.login_bywx_lly, 101, app().getString(R.string.str_install_weixin));
        loginThrough(screen, R.id.login_bywb_lly, 102, failed);              // Weibo: the user cancels
        expectRefused(loginIntent(103), "您的系统不支持YunOS授权！");   // no button: YunOS devices only
        expectRefused(loginIntent(104), failed);                     // Xiaomi devices only: cancelled
    }
}
