/*
 * Covers membership payment by two routes. The first is a direct pay whose JSON carries extendmsg
 * member-month, followed through DirectPayTest.payAndFollow to the membership result screen, which
 * must settle on the failure texts only. The second starts from the member centre web page reached
 * from the mine tab, whose purchase_subscription_period call opens the membership pay list. It
 * picks the first of the two channels and checks the makePayment order's type, user and extended
 * message. The pay and result screens' results are then fed back by hand until the membership
 * screen closes.
 */
package com.belderix.iydpay;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.start.WebPageTest;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydpay.recharge.RechargeVipResultActivity;
import com.belderix.iydpay.recharge.member.RechargeNewMemberActivity;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership as the member centre page asks for it; nothing is ever paid. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void membershipPaidDirectlyEndsUnpaid() throws Exception {
        // Registers a device so the pay and result requests carry a user.
        TestHost.registerDevice();
        // the member centre's direct pay carries the membership order (extendmsg): its result screen asks the server (tag 190)
        Activity result = DirectPayTest.payAndFollow(DirectPayTest.directPay(
                "{\"type\":\"alipay-wap\",\"id\":\"alipay-wap_15\",\"price\":\"15\",\"extendmsg\":\"member-month\"}"));
        // The extendmsg in the request makes payAndFollow end on the membership result screen
        // rather than the plain one.
        assertEquals(RechargeVipResultActivity.class, result.getClass());
        // the server's answer (tag 190): the membership order was not paid, so the screen ends on the failure, offering to pay again
        assertTrue(PayFlow.texts(result), waitFor(() -> PayFlow.texts(result).contains("继续支付宝支付")));
        assertTrue(PayFlow.texts(result), PayFlow.texts(result).contains("交易失败"));
        assertTrue(PayFlow.texts(result), !PayFlow.texts(result).contains("支付处理中，请稍候"));
        assertTrue(!PayFlow.texts(result).contains(result.getString(com.belderix.iydpay.AppResources.StringRes.str_pay_deal_finish)));
        // none of the success state's controls shows with the failure
        assertTrue(PayFlow.texts(result), !PayFlow.texts(result).contains("去会员书库") && !PayFlow.texts(result).contains("去使用卡券"));
    }

    @Test
    public void membershipPayListIsShownAndItsPurchaseEndsUnpaid() throws Exception {
        // Keeps the registered user id, which the order's user_id must match.
        String user = TestHost.registerDevice();
        // 我的 → 会员 as a non-member: the member centre page, served by the stand-in
        VenusActivity main = TestHost.open(new Intent(app(), VenusActivity.class));
        TestHost.tap(main, main.findViewById(R.id.venus_guide_overlay)); // the shelf's menu guide, first shown, goes on a tap
        TestHost.tap(main, main.findViewById(R.id.tab_mine));
        TestHost.tap(main, main.findViewById(R.id.mine_member));
        CustomWebviewActivity centre = PayFlow.follow(main, CustomWebviewActivity.class);
        // The page's web view is held by the fragment tagged with its class name. Its last loaded
        // url is the member centre page that the call comes from.
        IydWebView webView = ((IydWebViewFragment) centre.getSupportFragmentManager()
                .findFragmentByTag(IydWebViewFragment.class.getName())).getIydWebView();
        // its membership's "purchase_subscription_period": the pay list of the membership (tag 184)
        WebPageTest.jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "purchase_subscription_period"));
        RechargeNewMemberActivity member = PayFlow.follow(centre, RechargeNewMemberActivity.class);
        ListView channels = member.findViewById(R.id.new_member_list);
        // The channels load from the server, so the wait needs both an adapter and exactly two
        // rows.
        assertTrue("the channels are listed", waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2));
        assertTrue(PayFlow.texts(member), PayFlow.texts(member).contains("15"));

        // Clicks a row built by the adapter rather than a laid-out child of the list.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        Intent payIntent = shadowOf(member).getNextStartedActivityForResult().intent;
        IydpayActivity pay = TestHost.open(payIntent);
        assertTrue("the pay screen ends", waitFor(pay::isFinishing));
        List<Map<String, String>> orders = BackendServer.payRequests("billing.makePayment");
        // The newest order is the one from this tap.
        Map<String, String> order = orders.get(orders.size() - 1);
        assertTrue(order.toString(), "alipay-wallet".equals(order.get("payment_type")) && user.equals(order.get("user_id"))
                && "member-month".equals(order.get("extendedMsg")));
        // the Alipay stand-in answers cancelled: the result page closes at once, and so does the membership screen
        assertEquals(-1, shadowOf(pay).getResultCode());
        // Robolectric does not pass results between screens, so the pay screen's code and data are
        // given to the membership screen, which then starts its result screen for a result.
        shadowOf(member).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Intent resultIntent = shadowOf(member).getNextStartedActivityForResult().intent;
        Activity result = TestHost.open(resultIntent);
        // Returning that result screen's answer is what lets the membership screen finish.
        PayFlow.returnResult(member, resultIntent, result);
        assertTrue("no membership: the screen closes unpaid", member.isFinishing());
    }
}
