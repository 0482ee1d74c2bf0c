/*
 * One stored purchase: its JSON, its signature, and the developerPayload used for matching.
 */
package com.belderix.iydpay.paymgr.google;

public class PurchaseRecord {
    String purchaseData;
    String dataSignature;
    String developerPayload;

    public PurchaseRecord() {

    }
}
