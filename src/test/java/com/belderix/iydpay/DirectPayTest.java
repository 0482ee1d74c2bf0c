/*
 * Tests the direct pay path that a store page starts by posting an OpenActivityEvent whose JSON
 * names the pay type, product id and price. directPay listens on the app's event bus, posts the
 * event and returns the first intent the app asks to open. payAndFollow opens that pay screen,
 * waits for it to finish, passes over the browser intents it started and opens the result screen.
 * The tests check an unpaid wap payment, a payment in the web screen that the app closes and that
 * leads to no result screen, and a web pay launch with empty data that starts nothing.
 */
package com.belderix.iydpay;

import android.app.Activity;
import android.content.Intent;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.navigation.OpenActivityEvent;
import com.belderix.iydpay.paymgr.newpay.DirectPayActivity;
import com.belderix.iydpay.paymgr.newpay.DirectPayResultActivity;
import com.belderix.iydpay.paymgr.web.WebPayLauncher;
import com.belderix.iydpay.recharge.RechargeActivityConfirm;
import com.velvinor.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Direct pay as a store page asks for it ("direct_pay"); the wallet stand-ins never pay. */
@RunWith(RobolectricTestRunner.class)
public class DirectPayTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Hears the screens the actions ask the store page to open. */
    public static class Opened {
        /**
         * A synchronized list, since it is filled from the event bus and read by the polling test.
         */
        final List<Intent> intents = java.util.Collections.synchronizedList(new ArrayList<Intent>());

        /**
         * Only the iydtools OpenActivityEvent type reaches this method; events that carry no
         * intent are dropped.
         */
        public void onEvent(com.belderix.iydtools.event.OpenActivityEvent event) {
            if (event.intent != null) {
                intents.add(event.intent);
            }
        }
    }

    /** What the store page's "direct_pay" call posts; returns the screen the app opens for it. */
    static Intent directPay(String json) throws Exception {
        Opened opened = new Opened();
        // Registered before the post so the app's answer is not missed, and unregistered
        // afterwards so that later posts are not collected.
        app().getEventBus().register(opened);
        app().getEventBus().post(new OpenActivityEvent(json, Activity.class));
        // The result of waitFor is not checked here; the assertion below reports the case where no
        // intent came.
        waitFor(() -> !opened.intents.isEmpty());
        app().getEventBus().unregister(opened);
        assertTrue("a screen is opened", !opened.intents.isEmpty());
        return opened.intents.get(0);
    }

    /** Opens the pay screen the store page asked for and returns the screen it ends on. */
    static Activity payAndFollow(Intent pay) throws Exception {
        assertEquals(DirectPayActivity.class.getName(), pay.getComponent().getClassName());
        DirectPayActivity payScreen = TestHost.open(pay);
        assertTrue("the pay screen ends", waitFor(payScreen::isFinishing));
        Intent next;
        // Intents without a component are the pay page handed to the browser. Each must point at
        // the test server's billing path, and the first explicit intent is the result screen.
        while ((next = shadowOf(payScreen).getNextStartedActivity()) != null && next.getComponent() == null) {
            // the pay page the browser was handed is the stand-in's
            assertTrue(next.getDataString(), next.getDataString().startsWith(System.getProperty("iyd.server") + "/billing/services?"));
        }
        assertTrue("a result screen follows", next != null);
        return TestHost.open(next);
    }

    @Test
    public void directPayEndsUnpaid() throws Exception {
        TestHost.registerDevice();
        // A wap payment of 6 for product alipay-wap_6, which the backend never confirms.
        Activity result = payAndFollow(directPay("{\"type\":\"alipay-wap\",\"id\":\"alipay-wap_6\",\"price\":\"6\",\"desc\":\"600 points\"}"));
        assertEquals(DirectPayResultActivity.class, result.getClass());
        // the wap page never confirms: the result screen waits for the pay centre and the balance stays 0
        assertTrue(waitFor(() -> PayFlow.texts(result).contains("余额, 0")));
        assertTrue(PayFlow.texts(result), PayFlow.texts(result).contains("请耐心等待1-5分钟，点击“刷新”查询支付结果"));
        assertTrue("the share-order button waits for its popup (tapped without it, it threw)", !PayFlow.shown(result, AppResources.IdRes.luck_money));
        TestHost.tap(result, result.findViewById(AppResources.IdRes.refresh)); // asks the pay centre again: still unpaid
        assertTrue(waitFor(() -> PayFlow.texts(result).contains("余额, 0")));
    }

    /** A pay page in the app's web screen that the app closes (ActivityCloseEvent, "isCloseCurrentActivity") ends the pay screen with no result screen. */
    @Test
    public void payPageClosedByTheAppOpensNoResultScreen() throws Exception {
        TestHost.registerDevice();
        // openType webview makes the pay screen open its page inside the app's web screen, started
        // for a result.
        DirectPayActivity payScreen = TestHost.open(directPay("{\"type\":\"alipay-wap\",\"id\":\"alipay-wap_6\",\"price\":\"6\",\"openType\":\"webview\"}"));
        org.robolectric.shadows.ShadowActivity.IntentForResult page = null;
        // Polls up to 20 idle rounds for that page and stops at the first one found.
        for (int i = 0; i < 20 && page == null; i++) {
            TestHost.idle(1);
            page = shadowOf(payScreen).getNextStartedActivityForResult();
        }
        Activity web = TestHost.open(page.intent);
        // Posts the close event the app uses to shut its current screen.
        app().getEventBus().post(new com.belderix.iydtools.event.ActivityCloseEvent());
        assertTrue("the web screen closes", waitFor(web::isFinishing));
        // Hands the closed web screen's result back to the pay screen, because Robolectric does
        // not do this by itself.
        PayFlow.returnResult(payScreen, page.intent, web);
        TestHost.idle(1);
        Intent next;
        // Drains every started intent; any explicit one must not be the result screen.
        while ((next = shadowOf(payScreen).getNextStartedActivity()) != null) {
            assertTrue("no result screen: " + next, next.getComponent() == null || !DirectPayResultActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** A bank web payment without a bank or a product opens no pay page. */
    @Test
    public void webPayWithoutDataOpensNoPage() throws Exception {
        RechargeActivityConfirm screen = TestHost.open(new Intent(app(), RechargeActivityConfirm.class));
        new WebPayLauncher().launchWeb(screen, "", "");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
