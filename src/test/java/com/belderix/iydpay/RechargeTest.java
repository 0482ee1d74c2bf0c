package com.belderix.iydpay;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydpay.recharge.RechargeWarmActivity;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.voucher.VouchersUseType;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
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
        String user = TestHost.registerDevice();
        VenusActivity main = PayFlow.mineTab();
        main.findViewById(R.id.layout_recharge).performClick();
        RechargeNewActivity recharge = PayFlow.follow(main, RechargeNewActivity.class);
        ListView products = recharge.findViewById(R.id.recharge_list_view);
        assertTrue("the pay list is shown", waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3));
        String shown = PayFlow.texts(recharge);
        assertTrue(shown, shown.contains(user) && shown.contains("0阅点 0礼券") && shown.contains("Alipay6元") && shown.contains("WeChat"));
        TestHost.tap(recharge, recharge.findViewById(R.id.refresh)); // the balance is asked again
        assertTrue(waitFor(() -> PayFlow.texts(recharge).contains("0阅点 0礼券")));

        int before = BackendServer.payRequests("billing.makePayment").size();
        products.performItemClick(products.getChildAt(0), 0, 0);
        Intent payIntent = shadowOf(recharge).getNextStartedActivityForResult().intent;
        assertEquals(IydpayActivity.class.getName(), payIntent.getComponent().getClassName());
        IydpayActivity pay = TestHost.open(payIntent);
        assertTrue("the pay screen ends", waitFor(pay::isFinishing));
        List<Map<String, String>> orders = BackendServer.payRequests("billing.makePayment");
        assertEquals("one order made", before + 1, orders.size());
        assertEquals("alipay-wallet", orders.get(orders.size() - 1).get("payment_type"));
        assertEquals(user, orders.get(orders.size() - 1).get("user_id"));
        // the Alipay stand-in answers "cancelled by the user" (the pay screen's -1; 1 would be paid):
        // nothing paid, no result page, the recharge screen stays with the balance at 0
        assertEquals(-1, shadowOf(pay).getResultCode());
        shadowOf(recharge).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        TestHost.idle(1);
        assertTrue(!recharge.isFinishing());
        assertTrue(PayFlow.texts(recharge).contains("0阅点 0礼券"));
    }

    @Test
    public void aCouponWithoutPriceConditionLowersTheWarmRechargePrice() throws Exception {
        TestHost.registerDevice();
        // the unused coupons the order flow saves: a 5 yuan one from 6 yuan on, and a 5 yuan one with no condition
        VouchersData fromSix = coupon("1", "6");
        VouchersData any = coupon("2", null);
        FileUtil.writeStringToFile("[" + VoucherUtil.toJson(fromSix) + "," + VoucherUtil.toJson(any) + "]",
                StoragePaths.getAppRoot() + VoucherUtil.unuseVouchersDir);
        RechargeWarmActivity warm = TestHost.open(new Intent(TestHost.app(), RechargeWarmActivity.class).putExtra("style", 1));
        assertTrue(waitFor(() -> PayFlow.texts(warm).contains("6元")));
        warm.findViewById(R.id.warm_recharge_vouchers_right_textview).performClick(); // below the fold
        Intent coupons = shadowOf(warm).getNextStartedActivityForResult().intent;
        // the coupon screen hands back the one without a condition
        shadowOf(warm).receiveResult(coupons, Activity.RESULT_OK, new Intent().putExtra("vouchersData", VoucherUtil.toJson(any)));
        TestHost.idle(1);
        assertEquals("1", ((TextView) warm.findViewById(R.id.warm_recharge_pay_fee_textview)).getText().toString());
    }

    private static VouchersData coupon(String id, String priceCondition) {
        VouchersData coupon = new VouchersData();
        coupon.couponId = id;
        coupon.status = 2;
        coupon.couponType = "cash";
        coupon.discountPrice = "5";
        coupon.priceCondition = priceCondition;
        VouchersUseType type = new VouchersUseType();
        type.typeName = "alipay-wallet";
        coupon.useRange = new ArrayList<VouchersUseType>(Collections.singletonList(type));
        return coupon;
    }
}
