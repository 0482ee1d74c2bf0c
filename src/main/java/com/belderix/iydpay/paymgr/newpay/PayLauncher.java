/*
 * Opens a payment page for a product. pay reads openType from the product JSON, builds the page
 * URL through PayUtils.buildPaymentUrl, and then either shows the page in the in-app web activity
 * (openType "webview") or hands it to an external browser. On the browser path the activity is
 * told the payment finished with code -2 before the browser starts.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.Intent;
import android.net.Uri;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

import org.json.JSONObject;

/**
 * 支付界面启动器
 *
 */
public class PayLauncher {

    public static void pay(String paymentType, String productJson, String extendedMsg, DirectPayActivity activity) {
        try {

            IydLog.i("IydWapPay", "pay Data = " + productJson);
            JSONObject product = new JSONObject(productJson);
            String openType = product.optString("openType");

            String payUrl = PayUtils.buildPaymentUrl(paymentType, productJson, extendedMsg, activity);

            // Any other openType, including a missing one, goes to the browser.
            if ("webview".equals(openType)) {
                openWebPage(payUrl, activity);
            } else {
                openInBrowser(payUrl, activity);
            }
        } catch (Exception e) {
            // Errors such as malformed product JSON are only printed, and this method gives the
            // activity no callback in that case.
            e.printStackTrace();
        }

    }

    private static void openWebPage(String url, DirectPayActivity activity) {

        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("isFullUrl", true);
        intent.putExtra("showSearch", false);
        intent.setClass(activity, CustomWebviewActivity.class);
        // Request code 0 sends the web page's result back to the activity's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    private static void openInBrowser(String url, DirectPayActivity activity) {
        try {
            List<String> installedPackages = PayUtils.getInstalledPackageNames(activity);
            String[][] candidates = PayUtils.getBrowserCandidates();
            // Candidates are tried in the order getBrowserCandidates lists them, and any whose
            // package is not installed is skipped.
            for (String[] candidate : candidates) {
                String packageName = candidate[0];
                if (installedPackages.contains(packageName)) {
                    IydLog.i("IydWapPay", "browser：" + candidate[0] + " : " + candidate[1]);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    intent.setClassName(candidate[0], candidate[1]);
                    try {
                        // notifyPayFinish(-2) runs before each launch attempt. If a launch throws
                        // and the next candidate is tried, it is called again.
                        activity.notifyPayFinish(-2);
                        activity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        IydLog.i("IydWapPay", "payWap 11111");
                        e.printStackTrace();
                    }
                }
            }

            // None of the listed browsers could be started, so a plain VIEW intent lets the system
            // pick the handler.
            IydLog.i("IydWapPay", "payWap 22222222");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            activity.notifyPayFinish(-2);
            activity.startActivity(intent);
        } catch (Exception e) {
            IydLog.i("IydWapPay", "payWap 33333333");
            e.printStackTrace();
        }
    }
}
