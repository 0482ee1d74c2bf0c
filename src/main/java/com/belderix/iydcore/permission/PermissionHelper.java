/*
 * Requests runtime permissions for an activity and runs a caller-supplied runnable once they are
 * granted. requestPermissions keeps only permissions still missing; if none are, it runs the
 * granted runnable, and if any look permanently denied or markRequestDone was called, it shows the
 * denied dialog listing their names instead of asking. Otherwise it records each one as requested
 * in a JSON preference and asks the system with request code 124; the activity must forward the
 * answer to onRequestPermissionsResult. That preference is shared with
 * PermissionUtils.hasNoReasonState, which treats a permission as never asked until it is stored
 * there as false.
 */
package com.belderix.iydcore.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 权限帮助类
 * 解决多权限不许允许的问题，其次可针对权限做更细致的的处理
 */
public class PermissionHelper {

    /**
     * Set before requestPermissions, which runs it when nothing is missing or when every
     * permission in a result is granted.
     */
    public void setGrantedRunnable(Runnable r) {
        mRunnable = r;
    }

    /**
     * Read by DialogDismissListener when the denied dialog closes; may stay null.
     */
    public void setDismissRunnable(Runnable r) {
        dismissRunnable = r;
    }

    Runnable dismissRunnable;
    IydBaseActivity activity;
    private Runnable mRunnable;
    /**
     * Must match the literal 124 that onRequestPermissionsResult switches on.
     */
    private final int requestCode = 124;
    /**
     * Set only by markRequestDone and never cleared here; once true, requestPermissions stops
     * asking the system and goes straight to the denied dialog for any missing permission.
     */
    private boolean requestDone = false;

    public void markRequestDone(boolean value) {
        requestDone = true;
    }

