/*
 * Collects device, SIM, network and locale details and sends text messages through SimManager.
 * Every method is static and keeps no state. Each call queries a system service, NetworkInterface,
 * Settings or a new SimManager. Most getters catch failures, print the stack trace and turn a null
 * result into an empty string, so a missing permission or missing hardware usually gives ""
 * instead of an exception. getSimInfo and getSimSerialViaHelper catch nothing. toMacString is the
 * shared formatter used by getMacAddress2.
 */
package com.belderix.iydtools;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belderix.iydtools.sim.SimManager;
import com.belderix.iydtools.utils.IydLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class LocaleUtil {

    /**
     * Below API 23 the address comes from the current Wi-Fi connection info. From API 23 on it is
     * the hardware address of the interface named "wlan0", formatted by toMacString. If any step
     * throws, including a missing interface, the initial empty string is returned.
     */
    public static String getMacAddress2(Context context) {
        String result = "";
        try {
            // 6.0以下通过WifiManager获取
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                result = wifiInfo.getMacAddress();
            } else {
                //在6.0类型获取
                NetworkInterface intf = NetworkInterface.getByName("wlan0");
                IydLog.e("PHONETOOL", toMacString(intf.getHardwareAddress()));
                result = toMacString(intf.getHardwareAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Formats bytes as lowercase, zero-padded hex pairs joined by colons, so {0x0A, (byte) 0xFF}
     * becomes "0a:ff". An empty array gives "", and mac must not be null.
     */
    public static String toMacString(byte[] mac) {
        StringBuffer sb = new StringBuffer();
        int len = mac.length;

        for (int i = 0; i < len; ++i) {
            // Masking with 0xFF stops sign extension, so byte -1 prints as "ff" and not
            // "ffffffff".
            String form = Integer.toHexString((mac[i] & 0xFF));
            if (form.length() == 1) {
                sb.append("0").append(form);
            } else {
                sb.append(form);
            }
            if (i != len - 1) {
                sb.append(":");
            }
        }
        return String.valueOf(sb);
    }

    /**
     * 获取本地IP
     */
    public static String getLocalIpAddress() {
        // Returns the first address, IPv4 or IPv6, that is neither loopback nor link-local, in the
        // order the interfaces and their addresses are enumerated. If none qualifies or
        // enumeration throws, the empty string is returned.
        String result = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && !inetAddress.isLinkLocalAddress()) {
                        result = inetAddress.getHostAddress();
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A thrown exception, for example a missing phone permission, and a null device id both
        // end here, so callers always get a non-null string.
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        String imsi = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    /**
     * True only when the IMSI starts with one of the four listed prefixes. getImsi returns "" and
     * not null, so an unreadable IMSI simply yields false.
     */
    public static boolean isChinaMobile(Context context) {
        String imsi = getImsi(context);
        if (null != imsi) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")
                    || imsi.startsWith("46060")) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static String getSimSerial(Context context) {
        String simSerial = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simSerial = tm.getSimSerialNumber();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        if (simSerial == null) {
            simSerial = "";
        }
        return simSerial;
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    public static String getSimImsiViaHelper(Context context) {
        // A new SimManager is created on each call. An exception or a null subscriber id both give
        // the empty string.
        SimManager simManager = new SimManager(context);
        String imsi = null;
        try {
            imsi = simManager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    public static String getSimInfo(Context context, int slotId) {
        SimManager simManager = new SimManager(context);
        // There is no try here: an exception from SimManager reaches the caller, and only a null
        // result becomes empty.
        String subId = simManager.getSubscriberIdForSlot(slotId);
        if (subId == null)
            subId = "";
        return subId;
    }


    public static String getSimSerialViaHelper(Context context) {
        SimManager simManager = new SimManager(context);
        // As in getSimInfo, exceptions from SimManager propagate; only null is normalised.
        String simSerial = simManager.getSimSerialNumber();
        if (simSerial == null) {
            simSerial = "";
        }
        return simSerial;
    }

    public static String getSimDetail(Context context, int slotId) {
        SimManager simManager = new SimManager(context);
        String simSerial = null;
        try {
            // Throwable is caught, so any failure for the given slot returns the empty string.
            simSerial = simManager.getSimSerialNumberForSlot(slotId);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        if (simSerial == null) {
            simSerial = "";
        }
        return simSerial;
    }

    public static boolean sendSms(Context context, String phoneNum,
                                  String smscAddress, String message,
                                  PendingIntent sentIntent, PendingIntent deliveryIntent) {
        boolean result = false;
        try {
            SimManager simManager = new SimManager(context);
            simManager.sendTextMessage(phoneNum, smscAddress, message, sentIntent,
                    deliveryIntent);
            // Reached only when sendTextMessage returned without throwing, so true only means the
            // call did not throw.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getNetworkType(Context context) {
        String netType = "";
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // No active network, or one that is not available, leaves the result empty.
            if (ni == null || !ni.isAvailable()) {
            } else {
                // Wi-Fi is reported as "wlan". Any other type returns the network's extra info
                // string as is, and that value may be null.
                netType = ni.getType() == ConnectivityManager.TYPE_WIFI ? "wlan" : ni
                        .getExtraInfo();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return netType;
    }

    /**
     * 获取当前手机语言 和 国别
     */
    public static String getLocale() {
        Locale locale = Locale.getDefault();
        // Joins language and country with a hyphen, e.g. "zh-CN". A locale with no country gives a
        // trailing hyphen, e.g. "en-".
        return locale.getLanguage() +"-"+locale.getCountry();
    }

}
