/*
 * Gets a helper object by calling the static getDefault(Context) of the class
 * android.provider.MultiSIMUtils, found by name, and forwards per-slot queries and SMS sends to it
 * through reflection. init runs once from the constructor, and available only records whether that
 * object was obtained. Each forwarding method also checks helperObject itself, so on an
 * unavailable instance the calls return null or 0, or do nothing.
 */
package com.belderix.iydtools.sim;

import android.app.PendingIntent;
import android.content.Context;

import com.belderix.iydtools.utils.ReflectionHelper;

import java.lang.reflect.Method;

public class MultiSimUtilsHelper {

    public static String TAG = "联想";

    Context mContext;

    boolean available = false;

    Object helperObject = null;

    public MultiSimUtilsHelper(Context context) {
        this.mContext = context;
        init();
    }

    // Invokes a method with the sendTextMessage(String, String, String, PendingIntent, PendingIntent, int) signature
    public static Object invokeMethod(Object obj, String methodName,
                                      Object... args) {
        Class cls = obj.getClass();
        Object ret = null;
        Class[] argsClass = {String.class, String.class, String.class,
                PendingIntent.class, PendingIntent.class, int.class};
        try {
            // The lookup always uses the fixed six-type signature, whatever is passed in args, and
            // invoke unboxes the trailing Integer for the int parameter. Any failure, a missing
            // method included, is printed and turns into a null return.
            Method method = cls.getMethod(methodName, argsClass);
            ret = method.invoke(obj, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean isAvailable() {
        return available;
    }

    private void init() {
        helperObject = ReflectionHelper.invokeStaticMethod("android.provider.MultiSIMUtils", "getDefault", mContext);
        available = helperObject != null;
    }

    public String getSubscriberId(int simId) {
        return helperObject != null ? (String) ReflectionHelper.invokeMethod(helperObject, "getSubscriberId", simId) : null;
    }

    public String getSimSerialNumber(int simId) {
        return helperObject != null ? (String) ReflectionHelper.invokeMethod(helperObject, "getSimSerialNumber", simId) : null;
    }

    /**
     * Yields 0 (SIM_STATE_UNKNOWN) in three cases: there is no helper object, the call throws, or
     * the call returns null.
     */
    public int getSimState(int simId) {
        try {
            if (helperObject != null) {
                Integer r = (Integer) ReflectionHelper.invokeMethod(helperObject, "getSimState", simId);
                return r != null ? r : 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * When helperObject is null, nothing is sent. Failures inside the send are caught in
     * invokeMethod, so the caller gets no signal either way.
     */
    public void sendTextMessage(String destAddr, String scAddr, String text,
                                PendingIntent sentIntent, PendingIntent deliveryIntent, int simId) {
        if (helperObject != null) {
            invokeMethod(helperObject, "sendTextMessage",
                destAddr, scAddr, text, sentIntent, deliveryIntent, simId);
        }
    }
}