    public PermissionHelper(IydBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Pairs a permission string with the display name shown in the denied dialog.
     */
    class PermissionInfo {
        String permission;
        String name;
    }

    /**
     * Call after setGrantedRunnable; the outcome of any system prompt arrives later through
     * onRequestPermissionsResult.
     */
    public void requestPermissions(List<String> list) {

        IydLog.i("permission", "insertDummyContactWrapper ");

        // A null or empty list counts as nothing to ask for and goes straight to the granted
        // runnable.
        if (list == null || list.size() == 0) {
            activity.runOnUiThread(mRunnable);
            return;
        }
        List<PermissionInfo> permissionsList = new ArrayList<>();
        for (String permission : list) {
            PermissionInfo info = new PermissionInfo();
            // Unrecognised permissions are still requested, but shown under the generic unknown
            // label.
            switch (permission) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    info.name = "存储空间";
                    break;
                case Manifest.permission.CAMERA:
                    info.name = "相机";
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    info.name = "地理位置";
                    break;
                case Manifest.permission.READ_SMS:
                    info.name = "读短信";
                    break;
                case Manifest.permission.SEND_SMS:
                    info.name = "发短信";
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    info.name = "电话";
                    break;
                default:
                    info.name = "未知";
            }
            info.permission = permission;
            IydLog.i("permission", "insertDummyContactWrapper data=" + info.permission + " " + info.name);
            // Granted permissions are dropped here, so the rest of the method sees only missing
            // ones; below API 23 nothing is ever missing.
            if (PermissionUtils.isPermissionMissing(permission, activity.getApp())) {
                IydLog.i("permission", "insertDummyContactWrapper 11111");
                permissionsList.add(info);
            }
        }
        if (permissionsList.size() > 0) {

            List<String> permissionNames = new ArrayList<>();
            for (PermissionInfo info : permissionsList) {
                permissionNames.add(info.permission);
            }

            IydLog.i("permission", "insertDummyContactWrapper 22222 permissionsList.get(0).permission=" + permissionsList.get(0).permission);
            IydLog.i("permission", "ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionsList.get(0).permission)=" + ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsList.get(0).permission));
            // Worked case: the first call finds no stored state, so isPermanentlyDenied is false
            // and the system is asked. After a plain denial the system still offers a rationale,
            // so the next call asks again; once it stops offering one, the dialog is shown
            // instead.
            if (isPermanentlyDenied(permissionNames) || requestDone) {
                IydLog.i("permission", "insertDummyContactWrapper 33333");

                // Joins display names with ", " in list order, e.g. storage and camera both
                // missing gives their two names separated by a comma and space.
                final StringBuilder builder = new StringBuilder(permissionsList.get(0).name);

                for (int i = 1; i < permissionsList.size(); i++) {
                    builder.append(", ");
                    builder.append(permissionsList.get(i).name);
                }

                activity.runOnUiThread(createDeniedRunnable(builder.toString()));
            } else {
                IydLog.i("permission", "insertDummyContactWrapper 444444");
                // Saved before the prompt, so the next call treats these as asked even if no
                // result arrives.
                saveNoReasonState(permissionNames);
                ActivityCompat.requestPermissions(activity,
                        permissionNames.toArray(new String[permissionNames.size()]),
                        requestCode
                );
            }
        } else {
            // Everything already granted: run the granted runnable without prompting.
            if (mRunnable != null) {
                IydLog.i("permission", "insertDummyContactWrapper 555555");
                activity.runOnUiThread(mRunnable);
            }
        }
    }

    /**
     * Returns true only for code 124 with non-empty arrays; anything else, including the empty
     * arrays sent when a prompt is interrupted, falls through to default and returns false.
     */
    public boolean onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {


        switch (requestCode) {
            case 124:
                boolean granted = false;
                if (permissions.length != 0 && grantResults.length != 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        IydLog.i("permission", "permissions[" + i + "]=" + permissions[i] + " grantResults[" + i + "]=" + grantResults[i]);

                        // granted ends true only when every result is granted; the loop stops at
                        // the first refusal, e.g. [GRANTED, DENIED] leaves it false.
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            granted = true;
                        } else {
                            granted = false;
                            break;
                        }
                    }
                    if (granted) {
                        if (mRunnable != null) {
                            activity.runOnUiThread(mRunnable);
                        }
                    } else {
                        // The dialog names only the permissions from this result that are still
                        // missing.
                        activity.runOnUiThread(createDeniedRunnable(buildDeniedNames(Arrays.asList(permissions))));
                        IydLog.logVerbose("拒绝权限");
                    }
                    return true;
                }
            default: {
                return false;
            }
        }

    }

    /**
     * Marks each permission false under PERMISSION_FIRST_NO_REASON_STATE, merging into any
     * existing JSON; a parse failure is printed and nothing is stored.
     */
    private void saveNoReasonState(List<String> list) {

        if (list == null || list.size() == 0)
            return;

        String state = Prefs.getString(SPKey.PERMISSION_FIRST_NO_REASON_STATE, "");

        try {
            JSONObject jSONObject;
            if (TextUtils.isEmpty(state)) {
                jSONObject = new JSONObject();
            } else {
                jSONObject = new JSONObject(state);
            }

            // put replaces an earlier value, so a repeated permission is harmless.
            for (String per : list) {
                jSONObject.put(per, false);
            }

            Prefs.putString(SPKey.PERMISSION_FIRST_NO_REASON_STATE, jSONObject.toString());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // true when a permission was already requested once and no rationale would be shown for it any more
    public boolean isPermanentlyDenied(List<String> permissions) {
        if (permissions == null || permissions.size() == 0)
            return false;

        // A permission never asked (no stored false) is skipped, because the system offers no
        // rationale before the first request either; a null or empty list gives false.
        for (String per : permissions) {
            boolean noReason = PermissionUtils.hasNoReasonState(per);
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, per);
            if (!noReason && !showRationale) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when any of the permissions has been asked for before (see saveNoReasonState).
     */
    public boolean hasRequested(List<String> permissions) {
        // Only null is guarded; an empty list skips the loop and also gives false.
        if (permissions == null)
            return false;

        for (String per : permissions) {
            if (!PermissionUtils.hasNoReasonState(per)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The dialog appears only when the returned runnable runs, so callers post it with
     * runOnUiThread.
     */
    public Runnable createDeniedRunnable(String names) {
        return new DeniedDialogRunnable(this, names);
    }

    /**
     * Appends a display name plus a full-width comma for each still-missing permission, then
     * removes the last comma, e.g. CAMERA and READ_SMS give two names joined by one comma; returns
     * "" when none is missing.
     */
    private String buildDeniedNames(List<String> permissions) {
        StringBuilder sb = new StringBuilder();
        for (String per : permissions) {
            if (PermissionUtils.isPermissionMissing(per, activity.getApp())) {
                switch (per) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        sb.append("存储空间，");
                        break;
                    case Manifest.permission.CAMERA:
                        sb.append("相机，");
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        sb.append("地理位置，");
                        break;
                    case Manifest.permission.READ_SMS:
                        sb.append("短信，");
                        break;
                    case Manifest.permission.SEND_SMS:
                        sb.append("发短信，");
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        sb.append("电话，");
                        break;
                    default:
                        sb.append("未知，");
                }
            }
        }
        return (sb.length() > 0 ? sb.deleteCharAt(sb.length() - 1).toString() : "");
    }
}
