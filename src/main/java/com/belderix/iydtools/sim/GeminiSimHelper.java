/*
 * Reads the per-slot subscriber ID, SIM serial number and SIM state, plus the default SMS slot, by
 * reflectively calling methods with a Gemini suffix and getSmsDefaultSim on the system
 * TelephonyManager. Nothing is probed in the constructor: isAvailable repeats its lookup on every
 * call, and each getter looks up its method again each time. The three checked reflection
 * exceptions are printed and replaced by fixed defaults: null for strings, 0 for state and -1 for
 * the default slot.
 */
package com.belderix.iydtools.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GeminiSimHelper {

    public static String TAG = "MTK";

    Context mContext;

    TelephonyManager telephonyManager;

    public GeminiSimHelper(Context context) {
        this.mContext = context;
        telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Only getSubscriberIdGemini is checked, so a true result says nothing about the serial, state
     * or default-slot methods; when one of those is absent, its getter returns its default value.
     */
    public boolean isAvailable() {
        Class[] argsClass = {int.class};
        try {
            Method subscriberIdMethod = telephonyManager.getClass().getMethod("getSubscriberIdGemini", argsClass);
            return subscriberIdMethod != null;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public String getSubscriberId(int simId) {
        String ret = null;
        Class[] argsClass = {int.class};
        try {
            Method method = telephonyManager.getClass().getMethod("getSubscriberIdGemini", argsClass);
            ret = (String) method.invoke(telephonyManager, simId);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getSimSerialNumber(int simId) {
        String ret = null;
        Class[] argsClass = {int.class};
        try {
            Method method = telephonyManager.getClass().getMethod("getSimSerialNumberGemini", argsClass);
            ret = (String) method.invoke(telephonyManager, simId);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int getSimState(int simId) {
        int ret = 0;
        Class[] argsClass = {int.class};
        try {
            Method method = telephonyManager.getClass().getMethod("getSimStateGemini", argsClass);
            // A null returned by the invoked method fails when it is unboxed to int, with a
            // NullPointerException that none of these catch clauses handle.
            ret = (Integer) method.invoke(telephonyManager, simId);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * -1 means no default slot is known; SimManager tests defaultSim >= 0 and, when that fails,
     * checks slots 0 and 1 for SIM_STATE_READY instead.
     */
    public int getDefaultSim() {
        int ret = -1;
        Class[] argsClass = new Class[0];
        try {
            // The empty Class array selects the no-argument overload, which matches invoke being
            // called with no extra arguments.
            Method method = telephonyManager.getClass().getMethod("getSmsDefaultSim", argsClass);
            ret = (Integer) method.invoke(telephonyManager);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
