/*
 * Shared helpers the Robolectric tests call. startBackend points the app at a local backend
 * through the iyd.server system property, and app returns the running IydVenusApp. idle, waitFor
 * and nextStarted give the app's background threads real time while advancing the main looper.
 * open and tap act as Android and the user would, registerDevice runs the first-start
 * registration, and addComment and pageCall talk to the backend over HTTP directly. The static
 * fields device and decoded persist across tests in the same JVM.
 */
package com.belderix.iyd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.user.NewUserEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.velvinor.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: the backend stand-in beside the app, the app itself (IydVenusApp, from
 * the manifest), and time for its actions, which work on background threads.
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the backend stand-in once per test JVM and points the app at it. */
    public static synchronized void startBackend() throws Exception {
        if (System.getProperty("iyd.server") == null) {
            System.setProperty("iyd.server", "http://127.0.0.1:" + BackendServer.start(0));
        }
    }

    /**
     * The app instance the install id was last reset for, compared by identity, so a new test's
     * application triggers a fresh reset.
     */
    private static Object device;

    /** The device registers as on its first start: the splash's NewUserEvent gets the install a user from the server. */
    public static String registerDevice() throws Exception {
        if (device != app()) { // each test's app is a new device: the storage the JVM's tests share keeps the last one's install id
            device = app();
            Prefs.putString(SPKey.USER_CID, "");
            new java.io.File(com.belderix.iydtools.utils.StoragePaths.getUserDir() + "userCId").delete();
        }
        IydBaseApplication.isOpenNetwork = true; // as the splash sets it once the user allows the network
        app().getEventBus().post(new NewUserEvent());
        // Registration finishes asynchronously, so the user id is polled until it is non-null; a
        // failed wait fails the test instead of returning null.
        assertTrue("the device is registered", waitFor(() -> Prefs.getString(SPKey.USER_ID, null) != null));
        return Prefs.getString(SPKey.USER_ID, null);
    }

    public static IydVenusApp app() {
        // Throws ClassCastException if the manifest's application is not an IydVenusApp.
        return (IydVenusApp) RuntimeEnvironment.getApplication();
    }

    private static boolean decoded;

    /** Lets the actions' background threads work, then runs the main looper on by the given time. */
    public static void idle(int seconds) throws InterruptedException {
        if (!decoded) { // one file decode on the main thread first: two threads' first decodes at once abort Robolectric's native runtime
            // decoded stays false if the decode returns null, so the decode is tried again on the
            // next call.
            decoded = android.graphics.BitmapFactory.decodeFile("src/main/res/drawable/menu_custom_bg_1.png") != null;
        }
        // The 200 ms real sleep lets background threads run; idleFor then moves the main looper's
        // clock on by the given seconds, running every task due in that span.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Idles until the condition holds, for about thirty seconds of real time at most (a slow machine). */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // 150 rounds of idle(1) at 200 ms of real sleep each make about 30 seconds; the condition
        // is checked once more after the last round, and a null result counts as false.
        for (int i = 0; i < 150; i++) {
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            idle(1);
        }
        return Boolean.TRUE.equals(condition.call());
    }

    /** The next activity the given one started, ignoring system screens such as the permission one. */
    public static Intent nextStarted(Activity from) throws Exception {
        for (int i = 0; i < 150; i++) {
            // getNextStartedActivity takes the intent off the shadow's queue, so each intent is
            // seen once; one without a component is dropped, and the next is read at once without
            // idling.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (next == null) {
                idle(1);
            }
        }
        // Null after 150 reads with no matching intent; callers assert on it.
        return null;
    }

    /** Creates, starts and shows the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name a component; Class.forName loads it by name and the cast is
        // unchecked, so a wrong T fails only where the result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** A finger's tap at the middle of the view, given to its window as the screen does. */
    public static void tap(Activity activity, View view) throws Exception {
        idle(1);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle in window coordinates: a view at (100, 200) that is 80 by 40 is tapped at
        // (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView(); // the window the view stands in: the activity's, a dialog's or a popup's
        assertTrue("the view can be touched", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        // The events go to the root, not to the view, so touch dispatch reaches whatever view is
        // on top at that point, as with a real finger; down and up share one down time, with the
        // up 50 ms later in event time.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }

    /** A comment the user posts on the book straight to the stand-in server. */
    public static void addComment(String bookId, String text, String user) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("iyd.server") + "/v2/Comment/add_comment").openConnection();
        post.setDoOutput(true);
        // The body is built as book_id, comment_content and user_id pairs from the values as
        // given; any answer other than 200 fails the test.
        post.getOutputStream().write(("book_id=" + bookId + "&comment_content=" + text + "&user_id=" + user).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }

    /** The bridge call (iydbridge.getjscall) naming the given word that the page at the url carries, as JSON, once the stand-in served the page (HTTP 200). */
    public static String pageCall(String url, String word) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The capture is the whole single-quoted argument of the first getjscall that contains
        // word; it cannot run across a quote character.
        Matcher call = Pattern.compile("getjscall\\('([^']*" + Pattern.quote(word) + "[^']*)'\\)").matcher(html);
        assertTrue(word + " in " + html, call.find());
        // &amp; is undone last, so an escaped entity such as &amp;quot; becomes &quot; and not a
        // quote; for example {&quot;a&quot;:1} becomes {"a":1}.
        return call.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
