/*
 * Checks that tracked clicks reach the backend in batches and leave the app's pending queue, and
 * that the main screen starts the online-time service. The batch size is set on the app before the
 * clicks, and the backend's event count is read before and after.
 */
package com.belderix.iyd.start;

import android.content.Intent;
import android.widget.CheckBox;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.BackendServer;

import cn.velvinor.service.onlinetime.OnlinetimeService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clicks the user makes are tracked (EventTracker -> EventMessage -> StatisticAction) and uploaded to the server in batches. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void trackedClicksReachTheServerOnceABatchIsFull() throws Exception {
        // The backend's event count is a running total, so the baseline is read first.
        long before = BackendServer.statisticEvents();
        // With a batch size of 2, the four clicks below should trigger at least one upload; the
        // wait needs three or more new events.
        TestHost.app().setStatSubmitCount(2);
        SettingActivity settings = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        CheckBox cover = (CheckBox) settings.findViewById(R.id.setting_wifi_cover_box);
        for (int i = 0; i < 4; i++) {
            cover.performClick();
            TestHost.idle(1);
        }
        assertTrue("the batch was uploaded", TestHost.waitFor(() -> BackendServer.statisticEvents() >= before + 3));
        // A pending queue below three shows that uploaded events were removed from it.
        assertTrue("sent events leave the app's queue", TestHost.waitFor(() -> TestHost.app().getPendingJsonList().size() < 3));
    }

    @Test
    public void theMainScreenStartsTheOnlineTimeTracking() throws Exception {
        TestHost.open(new Intent(RuntimeEnvironment.getApplication(), VenusActivity.class));
        // Every service start recorded by the shadow application is searched, so an earlier,
        // unrelated start does not hide this one.
        assertTrue("the online-time service runs", TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication())
                .getAllStartedServices().stream().anyMatch(i -> OnlinetimeService.class.getName().equals(i.getComponent().getClassName()))));
    }
}
