/*
 * Builds a signed JSON ad request and wraps it in a single "Data" form field. Reports click and
 * show tracking URLs taken from a response stored in the "ad_data" preferences, and checks whether
 * that stored response is less than 24 hours old. The app id, secret and layout id each switch to
 * a second value when the log tag prefix is "AiXiaoShuo".
 */
package com.belderix.iydtools.adutils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShenmiAdHelper {
    /**
     * These values are computed once, when the class loads, so a tag prefix that changes later
     * does not affect them. The public getters, by contrast, read the prefix on every call.
     */
    private static final String appId = getAppId();
    private static final String appSecret = getAppSecret();
    private static final String layoutId = getLayoutId();

    /**
     * Picks the second value only on an exact, case-sensitive match of the tag prefix.
     * TextUtils.equals also accepts null, so a null prefix keeps the default value.
     */
    public static String getAppId() {
        String id = "YOUR_SHENMI_APP_ID";
        if (TextUtils.equals("AiXiaoShuo", IydLog.getTagPrefix()))
            id = "YOUR_SHENMI_APP_ID_AIXIAOSHUO";
        return id;
    }

    public static String getAppSecret() {
        String secret = "YOUR_SHENMI_APP_SECRET";
        if (TextUtils.equals("AiXiaoShuo", IydLog.getTagPrefix()))
            secret = "YOUR_SHENMI_APP_SECRET_AIXIAOSHUO";
        return secret;
    }

    public static String getLayoutId() {
        String lay = "YOUR_SHENMI_LAYOUT_ID";
        if (TextUtils.equals("AiXiaoShuo", IydLog.getTagPrefix()))
            lay = "YOUR_SHENMI_LAYOUT_ID_AIXIAOSHUO";
        return lay;
    }

    public static Map<String, String> buildShenmiParams(Context ctx, String width, String height) {
        final String imei = LocaleUtil.getIMEI(ctx);
        final String mac = LocaleUtil.getMacAddress2(ctx);
        final String androidId = LocaleUtil.getAndroidId(ctx);
        final String pkg = AdUtils.getPackageName(ctx);
        final String appName = AdUtils.getAppName(ctx);
        // One timestamp feeds both the "time" field and the token, so the two always match.
        final long time = System.currentTimeMillis();
        final String imsi = LocaleUtil.getImsi(ctx);
        final String network = AdUtils.getNetworkType(ctx);
        final String screenWidth = String.valueOf(DensityUtil.getScreenWidth(ctx));
        final String screenHeight = String.valueOf(DensityUtil.getScreenHeight(ctx));

        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.7.4");//SDK版本号
            json.put("appid", appId);//应用标识
            json.put("lid", layoutId);//广告位标识符
            json.put("os", "1");//操作系统类型：1代表Android
            json.put("osversion", Build.VERSION.RELEASE);//操作系统版本号
            json.put("appversion", ChannelInfo.getVersionName());//应用版本号
            json.put("androidid", androidId);//Androidid
            json.put("imei", imei);//IMEI
            json.put("mac", mac);//MAC地址
            json.put("appname", appName);//应用名称
            json.put("apppackagename", pkg);//应用包名
            json.put("imsi", imsi);//IMSI
            json.put("network", network);//联网方式
            json.put("time", String.valueOf(time));//时间戳，13位
            json.put("screenwidth", screenWidth);//屏幕宽度
            json.put("screenheight", screenHeight);//屏幕高度
            json.put("width", width);//广告视窗宽度
            json.put("height", height);//广告视窗高度
            json.put("manufacturer", Build.MANUFACTURER);//设备的厂商名称
            json.put("model", Build.MODEL);//设备型号
            json.put("token", createToken(appId, appSecret, layoutId, String.valueOf(time)));//请求校验Token

        } catch (JSONException e) {
            // Reached when a put fails. The fields put before the failure stay, the rest are left
            // out, and the map below is still returned.
            e.printStackTrace();
        }
        String shenmiStr = json.toString();
        Log.i("SHENMI", "Parameter:" + shenmiStr);
        Map<String, String> map = new HashMap<String, String>();
        // The whole JSON object travels as one string value under "Data" rather than as separate
        // form fields.
        map.put("Data", shenmiStr);
        return map;
    }

    public static void reportShenmiEvents(IydBaseApplication application, String eventType) {
        // The response is read from the "shenmi_response" key. An empty or absent value returns
        // without reporting anything.
        String response = AdUtils.getString(application, "shenmi_response", "");
        if (response.equals("") || response.length() <= 0) return;
        try {
            JSONObject json = new JSONObject(response).optJSONArray("ads").optJSONObject(0);
            if (eventType.equals("click")) {
                // Click URLs are plain strings, while the show branch below reads objects and
                // takes each object's "reporturl" field.
                JSONArray clickUrls = json.optJSONArray("clickreport");
                for (int i = 0; i < clickUrls.length(); i++) {
                    String url = clickUrls.optString(i);
                    if (!url.equals("") && url.length() > 0) {
                        AdUtils.reportEvent(application, url, "click");
                        IydLog.i("SHENMI", "SHENMI点击ecUrl:" + i + ":" + url);
                    }
                }
            } else if (eventType.equals("show")) {
                JSONArray displayReports = json.optJSONArray("displayreport");
                for (int i = 0; i < displayReports.length(); i++) {
                    JSONObject report = displayReports.optJSONObject(i);
                    // optString gives an empty string when "reporturl" is missing, and the check
                    // below skips that entry.
                    String url = report.optString("reporturl");
                    if (!url.equals("") && url.length() > 0) {
                        AdUtils.reportEvent(application, url, "show");
                        IydLog.i("SHENMI", "SHENMI展示oUrl:" + i + ":" + url);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the saved response time is less than 24 whole hours old. With no saved
     * time, the saved value defaults to now, which gives a difference of 0 and returns true.
     */
    public static boolean isCacheValid(Context ctx) {
        //判断当前时间
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //当前时间戳
        long now = System.currentTimeMillis();
        //存储时间戳
        long savedTime = AdUtils.getLong(ctx, "shenmi_response_time", now);
        Log.i("SHENMI", "返回广告时间：" + savedTime);
        Date nowDate = null;
        Date saveDate = null;
        try {
            // Formatting and then parsing back drops the milliseconds, so both times are compared
            // at whole-second precision.
            nowDate = sFormat.parse(sFormat.format(now));
            saveDate = sFormat.parse(sFormat.format(savedTime));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Integer division floors the difference to whole hours. For example, 86,399,000 ms gives
        // 23 and the cache stays valid, while 86,400,000 ms gives 24 and it does not.
        long diff = (nowDate.getTime() - saveDate.getTime()) / 1000 / 3600;
        Log.i("SHENMI", "时间差：" + diff + "小时");
        return diff < 24;
    }

    /**
     * 使用Md5加密appId+appSecret+layoutId+time
     */
    private static String createToken(String appId, String appSecret, String layoutId, String time) {
        return Md5Utils.md5String(appId + appSecret + layoutId + time);
    }
}
