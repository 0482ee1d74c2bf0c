package com.belderix.iydpay;

import android.app.Activity;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydpay.recharge.RechargeVipResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 49: membership as the member centre page asks for it; nothing is ever paid. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void membershipPaidDirectlyIsShownInProcessNotPaid() throws Exception {
        TestHost.registerDevice();
        // the member centre's direct pay carries the membership order (extendmsg): its result screen asks the server (tag 190)
        Activity result = DirectPayTest.payAndFollow(DirectPayTest.directPay(
                "{\"type\":\"alipay-wap\",\"id\":\"alipay-wap_15\",\"price\":\"15\",\"extendmsg\":\"member-month\"}"));
        assertEquals(RechargeVipResultActivity.class, result.getClass());
        assertTrue(PayFlow.texts(result), waitFor(() -> PayFlow.texts(result).contains("支付处理中，请稍候")));
        assertTrue(!PayFlow.texts(result).contains(result.getString(com.belderix.iydpay.AppResources.StringRes.str_pay_deal_finish)));
    }

    @Test
    public void openingMembershipPayListIsRefusedByTheStandIn() throws Exception {
        TestHost.registerDevice();
        // "purchase_subscription_period": the pay list (tag 184) is not served by the stand-in
        app().getEventBus().post(new PayRequestEvent(Activity.class, "alipay-wallet", "member-month"));
        assertTrue(waitFor(() -> "数据错误".equals(PayFlow.toast())));
    }
}
