/*
 * Posts a ShelfStateEvent on the application's event bus and checks that a registered Receiver
 * ends up with exactly one non-idle result, marked a success. The backend is started once before
 * any test in the class, and the receiver is registered before the post so it is on the bus when
 * the result is delivered.
 */
package com.belderix.iydcore;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.g.ShelfStateEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The event join the parts rest on: a request posted on the application's bus reaches the action
 * the application constructed, and the action's result reaches a screen's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class EventJoinTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Stands where a screen receives results on the main thread. */
    public static class Receiver {
        final List<ShelfStateEvent> results = new ArrayList<ShelfStateEvent>();

        public void onEventMainThread(ShelfStateEvent event) {
            // Idle events are dropped, so only non-idle events count toward the single entry the
            // test expects.
            if (!event.isIdle()) {
                results.add(event);
            }
        }
    }

    @Test
    public void requestReachesItsActionAndTheResultReachesTheReceiver() throws Exception {
        final Receiver receiver = new Receiver();
        TestHost.app().getEventBus().register(receiver);

        TestHost.app().getEventBus().post(new ShelfStateEvent());

        assertTrue(TestHost.waitFor(() -> !receiver.results.isEmpty()));
        assertEquals(1, receiver.results.size());
        assertTrue(receiver.results.get(0).isSuccess());
    }
}
