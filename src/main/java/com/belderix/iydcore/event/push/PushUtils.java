/*
 * Static helpers for push messages: a rolling notification id kept in Prefs, and conversion
 * between push JSON and PushItemData.
 */
package com.belderix.iydcore.event.push;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.push.PushItemData;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

public class PushUtils {

    /**
     * Increments the stored counter and returns it while it is at most 200; the 201st call stores
     * and returns 0, so the next returns 1. Synchronized on the class so concurrent callers do not
     * read the same count.
     */
    public static synchronized int nextNotificationId() {
        int id = 0, count = Prefs.getInt(SPKey.NOTIFICATION_ID, 0);
        ++count;
        if (count <= 200)
            id = count;
        Prefs.putInt(SPKey.NOTIFICATION_ID, id);
        return id;
    }

    public static PushItemData parseMessage(String content) {
        PushItemData ret;
        try {
            JSONObject msgJson = new JSONObject(content);

            ret = new PushItemData();
            String msgType = msgJson.optString("msg_type");
            ret.msgType = msgType;

            String showType = msgJson.optString("show_type");
            ret.showType = showType;

            // A missing msg_content object makes toString throw, so the parse returns null, as it
            // does for invalid JSON; ext_params is optional, and absent strings become empty.
            String msg_content = msgJson.optJSONObject("msg_content").toString();
            ret.msgContent = msg_content;

            JSONObject ext = msgJson.optJSONObject("ext_params");
            if(ext != null) {
                ret.extParams = ext.toString();
            }

            ret.sound = msgJson.optString("sound");
            ret.msgId = msgJson.optString("msg_id");
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    /**
     * Writes only msg_type, show_type, msg_content, ext_params and sound, and returns null when
     * msgContent or extParams is not a parseable JSON object.
     */
    public static String toJsonString(PushItemData item) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg_type", item.msgType);
            jsonObject.put("show_type", item.showType);

            JSONObject msgObject = new JSONObject(item.msgContent);
            jsonObject.put("msg_content", msgObject);

            JSONObject paramObject = new JSONObject(item.extParams);
            jsonObject.put("ext_params", paramObject);

            jsonObject.put("sound", item.sound);

            return jsonObject.toString();
        } catch (Exception e) {
        }
        return null;
    }

    public static void printLog(String msg) {
        IydLog.e("IydPush", msg);
    }
}
