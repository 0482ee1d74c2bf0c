/*
 * Assembles the device and event description that is sent as the yunosdata payload. buildParams
 * collects app version, IMEI, hardware, OS, network, stored session values, timestamps and the
 * event's fields into a flat string map. toJsonString serialises that map into a JSON object
 * string. Session values come from Prefs and fall back to an empty string when unset.
 */
package com.belderix.iydtools.aliyunos;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.ChannelInfo;
import com.yunos.sdk.account.SsoClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatsPayloadBuilder {


    public static Map<String, String> buildParams(Context context, StatsEvent event) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("app_name", "\u7231\u9605\u8bfb");
        params.put("app_ver", ChannelInfo.getVersionNameOrDefault(context));
        params.put("uid", LocaleUtil.getIMEI(context));
        params.put("aliyun_uuid", DeviceInfo.getAliyunUuid());
        // 手机厂商和型号
        params.put("brand", ByteConverter.urlEncode(Build.MANUFACTURER));
        params.put("device", ByteConverter.urlEncode(Build.MODEL));

        // Reports os as yunos when the SSO SDK says the device supports it, and as android
        // otherwise.
        if (SsoClient.isSsoSupport(context)) {
            params.put("os", "yunos");
        } else {
            params.put("os", "android");
        }

        params.put("os_version", Build.VERSION.SDK_INT + "");
        params.put("network", DeviceInfo.getNetworkType(context));
        params.put("network_subtype", DeviceInfo.getNetworkSubtype(context));

        params.put("session_id", Prefs.getString(SPKey.ALYUN_SESSION_ID,""));
        Log.i("isActive", "session_id:= " + Prefs.getString(SPKey.ALYUN_SESSION_ID,""));
        params.put("session_enter", Prefs.getString(SPKey.ALYUN_SESSION_ENTER,""));

        // Epoch seconds come from integer division, so 12345678 ms becomes "12345". reach_time and
        // time each read the clock, so they can differ by one second.
        params.put("reach_time", "" + System.currentTimeMillis() / 1000);

        params.put("event_name", event.getEventName());
        params.put("event_type", event.getEventType());
        params.put("arg1", event.getArg1());
        params.put("event_args", event.getEventArgs());
        params.put("resultInfo", event.getResultInfo());

        params.put("time", "" + System.currentTimeMillis() / 1000);
        params.put("root", DeviceInfo.getRootState());

        return params;
    }

    public static String toJsonString(Context context, StatsEvent event) {


        Map<String, String> params = buildParams(context, event);
        JSONObject json = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so event fields
            // left null are absent from the resulting JSON.
            for (String key : params.keySet()) {
                json.put(key, params.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

}
