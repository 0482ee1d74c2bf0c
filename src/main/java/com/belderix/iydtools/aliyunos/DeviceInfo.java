/*
 * Collects device facts as plain strings for a statistics report: a cloud id read through
 * reflection from the system properties, the network kind and mobile subtype taken from
 * NetTypeUtils, and a root flag found by probing fixed su file paths. Every method is static,
 * keeps no state and returns a string, never null, so callers can add the values without checks.
 */
package com.belderix.iydtools.aliyunos;

import android.content.Context;
import android.net.NetworkInfo;

import com.belderix.iydtools.utils.ReflectionHelper;

import java.io.File;

/**
 * Device values sent with the YunOS statistics.
 */
class DeviceInfo {

    /**
     * Checked in this order by getRootState, and the first path that exists ends the search.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su"};

    /**
     * The YunOS cloud uuid from the system properties, "" on other systems.
     */
    static String getAliyunUuid() {
        // SystemProperties is a hidden platform class, so it is reached by reflection, with ""
        // passed as the property's default.
        Object uuid = ReflectionHelper.invokeStaticMethod("android.os.SystemProperties", "get",
                "ro.aliyun.clouduuid", "");
        return uuid != null ? uuid.toString() : "";
    }

    /**
     * "wifi", "2g", "3g", "4g", or "none" without a connection.
     */
    static String getNetworkType(Context context) {
        switch (NetTypeUtils.getNetType(context)) {
            case NetTypeUtils.WIFI:
                return "wifi";
            case NetTypeUtils.MOBILE_2G:
                return "2g";
            case NetTypeUtils.MOBILE_3G:
                return "3g";
            case NetTypeUtils.MOBILE_4G:
                return "4g";
            default:
                return "none";
        }
    }

    /**
     * Name of the mobile network type, such as "LTE", or "" when there is none.
     */
    static String getNetworkSubtype(Context context) {
        NetworkInfo info = NetTypeUtils.getActiveNetworkInfo(context);
        String subtype = info != null ? info.getSubtypeName() : null;
        return subtype != null ? subtype : "";
    }

    /**
     * "1" when an su binary is present, else "0".
     */
    static String getRootState() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }
}
