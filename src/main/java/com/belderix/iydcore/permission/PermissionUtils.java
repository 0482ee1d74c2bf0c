/*
 * Two static checks used by PermissionHelper: whether a runtime permission is currently not
 * granted, and whether it has never been recorded as requested in the JSON preference
 * PermissionHelper writes.
 */
package com.belderix.iydcore.permission;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

public class PermissionUtils {

    public static boolean isPermissionMissing(String permission, IydBaseApplication app) {
        boolean result = false;
        // Below API 23 permissions are granted at install, so the method returns false without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            IydLog.i("permission", "isRequestPermission permission=" + permission);

            try {
                int per = ContextCompat.checkSelfPermission(app, permission);

                IydLog.i("permission", "isRequestPermission 111111 result=" + per);

                // The first checkSelfPermission result is only logged; this second call decides.
                // An exception from either is printed and the permission is reported as not
                // missing.
                if (ContextCompat.checkSelfPermission(app, permission) != PackageManager.PERMISSION_GRANTED) {
                    result = true;
                    IydLog.i("permission", "isRequestPermission " + permission + " " + result);
                    return result;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            IydLog.i("permission", "isRequestPermission " + permission + " " + result);
        }

        return result;
    }

    // true until the permission has been requested once (see PermissionHelper's saved state)
    public static boolean hasNoReasonState(String permission) {
        boolean noReason = true;

        String state = Prefs.getString(SPKey.PERMISSION_FIRST_NO_REASON_STATE, "");

        // An empty permission returns false before the stored state is parsed.
        if (TextUtils.isEmpty(permission)) {
            return false;
        }

        // No stored state, a missing key and unparseable JSON all leave true; only a stored false
        // makes the result false.
        if (!TextUtils.isEmpty(state)) {
            try {
                JSONObject jSONObject = new JSONObject(state);

                noReason = jSONObject.optBoolean(permission, true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return noReason;
    }
}
