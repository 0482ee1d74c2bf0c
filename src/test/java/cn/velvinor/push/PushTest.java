package cn.velvinor.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.push.PushItemData;
import com.belderix.iyduser.AccountTest;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own push: a message from the push server becomes a notification whose tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void pushedNewsBecomesANotificationThatOpensTheApp() throws Exception {
        String user = TestHost.registerDevice();
        // the user change starts the push service; Android would run it
        final Intent[] start = new Intent[1];
        assertTrue("the push service is started", waitFor(() -> {
            for (Intent next = shadowOf(app()).getNextStartedService(); next != null && start[0] == null; next = shadowOf(app()).getNextStartedService()) {
                if (IydPushService.class.getName().equals(next.getComponent().getClassName())) {
                    start[0] = next;
                }
            }
            return start[0] != null;
        }));
        IydPushService service = Robolectric.buildService(IydPushService.class, start[0]).create().startCommand(0, 1).get();
        assertTrue("connected to the push server", waitFor(() -> BackendServer.pushConnected(user)));

        Map<String, String> news = new HashMap<String, String>();
        news.put("title", "New chapter");
        news.put("description", "The Lighthouse Keeper has a new chapter");
        news.put("scheme_address", "iyd://push?action=open_software");
        String id = BackendServer.push(user, "statusbar", "news", news, null);
        assertNotNull(id);
        assertTrue("the app answers", waitFor(() -> "successful_reception".equals(BackendServer.pushReply(id))));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New chapter", String.valueOf(shown.get(0).tickerText));

        // the user taps it: its broadcast reaches the receiver, which opens the app
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        new IydPushMessageReceiver().onReceive(app(), tap);
        TestHost.idle(1);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the tap opens the app", opened);
        assertEquals(IydLogoActivity.class.getName(), opened.getComponent().getClassName());
        service.onDestroy();
    }

    /** A push that opens a book but names no source: its tap still opens the app on that book. */
    @Test
    public void aBookPushWithoutSourceOpensTheApp() throws Exception {
        String user = TestHost.registerDevice();
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedService() != null));
        IydPushService service = Robolectric.buildService(IydPushService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1).get();
        assertTrue(waitFor(() -> BackendServer.pushConnected(user)));
        Map<String, String> news = new HashMap<String, String>();
        news.put("title", "Read it now");
        news.put("scheme_address", "iyd://push?action=open_book&bookid=1001");
        String id = BackendServer.push(user, "statusbar", "news", news, null);
        assertTrue(waitFor(() -> "successful_reception".equals(BackendServer.pushReply(id))));
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        new IydPushMessageReceiver().onReceive(app(), shadowOf(shown.contentIntent).getSavedIntent());
        TestHost.idle(1);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(IydLogoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("bookId"));
        service.onDestroy();
    }

    /** A text alert that the push service hands on while a web page is in front shows over it. */
    @Test
    public void anAlertOverAWebPageShowsItsText() throws Exception {
        Intent intent = new Intent(app(), CustomWebviewActivity.class);
        intent.putExtra("url", System.getProperty("iyd.server") + "/mobile/reader/bs/book/bookInfo?bookId=1001");
        TestHost.open(intent);
        TestHost.idle(1);
        PushItemData alert = new PushItemData();
        alert.showType = "alert";
        alert.msgType = "text";
        alert.msgContent = "{\"content\":\"Chapter 12 is out\"}";
        new PushDataDispatcher().dispatchPushData(alert, app().getEventBus());
        TestHost.idle(1);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Chapter 12 is out", ((TextView) popup.getContentView().findViewById(R.id.pop_content)).getText().toString());
    }
}
