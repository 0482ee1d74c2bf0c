/*
 * Keeps a local cache of purchases as a JSON array file at .pay/.googlePay under the app root, and
 * sends purchase data to the server callback for verification. Each cache entry holds
 * purchaseData, dataSignature and developerPayload strings. savePurchaseToFile appends entries and
 * loadPurchases reads them back. removePurchasesByPayload filters the loaded list and rewrites the
 * whole file through savePurchases.
 */
package com.belderix.iydpay.paymgr.google;

import android.text.TextUtils;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayUtils {

	/**
	 * Logs under the GooglePay tag, at error level when debug logging is on and at info level
	 * otherwise.
	 */
	public static void printLog(String mess) {

		if (IydLog.getDebug()) {
			IydLog.e("GooglePay", mess);
		} else {
			IydLog.i("GooglePay", mess);
		}
	}

	public static void savePurchaseToFile(String purchargeArrayStr,
                                          String sign, String tradeNo) {

		String string = FileUtil.readFileToString(StoragePaths.getAppRoot()
                + ".pay" + File.separator + ".googlePay");
		JSONArray jsonArray = null;

		// A missing, empty or unparseable file starts a fresh array, so content that is not valid
		// JSON is dropped on the next write.
		if (!TextUtils.isEmpty(string)) {

			try {
				jsonArray = new JSONArray(string);
			} catch (JSONException e) {
				jsonArray = new JSONArray();
			}

		} else {
			jsonArray = new JSONArray();
		}

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("purchaseData", purchargeArrayStr);
			jsonObject.put("dataSignature", sign);
			jsonObject.put("developerPayload", tradeNo);
			// Existing entries are kept and the new one is appended, so the same purchase saved
			// twice appears twice.
			jsonArray.put(jsonObject);

			FileUtil.writeStringToFile(jsonArray.toString(), StoragePaths.getAppRoot()
                    + ".pay" + File.separator + ".googlePay");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 移除消耗的缓存
	public static boolean removePurchasesByPayload(String developerPayload) {

		// An empty payload changes nothing. Otherwise every matching entry is dropped and the file
		// is rewritten even when none matched. True is returned either way.
		if (!TextUtils.isEmpty(developerPayload)) {
			List<PurchaseRecord> purchases = loadPurchases();
			List<PurchaseRecord> useless = new ArrayList<PurchaseRecord>();
			for (PurchaseRecord purchase : purchases) {
				if (developerPayload.equals(purchase.developerPayload)) {
					useless.add(purchase);
				}
			}
			purchases.removeAll(useless);
			savePurchases(purchases);
		}
		return true;
	}

	public static void savePurchases(List<PurchaseRecord> records) {
		// The old file is deleted before writing, so an empty list leaves a file holding just an
		// empty array.
		deletePurchaseFile();

		JSONArray jsonArray = new JSONArray();
		for (PurchaseRecord record : records) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("purchaseData", record.purchaseData);
				jsonObject.put("dataSignature", record.dataSignature);
				jsonObject.put("developerPayload", record.developerPayload);
				jsonArray.put(jsonObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		FileUtil.writeStringToFile(jsonArray.toString(), StoragePaths.getAppRoot()
                + ".pay" + File.separator + ".googlePay");
	}

	public static void deletePurchaseFile() {
		String path = StoragePaths.getAppRoot() + ".pay"
                + File.separator + ".googlePay";
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	public static List<PurchaseRecord> loadPurchases() {
		String string = FileUtil.readFileToString(StoragePaths.getAppRoot()
                + ".pay" + File.separator + ".googlePay");
		List<PurchaseRecord> records = new ArrayList<PurchaseRecord>();
		if (!TextUtils.isEmpty(string)) {
			try {
				JSONArray jsonArray = new JSONArray(string);
				// optString turns missing keys into empty strings. If parsing fails partway, the
				// records read before the failure are still returned.
				for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					PurchaseRecord purchaseRecord = new PurchaseRecord();
					purchaseRecord.developerPayload = jsonObject
							.optString("developerPayload");
					purchaseRecord.purchaseData = jsonObject
							.optString("purchaseData");
					purchaseRecord.dataSignature = jsonObject
							.optString("dataSignature");
					records.add(purchaseRecord);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return records;
	}

	public static void verifyPurchase(String purchargeArrayStr,
			RequestCallback callback, IydBaseApplication mApp) {

        printLog("consumProductId verifyPurchase purchargeArrayStr="
                + purchargeArrayStr);

        Map<String, String> head = new HashMap<String, String>();
        head.put("inapp_google_data", purchargeArrayStr);

        // The purchase data is passed as the inapp_google_data header to the settings manager's
        // get call on the callback URL, and the outcome goes to callback.
        mApp.getSettingsManager().get(ApiUrls.googleCallbackUrl,
                BillingConnection.class, BillingConnection.class.getName(), head, false, callback);

        // The rest only logs. It rebuilds the header as JSON, with the purchase data parsed as a
        // JSON array, and also as a query string, so a value [x] gives
        // <callbackUrl>&inapp_google_data=[x]. A parse failure is caught after the request has
        // already gone out.
        try {
            JSONObject jsonObject = new JSONObject();
            String appendUrl = ApiUrls.googleCallbackUrl;
            for(Map.Entry<String, String> entry : head.entrySet()) {
                if ("inapp_google_data".equals(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    jsonObject.put(entry.getKey(), new JSONArray(entry.getValue()));
                } else {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                appendUrl += "&" + entry.getKey() + "=" + entry.getValue();
            }
            printLog("verifyPurchase json="+jsonObject);
            printLog("verifyPurchase appendUrl="+appendUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
