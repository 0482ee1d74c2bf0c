package com.belderix.iyduser;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydcore.event.user.NewUserEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iyduser.login.LoginActivityUI;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device registration, phone login, account switch and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static final String PHONE = "13800000000";

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** The text of the last toast shown (the app's toasts carry their own view). */
    public static String toast() {
        Toast last = ShadowToast.getLatestToast();
        if (last == null || last.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) last.getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    /** The texts of all toasts shown so far, oldest first. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<String>();
        for (Toast shown : shadowOf(app()).getShownToasts()) {
            // a plain text toast has no view of its own; Robolectric keeps the text of the latest
            texts.add(shown.getView() != null ? textOf(shown.getView())
                    : shown == ShadowToast.getLatestToast() ? ShadowToast.getTextOfLatestToast() : "");
        }
        return texts;
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textOf(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    static LoginActivityUI openLogin() {
        return Robolectric.buildActivity(LoginActivityUI.class, new Intent(app(), LoginActivityUI.class)).setup().visible().get();
    }

    static void type(LoginActivityUI login, String phone, String secret) {
        ((EditText) login.findViewById(R.id.login_number_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_vericode_edit)).setText(secret);
    }

    @Test
    public void firstStartRegistersTheDevice() throws Exception {
        assertEquals(null, Prefs.getString(SPKey.USER_ID, null));
        String user = TestHost.registerDevice();
        assertTrue(user, user.matches("\\d+"));
        // the same install keeps its user
        Prefs.putString(SPKey.USER_ID, null);
        assertEquals(user, TestHost.registerDevice());
    }

    @Test
    public void loginBySmsCode() throws Exception {
        String device = TestHost.registerDevice();
        String phone = "13912345678";
        LoginActivityUI login = openLogin();
        type(login, phone, "");
        login.findViewById(R.id.login_get_validation_code).performClick();
        assertTrue("code sent", waitFor(() -> BackendServer.smsCode(phone) != null));

        type(login, phone, "000000".equals(BackendServer.smsCode(phone)) ? "111111" : "000000");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue("wrong code refused: " + toast(), waitFor(() -> "wrong or expired code".equals(toast())));
        assertFalse(login.isFinishing());

        type(login, phone, BackendServer.smsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        assertTrue("signed in", waitFor(login::isFinishing));
        // a new phone is taken by the device's own user
        assertEquals(device, Prefs.getString(SPKey.USER_ID, null));
        assertTrue(Prefs.getBoolean(SPKey.IS_LOGIN_USER, false));
    }

    @Test
    public void loginByPasswordSwitchesTheAccountAndLogoutEndsIt() throws Exception {
        String device = TestHost.registerDevice();
        Book book = new Book();
        book.setBookId("device-book");
        book.setBookName("A book of the device user");
        book.setAddedDate(new Date());
        book.setCustomName("A book of the device user");
        book.setFirstLetter("A");
        db(() -> { app().getDataManager().getData(DataType.BOOK).insertData(book); return null; });

        LoginActivityUI login = openLogin();
        login.findViewById(R.id.login_byiyd_lly).performClick();
        TestHost.tap(login, login.findViewById(R.id.login_lose_passwd));
        assertNotNull("the lost-password page opens", TestHost.nextStarted(login));
        type(login, PHONE, "wrong-password");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue("wrong password refused: " + toast(), waitFor(() -> "wrong phone number or password".equals(toast())));
        assertFalse(login.isFinishing());

        type(login, PHONE, "reader123");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue("signed in", waitFor(login::isFinishing));
        // the logins carried the password in their bodies, not in their urls
        List<String> logins = BackendServer.requests().stream().filter(request -> request.contains("/bs/user/login")).collect(Collectors.toList());
        assertTrue(logins.toString(), !logins.isEmpty() && logins.stream().noneMatch(request -> request.contains("password=")));
        String user = Prefs.getString(SPKey.USER_ID, null);
        assertNotEquals(device, user);
        // the switch clears the previous user's shelf and keeps the new user's id
        assertTrue(waitFor(() -> db(() -> app().getDataManager().getData(DataType.BOOK).queryAllDataCount()) == 0));
        assertTrue(waitFor(() -> user.equals(FileUtil.readFileToString(StoragePaths.getUserDir() + "userId"))));

        // settings -> log out -> confirm
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        View logout = settings.findViewById(R.id.user_logout_layout);
        assertTrue(logout.isShown());
        logout.performClick();
        TestHost.idle(1);
        settings.findViewById(R.id.ensure_btn).performClick();
        assertTrue("logged out", waitFor(() -> !Prefs.getBoolean(SPKey.IS_LOGIN_USER, true) && settings.isFinishing()));
    }

    /** Runs a database call off the main thread, as the data layer requires. */
    public static <T> T db(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
