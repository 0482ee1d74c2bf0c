/*
 * Drives a cold start the way the launcher does: the package's launch intent builds the splash,
 * the test answers its permission request and any first-run gender choice, then waits for the
 * splash to start VenusActivity. The main screen is opened from that same intent, each of the five
 * tabs is clicked in turn, and the visible fragment is checked against the expected class. Finally
 * show prints the screen's texts and draws it to a PNG. TestHost.idle supplies the looper time
 * every step needs, since the app's work runs on background threads.
 */
package com.belderix.iyd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.velvinor.maintab.FindFragment;
import cn.velvinor.maintab.NewMineFragment;
import cn.velvinor.maintab.NewOriginalFragment;
import cn.velvinor.maintab.PublicFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as Android does it: the launcher intent from the manifest opens the splash, which
 * hands over to the main screen with its five tabs. Run alone it is the README's start command:
 * it prints what the main screen shows and saves a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void launcherReachesMainScreenWithItsFiveTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry; the package manager returns null
        // when no activity declares one.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        IydLogoActivity splash = Robolectric.buildActivity(IydLogoActivity.class, launch).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);

        // The user allows what the splash asks for, and picks a gender on the first run.
        ShadowActivity.PermissionsRequest request = shadowSplash.getLastRequestedPermission();
        // Only when the splash asked: every permission is granted in the shadow app, and the
        // callback gets an all-zero results array, zero being PERMISSION_GRANTED.
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        TestHost.idle(3);
        View male = splash.findViewById(R.id.male_imageview);
        // The gender picker shows only on a first run, so it is clicked only when the view exists
        // and is shown.
        if (male != null && male.isShown()) {
            male.performClick();
        }
        Intent next = null;
        // Polls for up to 30 rounds of idle(1), each 200 ms of real time plus one second of looper
        // time, and keeps the first started intent that names a component.
        for (int i = 0; i < 30 && next == null; i++) {
            TestHost.idle(1);
            next = shadowSplash.getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next = null; // the system's permission screen, answered above
            }
        }
        assertNotNull("the splash hands over", next);
        assertEquals(VenusActivity.class.getName(), next.getComponent().getClassName());

        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, next).setup().visible().get();
        TestHost.idle(2);
        // tabs and pages are parallel arrays: clicking the i-th tab must show an instance of the
        // i-th fragment class, so reordering one needs the same reorder in the other.
        int[] tabs = {R.id.tab_choice, R.id.tab_category, R.id.tab_find, R.id.tab_mine, R.id.tab_shelf};
        Class<?>[] pages = {NewOriginalFragment.class, PublicFragment.class, FindFragment.class,
                NewMineFragment.class, BookShelfFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            TestHost.idle(1);
            // currentPage returns null when no fragment is visible, and isInstance(null) is false,
            // so the assertion then fails with a message ending in "not null".
            Fragment shown = currentPage(main);
            assertTrue(pages[i].getSimpleName() + " shown, not " + shown, pages[i].isInstance(shown));
        }
        show(main);
    }

    /**
     * Returns the first visible fragment in the support manager's list order, skipping null slots;
     * null when none is visible.
     */
    private static Fragment currentPage(VenusActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** Prints the visible texts of the screen and saves a picture of it. */
    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        System.out.println("Main screen " + activity.getClass().getSimpleName() + " shows: " + texts);
        // An unmeasured decor view reports 0, and createBitmap rejects a zero size, so 480 by 800
        // is used then; a laid-out 1080 by 1920 view is drawn at its own size.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the picture lands under target of
        // whichever folder the test runs from.
        File png = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture saved to " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree, so texts holds only what the
        // user could see, in depth-first order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest trimmed, so a TextView holding "  Shelf " adds
            // "Shelf".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
