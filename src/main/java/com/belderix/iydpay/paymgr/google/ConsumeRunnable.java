/*
 * Consumes one purchase token through the owner's bound billing service on a worker thread,
 * printing and swallowing any failure, including a null service.
 */
package com.belderix.iydpay.paymgr.google;

class ConsumeRunnable implements Runnable {

    final BillingConnection owner;
    final String packageName;
    final String purchaseToken;

    ConsumeRunnable(BillingConnection owner, String packageName, String purchaseToken){
        this.owner = owner;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        try {
            owner.billingService.consumePurchase(3, packageName, purchaseToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
