/*
 * Checks that a google-pay direct pay ends without payment when billing is unavailable. The test
 * installs a package named com.android.vending so the app finds the Play store and binds its
 * billing service. It then posts the request through DirectPayTest.directPay. The pay screen
 * finishes with a toast and starts nothing further.
 */
package com.belderix.iydpay;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.belderix.iyd.TestHost;
import com.belderix.iydpay.paymgr.newpay.DirectPayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Google billing: the pay type "google-pay" binds the Play billing service, whose stand-in answers unavailable. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void googlePayEndsUnpaidWhenBillingIsUnavailable() throws Exception {
        TestHost.registerDevice();
        // the Play store is on the device, so the app binds its billing service (the stand-in: billing unavailable)
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        play.applicationInfo = new ApplicationInfo();
        play.applicationInfo.packageName = play.packageName;
        shadowOf(app().getPackageManager()).installPackage(play);

        Intent pay = DirectPayTest.directPay("{\"type\":\"google-pay\",\"id\":\"google-pay_6\",\"price\":\"6\",\"desc\":\"600 points\"}");
        // The same DirectPayActivity serves this type; the JSON's type selects the billing path.
        assertEquals(DirectPayActivity.class.getName(), pay.getComponent().getClassName());
        DirectPayActivity payScreen = TestHost.open(pay);
        assertTrue("the pay screen ends", waitFor(payScreen::isFinishing));
        // The toast is the only visible sign that billing refused.
        assertEquals("请检查 Google 服务", PayFlow.toast());
        // cancelled: no result screen, nothing paid
        assertNull(shadowOf(payScreen).getNextStartedActivity());
    }
}
