/*
 * Shows a push message as a short toast, but only when this app's activity is at the top of the
 * task stack. show() picks the text field from the JSON payload by message type, then checks the
 * top task through the ActivityManager that it stores in the field. A payload that fails to parse,
 * or has an empty text, produces no toast.
 */
package cn.velvinor.push;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.push.PushItemData;

import java.util.List;

import org.json.JSONObject;

public class ForegroundNotifier {
    ActivityManager activityManager;

    public void show(IydBaseApplication app, PushItemData data) {
        // Assigned on every call before isAppOnTop reads it, so isAppOnTop must not run before
        // show has set it.
        this.activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        String message = null;
        try {
            JSONObject json = new JSONObject(data.msgContent);
            // A "news" message takes its text from "description" and a "text" message from
            // "content"; any other type leaves message null, so no toast is shown.
            if ("news".equals(data.msgType)) {
                message = json.optString("description");
            } else if ("text".equals(data.msgType)) {
                message = json.optString("content");
            }
            if (!TextUtils.isEmpty(message) && isAppOnTop(app.getPackageName())) {
                ToastUtil.showShortToast(app, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAppOnTop(String packageName) {
        // Asking for one task returns at most the front task, whose top activity decides whether
        // this package is visible.
        List<ActivityManager.RunningTaskInfo> list = this.activityManager.getRunningTasks(1);
        if (list.size() <= 0 || !packageName.equals(list.get(0).topActivity.getPackageName())) {
            return false;
        }
        return true;
    }
}
