// Stand-in for Google Play's in-app billing AIDL interface IInAppBillingService (not served by any registry):
// no Play store is here, so billing is never supported and nothing is ever bought.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub {

        /** Response code 3: billing unavailable. */
        private static final int BILLING_UNAVAILABLE = 3;

        /**
         * Ignores the binder, even a null one, and never returns null; generated AIDL asInterface
         * gives null for a null binder and otherwise a proxy to the service.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return new Unavailable();
        }

        private static class Unavailable implements IInAppBillingService {

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return BILLING_UNAVAILABLE;
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                return unavailable();
            }

            /**
             * Null: no buy intent, so no purchase screen opens.
             */
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                return null;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                return unavailable();
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                return BILLING_UNAVAILABLE;
            }

            /**
             * Only RESPONSE_CODE is set; no other keys are present.
             */
            private static Bundle unavailable() {
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
                return bundle;
            }
        }
    }
}
