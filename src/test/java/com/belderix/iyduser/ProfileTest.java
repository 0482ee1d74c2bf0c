package com.belderix.iyduser;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.velvinor.CheckUser.BindMobileWarningActivity;
import cn.velvinor.UserLogo.UploadUserLogoActivity;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.pellevex.user.GetUserInfoAction;
import com.belderix.iyd.start.WebPageTest;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydcore.image.GetImgActivity;
import com.belderix.iydcore.image.mgrcrop.album.CropAlbumActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.event.AppStateEvent;
import com.iysdggvi.dsgahuo.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen edits nickname, gender, birthday, signature and avatar on the server; the bind-mobile page; a web page's avatar upload. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** The account as the server keeps it. */
    static JsonObject serverAccount(String user) throws Exception {
        return JsonParser.parseString(get(System.getProperty("iyd.server") + "/mobile/reader/bs/userInfo?user=" + user))
                .getAsJsonObject().getAsJsonObject("accountInfo");
    }

    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return all.hasNext() ? all.next() : "";
        }
    }

    private static void editInDialog(UserInfoActivity screen, int row, String text) throws Exception {
        screen.findViewById(row).performClick();
        EditTextDalog dialog = (EditTextDalog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_edit)).setText(text);
        dialog.findViewById(R.id.dialog_ensure_btn).performClick();
    }

    @Test
    public void profileEditsReachTheServer() throws Exception {
        String user = TestHost.registerDevice();
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();

        editInDialog(screen, R.id.user_nickname_layout, "ReaderLi");
        assertTrue(waitFor(() -> "ReaderLi".equals(serverAccount(user).get("nickName").getAsString())));
        assertTrue(waitFor(() -> "ReaderLi".equals(((TextView) screen.findViewById(R.id.user_nickname_text)).getText().toString())));

        screen.findViewById(R.id.user_sex_layout).performClick();
        screen.findViewById(R.id.user_female_choose).performClick();
        assertTrue(waitFor(() -> "female".equals(serverAccount(user).get("gender").getAsString())));
        assertTrue(waitFor(() -> "female".equals(Prefs.getString(SPKey.USER_GENDER, ""))));

        screen.findViewById(R.id.user_birthday_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "1990-05-17".equals(serverAccount(user).get("birthday").getAsString())));
        assertTrue(waitFor(() -> "1990-05-17".equals(((TextView) screen.findViewById(R.id.user_birthday_text)).getText().toString())));

        editInDialog(screen, R.id.user_briefing_layout, "读书使人快乐");
        assertTrue(waitFor(() -> "读书使人快乐".equals(serverAccount(user).get("sign").getAsString())));
        assertTrue(waitFor(() -> "读书使人快乐".equals(((TextView) screen.findViewById(R.id.user_briefing_text)).getText().toString())));

        // 更换头像: its choices stand on their own panel, not over the rows
        TestHost.tap(screen, screen.findViewById(R.id.user_change_logo_layout));
        View photo = screen.findViewById(R.id.user_info_bottom_list_photo);
        Bitmap drawn = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(2, 2));
    }

    /** The device's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /*
     * Legacy graphics: with native graphics, BitmapFactory.decodeFile (the crop editor's) needs
     * java.io opened to Robolectric (--add-opens java.base/java.io=ALL-UNNAMED in the argLine).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        String user = TestHost.registerDevice();
        File picture = new File(app().getFilesDir(), "me.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.picture = picture.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        TestHost.tap(screen, screen.findViewById(R.id.user_change_logo_layout));
        screen.findViewById(R.id.user_info_bottom_list_photo).performClick();
        Intent pick = TestHost.nextStarted(screen);
        assertNotNull(pick);
        assertFalse("the profile stays open under the picker", screen.isFinishing());
        assertEquals(GetImgActivity.class.getName(), pick.getComponent().getClassName());
        GetImgActivity getImg = TestHost.open(pick);
        assertEquals("the picker's choice panel stays hidden", View.GONE, getImg.findViewById(R.id.get_image_linear_layout).getVisibility());

        Intent album = TestHost.nextStarted(getImg);
        assertEquals(CropAlbumActivity.class.getName(), album.getComponent().getClassName());
        CropAlbumActivity crop = TestHost.open(album);
        GridView grid = (GridView) crop.findViewById(R.id.myGrid);
        assertTrue("the gallery's picture is listed", waitFor(() -> grid.getAdapter().getCount() == 1));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.button).performClick();
        TestHost.idle(1); // the picture is laid out in the frame
        crop.findViewById(R.id.btn_auto).performClick();
        assertTrue("the crop is saved", waitFor(crop::isFinishing));

        shadowOf(getImg).receiveResult(album, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue("the avatar is uploaded", waitFor(() -> serverAccount(user).get("logoUrl").getAsString().contains("/files/logo/" + user)));
        String logo = serverAccount(user).get("logoUrl").getAsString();
        assertTrue(waitFor(() -> Prefs.getString(SPKey.USER_LOGO, "").endsWith(logo)));
        assertTrue(get(logo).length() > 0);
    }

    private static IydWebView webView(CustomWebviewActivity page) throws Exception {
        TestHost.idle(1);
        return ((IydWebViewFragment) page.getSupportFragmentManager().findFragmentByTag(IydWebViewFragment.class.getName())).getIydWebView();
    }

    /** A guest passes the user check (checkBindInfo); once it sets a password the next check asks for a mobile, and the next screen shown opens the bind page. */
    @Test
    public void anAccountThatMustBindAMobileIsShownTheBindPage() throws Exception {
        String user = TestHost.registerDevice();
        assertTrue("the check after the registration lets the guest pass", waitFor(() -> Prefs.getInt(SPKey.USER_STATE, -1) == 1));
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        TestHost.tap(profile, profile.findViewById(R.id.user_set_password_layout));
        String form = shadowOf(webView(TestHost.open(TestHost.nextStarted(profile)))).getLastLoadedUrl();
        assertTrue(get(form + "&password=secret1").contains("Password saved"));
        app().getEventBus().post(new AppStateEvent(user)); // the check the splash asks at the next start
        assertTrue("the check asks for a mobile", waitFor(() -> Prefs.getInt(SPKey.USER_STATE, 1) == 0));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        Intent bind = TestHost.nextStarted(settings);
        assertEquals(BindMobileWarningActivity.class.getName(), bind.getComponent().getClassName());
        String loaded = shadowOf(webView(TestHost.open(bind))).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(System.getProperty("iyd.server") + "/mobile/reader/bs/account/bindMobile?"));
        String page = get(loaded);
        assertTrue(page, page.contains("value=\"" + user + "\"") && page.contains("mobile none"));
        Prefs.putInt(SPKey.USER_STATE, 1);
    }

    /** 地址 shows the mailing address its form saved; 设备管理 lists the device that registered. */
    @Test
    @Config(qualifiers = "w480dp-h800dp") // the rows lie below a smaller screen's end
    public void addressAndDevicePagesShowTheUsersOwn() throws Exception {
        TestHost.registerDevice();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        TestHost.tap(profile, profile.findViewById(R.id.user_address_layout));
        String address = shadowOf(webView(TestHost.open(TestHost.nextStarted(profile)))).getLastLoadedUrl();
        assertTrue(get(address + "&address=1+Harbour+Road").contains("Address saved"));
        TestHost.tap(profile, profile.findViewById(R.id.user_address_layout));
        assertTrue(get(shadowOf(webView(TestHost.open(TestHost.nextStarted(profile)))).getLastLoadedUrl()).contains(">1 Harbour Road</textarea>"));
        TestHost.tap(profile, profile.findViewById(R.id.str_device_layout));
        String devices = get(shadowOf(webView(TestHost.open(TestHost.nextStarted(profile)))).getLastLoadedUrl());
        assertTrue(devices, devices.contains("(" + Prefs.getString(SPKey.USER_CID, "") + ")"));
    }

    /** A web page's updateUserLogo call opens the upload screen; the picture picked there becomes the avatar. */
    @Test
    public void aPageAsksForANewAvatarAndThePickedPictureIsUploaded() throws Exception {
        String user = TestHost.registerDevice();
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        VenusActivity main = TestHost.open(new Intent(app(), VenusActivity.class));
        app().getEventBus().post(new BookUrlOpenEvent(VenusActivity.class, ApiUrls.bindMobileUrl + "?user=" + user, "mine"));
        CustomWebviewActivity page = TestHost.open(TestHost.nextStarted(main));
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("iydbridge");
        java.lang.reflect.Method call = bridge.getClass().getDeclaredMethod("getjscall", String.class);
        call.setAccessible(true);
        call.invoke(bridge, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"updateUserLogo\",\"data\":{}}}");
        Intent upload = TestHost.nextStarted(page);
        assertEquals(UploadUserLogoActivity.class.getName(), upload.getComponent().getClassName());
        UploadUserLogoActivity uploader = TestHost.open(upload);
        Intent pick = TestHost.nextStarted(uploader);
        assertEquals(GetImgActivity.class.getName(), pick.getComponent().getClassName());
        assertFalse("the upload screen waits for the picture", uploader.isFinishing());

        File picture = new File(app().getFilesDir(), "new-me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("a picked picture".getBytes("UTF-8"));
        }
        app().getEventBus().post(new GetPhoneImgEvent(true, picture.getAbsolutePath(), pick.getStringExtra("transferData")));
        assertTrue("the avatar is uploaded", waitFor(() -> serverAccount(user).get("logoUrl").getAsString().contains("/files/logo/" + user)));
        assertTrue(waitFor(uploader::isFinishing));
    }

    /** 我的 → 积分 → 完善资料 opens 修改资料 without the account rows; once 性别, 生日 and 签名 are set, its 保存 is enabled and closes it with its result. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void thePointsPageOpensTheResetProfileWhoseSaveClosesItOnceComplete() throws Exception {
        TestHost.registerDevice();
        Prefs.putBoolean(SPKey.IS_LOGIN_USER, true);
        VenusActivity main = TestHost.open(new Intent(app(), VenusActivity.class));
        TestHost.tap(main, main.findViewById(R.id.venus_guide_overlay)); // the shelf's first-start guide goes on a tap
        TestHost.tap(main, main.findViewById(R.id.tab_mine));
        TestHost.tap(main, main.findViewById(R.id.layout_jifen));
        CustomWebviewActivity points = TestHost.open(TestHost.nextStarted(main));
        IydWebView webView = webView(points);
        WebPageTest.jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "userinfo_append"));
        Intent next = TestHost.nextStarted(points);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        UserInfoActivity screen = TestHost.open(next);
        assertEquals("修改资料", ((TextView) screen.findViewById(R.id.iyd_custom_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.user_phone_layout).getVisibility());
        View save = screen.findViewById(R.id.user_save_layout);
        assertFalse(save.isEnabled());

        TestHost.tap(screen, screen.findViewById(R.id.user_sex_layout));
        TestHost.tap(screen, screen.findViewById(R.id.user_female_choose));
        TestHost.tap(screen, screen.findViewById(R.id.user_birthday_layout));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1992, 6, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "1992-07-08".equals(Prefs.getString(SPKey.USER_BIRTHDAY, ""))));
        editInDialog(screen, R.id.user_briefing_layout, "爱读小说");
        assertTrue("保存 is enabled", waitFor(save::isEnabled));
        TestHost.tap(screen, save);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isRefreshParentScreen", false));
    }

    /** The user info as the server answers it, without its optional integral object. */
    private static String infoWithoutIntegral(String user, String phone) throws Exception {
        JsonObject reply = JsonParser.parseString(get(System.getProperty("iyd.server") + "/mobile/reader/bs/userInfo?user=" + user)).getAsJsonObject();
        reply.remove("integral");
        reply.getAsJsonObject("accountInfo").addProperty("phone", phone);
        return reply.toString();
    }

    /** What a screen hears back from GetUserInfoAction. */
    public static class InfoReplies {
        UserInfoEvent last;

        public void onEvent(UserInfoEvent event) {
            last = event;
        }
    }

    /** GetUserInfoAction's answer without the integral is a success that carries the info. */
    @Test
    public void userInfoWithoutIntegralIsASuccess() throws Exception {
        String user = TestHost.registerDevice();
        Constructor<?> callback = Class.forName("com.belderix.iyd.pellevex.user.UserInfoCallback")
                .getDeclaredConstructor(GetUserInfoAction.class, UserInfoEvent.class, String.class);
        callback.setAccessible(true);
        InfoReplies replies = new InfoReplies();
        app().getEventBus().register(replies);
        ((RequestCallback) callback.newInstance(new GetUserInfoAction(app()), new UserInfoEvent(), user))
                .onSuccess(200, null, infoWithoutIntegral(user, ""));
        app().getEventBus().unregister(replies);
        assertTrue(replies.last.isSuccess());
    }

    /** The profile's refresh, answered without the integral, still shows the account's phone. */
    @Test
    public void theProfilesRefreshWithoutIntegralShowsThePhone() throws Exception {
        String user = TestHost.registerDevice();
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        new UserInfoCallback(screen).onSuccess(200, null, infoWithoutIntegral(user, "13800138000"));
        TestHost.idle(1);
        assertEquals("13800138000", ((TextView) screen.findViewById(R.id.user_phone_text)).getText().toString());
    }

    /** A gallery without pictures: the album's loading bar goes once the scan finds none. */
    @Test
    public void anEmptyGalleryEndsTheAlbumsLoading() throws Exception {
        CropAlbumActivity crop = TestHost.open(new Intent(app(), CropAlbumActivity.class));
        View progress = crop.findViewById(R.id.progressbar);
        assertTrue("the loading bar goes", waitFor(() -> progress.getVisibility() == View.GONE));
    }
}
