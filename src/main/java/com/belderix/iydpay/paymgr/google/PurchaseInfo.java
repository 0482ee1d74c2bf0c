/*
 * Parses a purchase's JSON data into fields and keeps the raw data and its signature alongside;
 * getters expose the product id and token.
 */
package com.belderix.iydpay.paymgr.google;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {
	String purchaseType;
    String orderId;
    String mPackageName;

    String productId;
    long purchaseTime;
    int purchaseState;
    String developerPayload;
    String mToken;
    boolean autoRenewing;

    String purchaseData;
    String signature;
    
    public PurchaseInfo(String purchaseType, String purchaseData, String signature) throws JSONException{
        this.purchaseType = purchaseType;
        this.purchaseData = purchaseData;
    	// Throws JSONException when the data is not a JSON object; absent keys fall back to empty
    	// strings, 0 or false rather than failing.
    	JSONObject jo = new JSONObject(this.purchaseData);
        orderId = jo.optString("orderId");
        mPackageName = jo.optString("packageName");
        productId = jo.optString("productId");
        purchaseTime = jo.optLong("purchaseTime");
        purchaseState = jo.optInt("purchaseState");
        developerPayload = jo.optString("developerPayload");
        // Takes token, falling back to purchaseToken and then to an empty string, so
        // {"purchaseToken":"abc"} gives abc.
        mToken = jo.optString("token", jo.optString("purchaseToken"));
        autoRenewing = jo.optBoolean("autoRenewing");
        this.signature = signature;
    }
    
    public String getProductId(){
    	return productId;
    }
    
    public String getToken(){
    	return mToken;
    }
    
    @Override
    public String toString() {
    	return "PurchaseInfo(type:" + purchaseType + "):" + purchaseData;
    }
}
