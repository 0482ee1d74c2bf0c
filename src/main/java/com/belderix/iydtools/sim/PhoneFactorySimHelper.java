/*
 * Treats the device as two slots and routes each per-slot call by simId: 0 goes to slot 0 and any
 * other value goes to slot 1. Slot service names come from PhoneFactory.getServiceName("phone",
 * n), and each slot's SmsManager comes from a getDefault(int) overload; both are reached through
 * reflection during construction. available is true only when all four objects were obtained. The
 * getters check only the two TelephonyManagers, and sendTextMessage checks only the two
 * SmsManagers, so parts of an instance can still work while isAvailable is false.
 */
package com.belderix.iydtools.sim;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.belderix.iydtools.utils.ReflectionHelper;

public class PhoneFactorySimHelper {

    public static String TAG = "展讯";

    Context mContext;

    TelephonyManager slot0Manager;

    TelephonyManager slot1Manager;

    SmsManager smsManager0;

    SmsManager smsManager1;

    boolean available = false;

    public PhoneFactorySimHelper(Context context) {
        this.mContext = context;
        init();
    }

    // Looks up a separate telephony service and SmsManager for each of the two slots
    private void init() {
        try {
            String serviceName0 = (String) ReflectionHelper.invokeStaticMethod("com.android.internal.telephony.PhoneFactory", "getServiceName", "phone", 0);
            String serviceName1 = (String) ReflectionHelper.invokeStaticMethod("com.android.internal.telephony.PhoneFactory", "getServiceName", "phone", 1);
            // If a name is not a registered system service, getSystemService returns null, which
            // leaves available false below.
            slot0Manager = (TelephonyManager) mContext.getSystemService(serviceName0);
            slot1Manager = (TelephonyManager) mContext.getSystemService(serviceName1);
            smsManager0 = (SmsManager) ReflectionHelper.invokeStaticMethod("android.telephony.SmsManager", "getDefault", 0);
            smsManager1 = (SmsManager) ReflectionHelper.invokeStaticMethod("android.telephony.SmsManager", "getDefault", 1);
            available = slot0Manager != null && slot1Manager != null && smsManager0 != null && smsManager1 != null;
        } catch (Exception e) {
            available = false;
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public String getSubscriberId(int simId) {
        if (slot0Manager != null && slot1Manager != null) {
            // simId 1, and equally -1 or 2, reads slot 1; only 0 selects slot 0.
            return simId == 0 ? slot0Manager.getSubscriberId() : slot1Manager.getSubscriberId();
        }
        return null;
    }

    public String getSimSerialNumber(int simId) {
        if (slot0Manager != null && slot1Manager != null) {
            return simId == 0 ? slot0Manager.getSimSerialNumber() : slot1Manager.getSimSerialNumber();
        }
        return null;
    }

    public int getSimState(int simId) {
        if (slot0Manager != null && slot1Manager != null) {
            return simId == 0 ? slot0Manager.getSimState() : slot1Manager.getSimState();
        }
        return 0;
    }

    /**
     * Calls a static getDefaultSim(Context, int) on TelephonyManager with 0 as its second
     * argument. Because a null result maps to 0 and not -1, SimManager takes its slot-scan branch
     * for this helper only when the method itself returns a negative number.
     */
    public int getDefaultSim() {
        Integer r = (Integer) ReflectionHelper.invokeStaticMethod("android.telephony.TelephonyManager", "getDefaultSim", mContext, 0);
        return r != null ? r : 0;
    }

    public void sendTextMessage(String destAddr, String scAddr, String text,
                                PendingIntent sentIntent, PendingIntent deliveryIntent, int simId) {
        // Both SmsManagers must exist even though only one is used; if either is missing, the
        // message is dropped without any error.
        if (smsManager0 != null && smsManager1 != null) {
            if (simId == 0) {
                smsManager0.sendTextMessage(destAddr, scAddr, text, sentIntent, deliveryIntent);
            } else {
                smsManager1.sendTextMessage(destAddr, scAddr, text, sentIntent, deliveryIntent);
            }
        }
    }
    
}
