/*
 * Receives the asynchronous result of the bind started in BillingConnection.pay. On connect it
 * stores the service interface in the owner and checks in-app billing support at API version 3. It
 * broadcasts status 1 with payData when billing is supported, and status 4 with an error text and
 * a toast when it is not. A later disconnect clears the owner's billingService and also broadcasts
 * status 4 with a toast.
 */
package com.belderix.iydpay.paymgr.google;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

class BillingServiceConnection implements ServiceConnection {
    final BillingConnection owner;
    final Activity activity;
    final String payData;
    final IydBaseActivity iydActivity;


    BillingServiceConnection(BillingConnection owner, String payData, Activity activity, IydBaseActivity iydActivity) {
        this.owner = owner;
        this.payData = payData;
        this.activity = activity;
        this.iydActivity = iydActivity;
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        GooglePayUtils.printLog("onServiceDisconnected");
        // Cleared so that onDestroy skips unbinding and later null checks see no service.
        owner.billingService = null;
        Intent intent = new Intent("cn.velvinor.paymgr.action");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("status", 4);
        intent.putExtra("pay_data", payData);
        intent.putExtra("error", "请登录google账号");
        activity.sendBroadcast(intent);
        ToastUtil.showShortToast(activity.getApplication(), iydActivity.getString(AppResources.StringRes.str_google_login_google));
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        GooglePayUtils.printLog("onServiceConnected");
        // Set before the support check, so the owner holds the interface even when billing turns
        // out to be unsupported.
        owner.billingService = IInAppBillingService.Stub.asInterface(service);
        String packageName = iydActivity.getPackageName();
        try {
            // Exceptions from this call, such as RemoteException, are only printed, and in that
            // case neither broadcast is sent.
            int response = owner.billingService.isBillingSupported(3, packageName, "inapp");
            GooglePayUtils.printLog("onServiceConnected response=" + response);
            if (response != 0) {
                GooglePayUtils.printLog("onServiceConnected 1111");
                Intent intent = new Intent("cn.velvinor.paymgr.action");
                intent.setPackage(activity.getPackageName());
                intent.putExtra("status", 4);
                intent.putExtra("pay_data", payData);
                intent.putExtra("error", "支付失败，请检查是否登录google账号");
                activity.sendBroadcast(intent);
                ToastUtil.showShortToast(activity.getApplication(), activity.getString(AppResources.StringRes.str_google_failure_check_google));
            } else {
                GooglePayUtils.printLog("onServiceConnected 2222");
                Intent intent = new Intent("cn.velvinor.paymgr.action");
                intent.setPackage(activity.getPackageName());
                intent.putExtra("status", 1);
                intent.putExtra("pay_data", payData);
                activity.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
