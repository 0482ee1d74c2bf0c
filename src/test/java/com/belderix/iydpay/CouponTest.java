/*
 * Checks the coupon screen against the test backend. After a device registers, the mine tab's
 * coupon entry opens an empty list, and a code the backend does not know is refused with a toast.
 * A code issued through BackendServer.issueCouponCode with a value of 5 is exchanged and listed.
 * Using that coupon opens the recharge screen, whose tiers and lowered price are checked, and then
 * an order that carries the coupon's id. A second test opens the warm recharge coupon screen with
 * an earlier coupon that is no longer listed and expects a cancelled result on back.
 */
package com.belderix.iydpay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.iysdggvi.dsgahuo.R;
import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;
import com.torredex.IydCardCouponActivity;
import com.torredex.IydWarmCardCouponActivity;
import com.velvinor.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons from the mine tab: none at first, a wrong code refused, an issued code exchanged once. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void exchangeACodeForACoupon() throws Exception {
        // Registers a device before any screen opens, as each test here does.
        TestHost.registerDevice();
        VenusActivity main = PayFlow.mineTab();
        main.findViewById(R.id.layout_jinquan).performClick();
        IydCardCouponActivity coupons = PayFlow.follow(main, IydCardCouponActivity.class);
        ListView list = coupons.findViewById(R.id.coupon_listview);
        // The empty layout appears once the list request returns; after that the adapter holds
        // nothing.
        assertTrue("no coupons yet", waitFor(() -> PayFlow.shown(coupons, R.id.coupon_null_layout)));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(PayFlow.texts(coupons), PayFlow.texts(coupons).contains("暂无卡券"));

        EditText code = coupons.findViewById(R.id.coupon_search_tv);
        assertEquals("the code box says what goes in it", "请输入兑换码", String.valueOf(code.getHint()));
        code.setText("WRONG-CODE");
        TestHost.tap(coupons, coupons.findViewById(R.id.coupon_exchange_tv));
        // The refusal shows only as a toast, so the latest toast text is polled.
        assertTrue("a wrong code is refused", waitFor(() -> "兑换码无效".equals(PayFlow.toast())));

        // Issues a code worth 5 on the backend; the listing below then shows ¥5 and a 10 yuan
        // condition.
        BackendServer.issueCouponCode("GIFT-2024", 5);
        code.setText("GIFT-2024");
        TestHost.tap(coupons, coupons.findViewById(R.id.coupon_exchange_tv));
        assertTrue("the code is exchanged", waitFor(() -> "兑换成功".equals(PayFlow.toast())));
        assertTrue("the coupon is listed", waitFor(() -> list.getAdapter().getCount() == 1));
        String shown = PayFlow.texts(coupons);
        assertTrue(shown, shown.contains("￥5") && shown.contains("满10元可用") && shown.contains("您有1张卡券可用"));
        // Keeps the listed coupon's id so that the order sent later can be matched to it.
        String couponId = ((VouchersData) list.getAdapter().getItem(0)).couponId;
        TestHost.tap(coupons, list.getChildAt(0).findViewById(R.id.coupon_usebtn_tv));

        // pay with it: the recharge screen offers the tiers the coupon's condition (10 yuan) allows
        VouchersRechargeActivity pay = PayFlow.follow(coupons, VouchersRechargeActivity.class);
        assertTrue(waitFor(() -> PayFlow.texts(pay).contains("使用5元代金券") && PayFlow.texts(pay).contains("0阅点 0礼券"))); // the balance comes by its own request
        shown = PayFlow.texts(pay);
        // Tiers are filtered by the 10 yuan condition: the 30 tier is offered and the 6 tier,
        // which is below 10, is not.
        assertTrue(shown, shown.contains("0阅点 0礼券") && shown.contains("Alipay30元") && !shown.contains("Alipay6元"));
        // the 5 yuan coupon lowers the 30 yuan tier to 25
        assertTrue(shown, shown.contains("\u00A525") && shown.contains("已优惠\u00A55"));
        // Counts the earlier makePayment requests, so the check below sees exactly one new order
        // from this tap.
        int before = BackendServer.payRequests("billing.makePayment").size();
        TestHost.tap(pay, pay.findViewById(R.id.pay_button));
        // The pay screen is started for a result, so it is taken from the recharge screen's
        // for-result queue.
        Intent payIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
        IydpayActivity payScreen = TestHost.open(payIntent);
        assertTrue(waitFor(payScreen::isFinishing));
        List<Map<String, String>> orders = BackendServer.payRequests("billing.makePayment");
        assertEquals(before + 1, orders.size());
        // The newest order is for the 30 tier of the alipay-wallet type.
        assertEquals("alipay-wallet_30", orders.get(orders.size() - 1).get("product_id"));
        String coupon = orders.get(orders.size() - 1).get("VouchersData"); // the order carries the coupon
        assertTrue(coupon, coupon != null && coupon.contains("\"couponId\":\"" + couponId + "\""));
        // the wallet stand-in cancels: nothing is paid and the coupon stays unused
        assertEquals(-1, shadowOf(payScreen).getResultCode());
    }

    @Test
    public void aCouponNoLongerListedIsNotHandedBackToTheWarmRecharge() throws Exception {
        TestHost.registerDevice();
        // the warm recharge screen opens the coupon screen with the coupon it chose earlier; the user has none now
        VouchersData earlier = new VouchersData();
        earlier.couponId = "77";
        earlier.status = 2;
        IydWarmCardCouponActivity coupons = TestHost.open(new Intent(app(), IydWarmCardCouponActivity.class)
                .putExtra("type", "alipay-wallet").putExtra("vouchersData", VoucherUtil.toJson(earlier)));
        assertTrue("no coupons listed", waitFor(() -> PayFlow.shown(coupons, R.id.coupon_null_layout)));
        // Going back with no coupon chosen must give RESULT_CANCELED, so the id 77 coupon is not
        // returned.
        coupons.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coupons).getResultCode());
    }
}
