/*
 * Static helpers shared by the payment tests under Robolectric. mineTab builds the main activity
 * and switches to its mine tab; follow takes the next intent an activity started, asserts its
 * target class and opens it through TestHost; returnResult feeds a finished activity's result code
 * and intent back to the activity that started it, so a chain of screens can be walked by hand.
 * texts and toast turn what the screen and the latest toast show into plain strings for
 * assertions, offMain runs a read on a worker thread, and shown checks visibility. No state is
 * kept between calls, so the order of steps comes from the tests.
 */
package com.belderix.iydpay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.user.NewUserEvent;
import com.belderix.iydcore.event.user.RegisterUserEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.iysdggvi.dsgahuo.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the payment tests share: the main screen and what a screen shows. */
final class PayFlow {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private PayFlow() {
    }

    /** The main screen on its mine tab. */
    static VenusActivity mineTab() throws Exception {
        // setup() runs create, start and resume, and visible() makes the window visible, so
        // isShown checks and clicks behave as they would on screen.
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().visible().get();
        // Lets work queued during start-up settle before the tab is clicked, and again after the
        // click before the activity is handed back.
        TestHost.idle(2);
        main.findViewById(R.id.tab_mine).performClick();
        TestHost.idle(2);
        return main;
    }

    /** The next screen the activity started, checked to be of the given class, then opened. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // The assertion also covers a null intent, so a screen that started nothing fails with a
        // message naming the expected class rather than with a NullPointerException.
        Intent next = TestHost.nextStarted(from);
        assertTrue(expected.getSimpleName() + " started, not " + next,
                next != null && expected.getName().equals(next.getComponent().getClassName()));
        // The unchecked cast is backed by the class-name comparison above.
        return (T) TestHost.open(next);
    }

    /** The texts the screen shows. */
    static String texts(Activity activity) {
        // Returns the list's toString, for example "[Title, 0 balance]", in depth-first view
        // order, so callers test it with contains.
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /**
     * Depth-first walk from the decor view; a hidden view is skipped with its whole subtree, since
     * isShown is false for its children too.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields count as well, being TextViews; blank texts are dropped and kept
        // texts are trimmed, so layout padding never affects contains checks.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    static String toast() {
        Toast last = ShadowToast.getLatestToast();
        if (last == null || last.getView() == null) {
            // A toast without a custom view falls back to Robolectric's recorded text;
            // String.valueOf turns the no-toast case into "null" instead of throwing.
            return String.valueOf(ShadowToast.getTextOfLatestToast());
        }
        // A custom toast view must hold a TextView with id TextViewInfo, otherwise the cast or
        // getText throws.
        return ((TextView) last.getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnResult(Activity from, Intent started, Activity finished) {
        // Checking isFinishing first ensures the result read next is one the screen actually ended
        // with.
        assertTrue(finished.getClass().getSimpleName() + " finished", finished.isFinishing());
        // receiveResult calls the starter's onActivityResult using the request code Robolectric
        // recorded for the started intent.
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Runs a database read off the main thread, as the data centre requires. */
    static <T> T offMain(java.util.concurrent.Callable<T> read) throws Exception {
        // A fresh single thread per call; get() blocks the test until the read finishes and
        // rethrows a failure wrapped in ExecutionException.
        java.util.concurrent.ExecutorService thread = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return thread.submit(read).get();
        } finally {
            // shutdown in finally lets the worker thread end even when the read throws.
            thread.shutdown();
        }
    }

    /**
     * True only when the view exists in the activity and it and all its ancestors are visible.
     */
    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }
}
