/*
 * Runs one in-app purchase through the Play billing service. pay checks that the store app is
 * installed and binds the service; BillingServiceConnection then stores the bound interface back
 * into billingService and broadcasts whether billing is supported. startPay records transferData
 * and runs the purchase on a worker thread. The result arrives in onActivityResult, which saves
 * the purchase locally, starts a consume on another thread and sends the purchase to the server
 * for verification; VerifyResultCallback broadcasts the outcome. Outcomes go out as broadcasts
 * with one action, limited to the app's own package and carrying an integer status, and onDestroy
 * unbinds the service.
 */
package com.belderix.iydpay.paymgr.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.GooglePayHandler;
import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingConnection implements PayHandler, GooglePayHandler {

     /**
      * Set by BillingServiceConnection when the service connects and cleared on disconnect, so it
      * is null before the bind completes; consumeProduct and ConsumeRunnable use it without
      * checking.
      */
     IInAppBillingService billingService;

    /**
     * Kept so onDestroy can unbind the same connection that pay bound; each pay call replaces it.
     */
    private ServiceConnection connection;

    /**
     * Set by startPay and read later by onActivityResult and VerifyResultCallback when they build
     * result broadcasts, so it always holds the most recent startPay value.
     */
    String transferData;

    public BillingConnection() {
    }

    @Override
    public void pay(Activity context, String payData) {
        GooglePayUtils.printLog("init payData=" + payData);
        // The service is bound only when the store package is present; otherwise a status 4
        // broadcast with the original payData and an error text is sent, a toast is shown and
        // nothing is bound.
        boolean isExist = isPackageInstalled("com.android.vending", context);
        if (isExist) {
            GooglePayUtils.printLog("com.android.vending exist");

            // Callers must pass an IydBaseActivity; any other Activity throws ClassCastException
            // here.
            IydBaseActivity iydActivity = (IydBaseActivity) context;
            connection = new BillingServiceConnection(this, payData, context, iydActivity);
            // The explicit package is needed because newer Android versions reject implicit
            // service intents in bindService.
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Binding is asynchronous, so billingService stays null until
            // BillingServiceConnection.onServiceConnected runs.
            iydActivity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            GooglePayUtils.printLog("init end");
        } else {
            Intent intent = new Intent("cn.velvinor.paymgr.action");
            intent.setPackage(context.getPackageName());
            intent.putExtra("status", 4);
            intent.putExtra("pay_data", payData);
            intent.putExtra("error", "创建service失败");
            context.sendBroadcast(intent);
            ToastUtil.showShortToast(context.getApplication(), context.getString(AppResources.StringRes.str_google_install_google));
            GooglePayUtils.printLog("com.android.vending not exist");
        }
    }

    @Override
    public void onPayEvent(Activity context, String payData) {

    }

    @Override
    public void startPay(Activity context, String data, String transferData, Bundle bundle) {
        GooglePayUtils.printLog("onServiceConnected pay 11111");
        // Stored before the thread starts so later result broadcasts carry this call's
        // transferData; the bundle argument is not used.
        this.transferData = transferData;
        new Thread(new PurchaseTask(this, data, context)).start();
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        GooglePayUtils.printLog("handlerActivityResult requestCode=" + requestCode);

        // Only requestCode 1001 is handled and any other result is ignored without a broadcast; a
        // non-null data Intent is expected.
        if (requestCode == 1001) {
            // A missing RESPONSE_CODE extra reads as 0, which the check below treats as success.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            GooglePayUtils.printLog("purchaseData = " + purchaseData);
            GooglePayUtils.printLog("dataSignature = " + dataSignature);

            GooglePayUtils.printLog("handlerActivityResult responseCode=" + responseCode);

            Bundle bd = data.getExtras();
            logBundle("handlerActivityResult", bd);


            // Treated as failure unless the activity returned RESULT_OK (-1) and the billing
            // response code is 0; for example, a user cancel returns resultCode 0 and produces a
            // status 4 broadcast.
            if (resultCode != -1 || responseCode != 0) {

                Intent intent_onFail = new Intent("cn.velvinor.paymgr.action");
                intent_onFail.setPackage(context.getPackageName());
                intent_onFail.putExtra("status", 4);
                intent_onFail.putExtra("transferData", transferData);
                context.sendBroadcast(intent_onFail);
                GooglePayUtils.printLog("handlerActivityResult onFail ");
            } else {
                GooglePayUtils.printLog("handlerActivityResult 1111111");
                try {
                    // If purchaseData is not valid JSON, the JSONException is caught at the bottom
                    // and nothing is broadcast, saved or consumed.
                    JSONObject json = new JSONObject(purchaseData);
                    String productId = json.optString("productId");
                    String packageName = json.optString("packageName");
                    String purchaseTime = json.optString("purchaseTime");
                    String purchaseState = json.optString("purchaseState");//是否支付成功
                    String developerPayload = json.optString("developerPayload");
                    // The purchase is written to local storage before verification so
                    // GooglePayVerifyReceiver can resend it later; VerifyResultCallback removes it
                    // by payload only when verification succeeds.
                    GooglePayUtils.savePurchaseToFile(purchaseData, dataSignature, developerPayload);

                    // 消费掉
                    String purchaseToken = json.optString("purchaseToken");
                    // Builds a one-element array of {inapp_purchase_data, inapp_data_signature},
                    // the same shape GooglePayVerifyReceiver sends for stored purchases.
                    JSONArray googlePayArray = new JSONArray();

                    try {
                        JSONObject j = new JSONObject();
                        JSONObject a = new JSONObject(purchaseData);
                        j.put("inapp_purchase_data", a);
                        j.put("inapp_data_signature", dataSignature);
                        GooglePayUtils.printLog("handlerActivityResult111111 json=" + j.toString());
                        GooglePayUtils.printLog("handlerActivityResult111111 json=" + j);
                        googlePayArray.put(j);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The array is empty only when building its element failed; the status 3
                    // broadcast does not stop the consume and verify steps below.
                    if (googlePayArray.length() == 0) {
                        Intent intent_onFailure = new Intent("cn.velvinor.paymgr.action");
                        intent_onFailure.setPackage(context.getPackageName());
                        intent_onFailure.putExtra("status", 3);
                        intent_onFailure.putExtra("transferData", transferData);
                        context.sendBroadcast(intent_onFailure);
                        GooglePayUtils.printLog("verify data is zero");
                    }
                    // Consumption runs on its own thread alongside verification and uses the token
                    // from the purchase JSON.
                    new Thread(new ConsumeRunnable(this, packageName, purchaseToken)).start();
                    // The reply goes to VerifyResultCallback, which broadcasts status 2 or 3 and
                    // uses developerPayload to remove the stored record.
                    GooglePayUtils.verifyPurchase(googlePayArray.toString(), new VerifyResultCallback(this, context, productId, developerPayload), ((IydBaseActivity)context).getApp());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onDestroy(IydBaseActivity context) {
        GooglePayUtils.printLog("onDestroy ");
        // Unbinds only when a service is connected and pay has created a connection;
        // billingService itself is not reset here.
        if (billingService != null && context != null && connection != null) {
            GooglePayUtils.printLog("onDestroy 1111");
            context.unbindService(connection);
        }
    }

    @Override
    public Map<String, String> getPayParams() {
        return null;
    }

    /**
     * Returns false for an empty productId or when consuming the matching purchase reports a
     * non-zero code. Returns true when the match is consumed or when no owned purchase matches.
     */
    public boolean consumeProduct(Activity context, String productId) {
        GooglePayUtils.printLog("consumProductId 1111");

        if (TextUtils.isEmpty(productId)) {
            GooglePayUtils.printLog("consumProductId 2222");
            return false;
        }


        List<PurchaseInfo> purchaseList = new ArrayList<PurchaseInfo>();
        try {

            String continuationToken = null;
            GooglePayUtils.printLog("consumProductId 33333");
            // Pages through owned in-app purchases with API version 3, passing each page's
            // INAPP_CONTINUATION_TOKEN to the next call. The loop stops when the token is empty,
            // when the response code is not 0, or when any of the three lists is missing.
            do {
                Bundle ownedItems = billingService.getPurchases(3, context.getPackageName(), "inapp", continuationToken);


                if (getResponseCode(ownedItems) == 0 && ownedItems.containsKey(
                        "INAPP_PURCHASE_ITEM_LIST") &&
                        ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") &&
                        ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {

                    ArrayList<String> purchaseItemList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                    // The three lists are read in parallel by index, and only entries whose
                    // signature verifies against pubKey are kept.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = purchaseItemList.get(i);

                        String pubKey = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";
                        if (SignatureVerifier.verify(pubKey, purchaseData, signature)) {
                            purchaseList.add(new PurchaseInfo("inapp", purchaseData, signature));
                        }
                    }
                    continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                } else {
                    break;
                }
            }
            while (!TextUtils.isEmpty(continuationToken));
        } catch (Exception e) {
            e.printStackTrace();
        }
        GooglePayUtils.printLog("consumProductId purchaseList=" + purchaseList);
        for (PurchaseInfo purchase : purchaseList) {
            String sku = purchase.getProductId();
            String token = purchase.getToken();
            GooglePayUtils.printLog("consumProductId sku=" + sku + " token=" + token);

            if (TextUtils.isEmpty(token)) {
                GooglePayUtils.printLog("consumProductId token=null");
            } else {
                // Only the first owned purchase with a token whose sku equals productId is
                // consumed, and its response code decides the return value.
                if (productId.equals(sku)) {
                    GooglePayUtils.printLog("consumProductId 111111");
                    int responseCode = 0;
                    try {
                        responseCode = billingService.consumePurchase(3, context.getPackageName(), token);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    GooglePayUtils.printLog("consumProductId resultCode=" + responseCode);
                    if (responseCode == 0) {
                        GooglePayUtils.printLog("consumProductId true");
                        return true;
                    } else {
                        GooglePayUtils.printLog("consumProductId false ");
                        return false;
                    }
                }
            }
        }

        // Reached when nothing matched or every match lacked a token, so having no matching
        // purchase counts as success.
        return true;
    }

    /**
     * Reads RESPONSE_CODE as an Integer or a Long; a missing key yields 0, a Long 5L becomes 5,
     * and any other type throws RuntimeException.
     */
    int getResponseCode(Bundle bundle) {
        Object responseCode = bundle.get("RESPONSE_CODE");

        if (responseCode == null)
            return 0;

        if (responseCode instanceof Integer)
            return ((Integer) responseCode).intValue();

        if (responseCode instanceof Long)
            return (int) ((Long) responseCode).longValue();

        throw new RuntimeException("Unexpected type for bundle response code: " + responseCode.getClass().getName());
    }

    /**
     * Logs every key of a non-null bundle; Bundle.getString logs values that are not strings as
     * null.
     */
    void logBundle(String functionName, Bundle bd) {
        Set<String> keyset = bd.keySet();
        for (String item : keyset) {
            GooglePayUtils.printLog(functionName + "  Key=" + item + ", content=" + bd.getString(item));
        }
    }

    /**
     * Returns false for a null or empty uri and on NameNotFoundException; GET_UNINSTALLED_PACKAGES
     * also finds packages that were uninstalled with their data kept.
     */
    private boolean isPackageInstalled(String uri, Context context) {

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;

        if (uri == null || uri.equals("")) {
            return false;
        }

        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(uri,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        return applicationInfo == null ? false : true;
    }

}
