/*
 * Reads the subscriber ID, SIM serial number and SIM state for a slot index by calling
 * int-parameter overloads on the system TelephonyManager through reflection. The constructor runs
 * init once, and init records in available whether all three overloads could be found. The getters
 * do not check that flag, so callers such as SimManager check isAvailable before using them.
 */
package com.belderix.iydtools.sim;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.belderix.iydtools.utils.ReflectionHelper;

import java.lang.reflect.Method;

public class DefaultSimHelper {

    public static String TAG = "海信";

    Context mContext;

    TelephonyManager telephonyManager;

    SmsManager smsManager;

    boolean available = false;

    public DefaultSimHelper(Context context) {
        this.mContext = context;
        init();
    }

    public boolean isAvailable() {
        return available;
    }

    // Available only when TelephonyManager exposes the per-slot (int) variants of these methods
    private void init() {
        telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        smsManager = SmsManager.getDefault();
        Class[] argsClass = {int.class};
        try {
            // getMethod looks up public methods only, inherited ones included, and throws
            // NoSuchMethodException when an overload is absent; the catch below then leaves
            // available false.
            Method subscriberIdMethod = telephonyManager.getClass().getMethod("getSubscriberId", argsClass);
            Method simSerialNumberMethod = telephonyManager.getClass().getMethod("getSimSerialNumber", argsClass);
            Method simStateMethod = telephonyManager.getClass().getMethod("getSimState", argsClass);
            available = subscriberIdMethod != null && simSerialNumberMethod != null && simStateMethod != null;
        } catch (Exception e) {
            available = false;
        }
    }

    public String getSubscriberId(int simId) {
        return (String) ReflectionHelper.invokeMethod(telephonyManager, "getSubscriberId", simId);
    }

    public String getSimSerialNumber(int simId) {
        return (String) ReflectionHelper.invokeMethod(telephonyManager, "getSimSerialNumber", simId);
    }

    /**
     * Returns 0, which equals TelephonyManager.SIM_STATE_UNKNOWN, when the reflective call throws
     * anything or yields null, so a failed query is never mistaken for SIM_STATE_READY.
     */
    public int getSimState(int simId) {
        Integer r = 0;
        try {
            r = (Integer) ReflectionHelper.invokeMethod(telephonyManager, "getSimState", simId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return r != null ? r : 0;
    }

}
