/*
 * Walks a top-up from the mine tab against the backend that TestHost starts once for the class.
 * The recharge screen must list three products and the zero balance, the first product opens the
 * pay activity, and the backend's recorded requests are checked for the order it received. The pay
 * activity ends with result code -1, which is delivered back by hand to show that the recharge
 * screen stays open with its balance unchanged. Order counts are compared against a count taken
 * just before the click, since the recorded requests may already hold orders from other tests.
 */
package com.belderix.iydpay;

import android.content.Intent;
import android.widget.ListView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top up the balance from the mine tab; the pay SDK stand-ins never pay. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void topUpFromMineTabEndsUnpaid() throws Exception {
        // The registered user id is expected both among the screen's texts and in the order's
        // user_id field.
        String user = TestHost.registerDevice();
        VenusActivity main = PayFlow.mineTab();
        main.findViewById(R.id.layout_recharge).performClick();
        RechargeNewActivity recharge = PayFlow.follow(main, RechargeNewActivity.class);
        ListView products = recharge.findViewById(R.id.recharge_list_view);
        // The product list loads asynchronously, so the test waits for an adapter holding exactly
        // three entries before reading any text.
        assertTrue("the pay list is shown", waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3));
        String shown = PayFlow.texts(recharge);
        assertTrue(shown, shown.contains(user) && shown.contains("0阅点 0礼券") && shown.contains("Alipay6元") && shown.contains("WeChat"));
        TestHost.tap(recharge, recharge.findViewById(R.id.refresh)); // the balance is asked again
        // Waiting again shows that the refreshed answer still carries the zero balance.
        assertTrue(waitFor(() -> PayFlow.texts(recharge).contains("0阅点 0礼券")));

        // Counting before the click keeps the check below independent of orders other tests
        // already sent.
        int before = BackendServer.payRequests("billing.makePayment").size();
        // Position 0 selects the first product, passing its laid-out first child as the clicked
        // view.
        products.performItemClick(products.getChildAt(0), 0, 0);
        // The pay screen is started for a result, so it is read from the for-result queue, which
        // also keeps the request code used by receiveResult below.
        Intent payIntent = shadowOf(recharge).getNextStartedActivityForResult().intent;
        assertEquals(IydpayActivity.class.getName(), payIntent.getComponent().getClassName());
        IydpayActivity pay = TestHost.open(payIntent);
        // waitFor polls until the pay activity finishes itself after the payment call answers.
        assertTrue("the pay screen ends", waitFor(pay::isFinishing));
        List<Map<String, String>> orders = BackendServer.payRequests("billing.makePayment");
        assertEquals("one order made", before + 1, orders.size());
        // The most recent recorded order is this test's, so payment_type and user_id are read from
        // the end of the list.
        assertEquals("alipay-wallet", orders.get(orders.size() - 1).get("payment_type"));
        assertEquals(user, orders.get(orders.size() - 1).get("user_id"));
        // the Alipay stand-in answers "cancelled by the user" (the pay screen's -1; 1 would be paid):
        // nothing paid, no result page, the recharge screen stays with the balance at 0
        assertEquals(-1, shadowOf(pay).getResultCode());
        // Delivers the result as the framework would on return, so the recharge screen's own
        // result handling runs before the checks.
        shadowOf(recharge).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        TestHost.idle(1);
        assertTrue(!recharge.isFinishing());
        assertTrue(PayFlow.texts(recharge).contains("0阅点 0礼券"));
    }
}
