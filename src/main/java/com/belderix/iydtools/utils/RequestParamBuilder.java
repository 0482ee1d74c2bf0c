/*
 * Assembles the common parameters sent with network requests: device and build details, channel
 * and user settings, SIM and device identifiers, an install id, and the installed payment apps.
 * The parameters come out either as a String map (buildAllParams, buildTaggedParams,
 * buildStatParams, buildPhoneParams, buildUserParams) or as a query string appended to a caller's
 * URL (buildQueryString, buildPhoneQueryString). Both forms read from the same LocaleUtil,
 * ChannelInfo and Prefs helpers, and use IydLog.getSendEnabled to pick data_source and to decide
 * whether language is sent. The install id is resolved lazily by getInstallId and cached in Prefs
 * under USER_CID, falling back to a setting.xml file, then a userCId file, then a newly generated
 * MD5 hash.
 */
package com.belderix.iydtools.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.yunos.sdk.account.SsoClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;

/**
 * 公共参数构建工具类
 */
public class RequestParamBuilder {

    /**
     * 构建所有公共参数（设备参数 + 应用参数 + SIM参数）
     */
    public static Map<String, String> buildAllParams(IydBaseApplication app) {
        // The three sub-maps use disjoint key sets, so the order of the putAll calls does not
        // change the result; a key added to more than one builder would take the value from the
        // later call.
        Map<String, String> map = new HashMap<>();
        map.putAll(buildDeviceParams(app));
        map.putAll(buildAppParams(app));
        map.putAll(buildSimParams(app));
        return map;
    }

    /**
     * 构建带 tag 的参数
     */
    public static Map<String, String> buildTaggedParams(IydBaseApplication app, int tag) {
        Map<String, String> map = new HashMap<>();
        map.putAll(buildDeviceParams(app));
        map.putAll(buildAppParams(app));
        map.putAll(buildSimParams(app));
        // The tag goes in as decimal text, e.g. 192 becomes "192", after the common parameters
        // have been merged.
        map.put("tag", tag + "");

        // 支付相关 tag 需要额外参数
        if (tag == 192 || tag == 201) {
            map.put("client_pay_sdk_list", getPaySdkList(app));
        }

        return map;
    }

    // ==================== 设备参数 ====================

    /**
     * 设备参数：屏幕、系统版本、机型等
     */
    private static Map<String, String> buildDeviceParams(IydBaseApplication app) {
        Map<String, String> map = new HashMap<>();
        map.put("model_name", Build.PRODUCT);
        map.put("brand", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("os", "android");
        map.put("os_version", Build.VERSION.SDK_INT + "");
        map.put("apn", LocaleUtil.getNetworkType(app));
        map.put("clientVersion", ChannelInfo.getVersionNameOrDefault(app));
        map.put("screenW", app.getScreenWidth() + "");
        map.put("screenH", app.getScreenHeight() + "");
        map.put("picType", "jpg");

        // data_source is "bl" when sending is enabled and "blcmccpdfcomic" otherwise;
        // buildQueryString applies the same rule to its query string.
        if (IydLog.getSendEnabled()) {
            map.put("data_source", "bl");
        } else {
            map.put("data_source", "blcmccpdfcomic");
        }

        return map;
    }

    // ==================== 应用参数 ====================

    /**
     * 应用参数：用户、渠道、商户等
     */
    private static Map<String, String> buildAppParams(IydBaseApplication app) {
        Map<String, String> map = new HashMap<>();
        // Both user and user_id come from the same preference, and the default here is null, so a
        // logged-out state leaves null values in the map rather than empty strings.
        map.put("user", Prefs.getString(SPKey.USER_ID, null));
        map.put("user_id", Prefs.getString(SPKey.USER_ID, null));
        map.put("appid", ChannelInfo.getProductName(app));
        map.put("version", ChannelInfo.getChannelNum(app));
        map.put("channel_type", ChannelInfo.getChannelType(app));
        map.put("channel_id", ChannelInfo.getFullChannelId(app));
        map.put("merchant_id", ApiUrls.getAppKey());
        map.put("appPackage", ChannelInfo.getChannelSource());

        // login_status is only added for a logged-in user; otherwise the key is absent, not set to
        // a negative value.
        if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            map.put("login_status", "authorized");
        }

        if (ChannelUtils.isAnJianSyncEnabled(app)) {
            map.put("modelFun", "click");
        }

        return map;
    }

    // ==================== SIM / 设备ID 参数 ====================

    /**
     * SIM 卡和设备 ID 相关参数
     */
    public static Map<String, String> buildSimParams(IydBaseApplication app) {
        Map<String, String> map = new HashMap<>();
        // imsi and serialnumber come from the ...ViaHelper readers, while sys_imsi and sys_sn come
        // from getImsi and getSimSerial; slots 0 and 1 fill the _1 and _2 keys for two SIM
        // positions.
        map.put("imsi", LocaleUtil.getSimImsiViaHelper(app));
        map.put("imei", LocaleUtil.getIMEI(app));
        map.put("serialnumber", LocaleUtil.getSimSerialViaHelper(app));
        map.put("sys_imsi", LocaleUtil.getImsi(app));
        map.put("sys_sn", LocaleUtil.getSimSerial(app));
        map.put("imsi_1", LocaleUtil.getSimInfo(app, 0));
        map.put("sn_1", LocaleUtil.getSimDetail(app, 0));
        map.put("imsi_2", LocaleUtil.getSimInfo(app, 1));
        map.put("sn_2", LocaleUtil.getSimDetail(app, 1));

        // language is sent only when IydLog.getSendEnabled is false, the same case that yields
        // data_source "blcmccpdfcomic".
        if (!IydLog.getSendEnabled()) {
            map.put("language", LocaleUtil.getLocale());
        }

        String installId = getInstallId(app);
        // getInstallId may resolve or create the id and store it in Prefs, so the first call can
        // touch files; an empty result is sent as "".
        map.put("installId", TextUtils.isEmpty(installId) ? "" : installId);

        return map;
    }

    // ==================== 扩展参数 ====================

    /**
     * 在带 tag 的参数基础上追加 type 与 installId
     */
    public static Map<String, String> buildStatParams(IydBaseApplication app, int tag) {
        Map<String, String> map = buildTaggedParams(app, tag);
        // type is fixed at "0" and installId is written again from getInstallId, replacing the
        // value that buildSimParams put into the tagged map.
        map.put("type", "0");
        map.put("installId", getInstallId(app));
        return map;
    }

    // ==================== 拼接 URL 参数 ====================

    /**
     * 将公共参数拼接为 URL query string
     */
    public static String buildQueryString(Context mContext, String url) {
        // Most values are read from the application context; the ChannelInfo calls and the IMEI
        // lookup use the context as passed in.
        String sysImsi = LocaleUtil.getSimImsiViaHelper(mContext.getApplicationContext());
        String sysSn = LocaleUtil.getSimSerial(mContext.getApplicationContext());
        // Both sysImsi and imsi read getSimImsi, so sys_imsi and imsi below carry the same value here,
        // unlike buildSimParams, where sys_imsi comes from getImsi.
        String imsi = LocaleUtil.getSimImsiViaHelper(mContext.getApplicationContext());
        String serialNumber = LocaleUtil.getSimSerialViaHelper(mContext.getApplicationContext());
        String imsi1 = LocaleUtil.getSimInfo(mContext.getApplicationContext(), 0);
        String sn1 = LocaleUtil.getSimDetail(mContext.getApplicationContext(), 0);
        String imsi2 = LocaleUtil.getSimInfo(mContext.getApplicationContext(), 1);
        String sn2 = LocaleUtil.getSimDetail(mContext.getApplicationContext(), 1);

        StringBuffer stringBuffer;
        String userID = Prefs.getString(SPKey.USER_ID, "");
        String version = ChannelInfo.getChannelNum(mContext);
        String channelType = ChannelInfo.getChannelType(mContext);
        String channelId = ChannelInfo.getFullChannelId(mContext);
        String productName = ChannelInfo.getProductName(mContext);
        String clientVersion = ChannelInfo.getVersionNameOrDefault(mContext);
        String imeiString = LocaleUtil.getIMEI(mContext) == null ? "" : LocaleUtil.getIMEI(mContext);
        // The url is used as a plain prefix and nothing is inserted before "user=", so the caller
        // must supply a URL ending in "?" or "&"; passing "" yields a bare query that starts with
        // "user=".
        if (url == null) {
            url = "";
        }

        stringBuffer = new StringBuffer(url);
        // Text values go through ByteConverter.urlEncode; the numeric os_version and screen sizes,
        // and language near the end, are appended without encoding.
        stringBuffer.append("user=").append(ByteConverter.urlEncode(userID));
        stringBuffer.append("&version=").append(ByteConverter.urlEncode(version));
        stringBuffer.append("&merchant_id=").append(ByteConverter.urlEncode(ApiUrls.getAppKey()));
        stringBuffer.append("&channel_type=").append(ByteConverter.urlEncode(channelType));
        stringBuffer.append("&channel_id=").append(ByteConverter.urlEncode(channelId));
        stringBuffer.append("&appid=").append(ByteConverter.urlEncode(productName));
        stringBuffer.append("&os_version=").append(Build.VERSION.SDK_INT);
        stringBuffer.append("&screenW=").append(ChannelInfo.getScreenWidth(mContext));
        stringBuffer.append("&screenH=").append(ChannelInfo.getScreenHeight(mContext));

        // When SsoClient reports SSO support, os is sent as "yunos" together with hasTaoBao=true;
        // otherwise os is "android" and hasTaoBao is left out.
        if (SsoClient.isSsoSupport(mContext)) {
            stringBuffer.append("&os=yunos");
            stringBuffer.append("&hasTaoBao=").append(true);
            Log.i("zhangsan", "os=yunos");
        } else {
            stringBuffer.append("&os=android");
            Log.i("zhangsan", "os=android");
        }

        stringBuffer.append("&picType=jpg");
        stringBuffer.append("&clientVersion=").append(ByteConverter.urlEncode(clientVersion));
        stringBuffer.append("&header=no");
        stringBuffer.append("&imei=").append(ByteConverter.urlEncode(imeiString));
        stringBuffer.append("&sys_imsi=").append(ByteConverter.urlEncode(sysImsi));
        stringBuffer.append("&sys_sn=").append(ByteConverter.urlEncode(sysSn));
        stringBuffer.append("&imsi=").append(ByteConverter.urlEncode(imsi));
        stringBuffer.append("&serialnumber=").append(ByteConverter.urlEncode(serialNumber));
        stringBuffer.append("&imsi_1=").append(ByteConverter.urlEncode(imsi1));
        stringBuffer.append("&sn_1=").append(ByteConverter.urlEncode(sn1));
        stringBuffer.append("&imsi_2=").append(ByteConverter.urlEncode(imsi2));
        stringBuffer.append("&sn_2=").append(ByteConverter.urlEncode(sn2));
        stringBuffer.append("&model_name=").append(ByteConverter.urlEncode(Build.PRODUCT));
        stringBuffer.append("&brand=").append(ByteConverter.urlEncode(Build.MANUFACTURER));
        stringBuffer.append("&model=").append(ByteConverter.urlEncode(Build.MODEL));
        stringBuffer.append("&appPackage=").append(ByteConverter.urlEncode(ChannelInfo.getChannelSource()));
        stringBuffer.append("&apn=").append(ByteConverter.urlEncode(LocaleUtil.getNetworkType(mContext.getApplicationContext())));

        if (ChannelUtils.isAnJianSyncEnabled(mContext)) {
            stringBuffer.append("&modelFun=").append("click");
        }

        // A non-empty installId is URL-encoded before it is appended; an empty one still produces
        // the key, as "&installId=".
        String installId = getInstallId(mContext);
        if (TextUtils.isEmpty(installId)) {
            installId = "";
        } else {
            installId = ByteConverter.urlEncode(installId);
        }
        stringBuffer.append("&installId=").append(installId);

        if (IydLog.getSendEnabled()) {
            stringBuffer.append("&data_source=").append("bl");
        } else {
            stringBuffer.append("&data_source=").append("blcmccpdfcomic");
        }

        if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            stringBuffer.append("&login_status=").append("authorized");
        }

        if (!IydLog.getSendEnabled()) {
            stringBuffer.append("&language=").append(LocaleUtil.getLocale());
        }

        return stringBuffer.toString();
    }

    /**
     * 向 URL 中追加单个参数
     */
    public static String appendUrlParam(String url, String value, String name) {
        // A null url is treated as empty, and an empty url or name returns the url unchanged.
        if (url == null) {
            url = "";
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
            // The parameter counts as present only when it appears right after "?" or "&", so an
            // existing "?p=2" blocks adding p, while a longer name such as "xp=" does not.
            if (!url.contains("&" + name + "=") && !url.contains("?" + name + "=")) {
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }

                if (url.contains("?")) {
                    url = url + "&" + name + "=" + value;
                } else {
                    url = url + "?" + name + "=" + value;
                }
            }
        }

        return url;
    }

    // ==================== 支付相关 ====================

    private static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty package name counts as not installed without querying the
        // PackageManager.
        if (packageName == null || packageName.equals("")) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data, so such apps count as installed; NameNotFoundException is the only
            // not-installed signal.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取已安装支付 SDK 列表（JSON 格式）
     */
    public static String getPaySdkList(Context context) {
        boolean isAlipayInstalled = isPackageInstalled(context, "com.alipay.android.app");
        boolean isAlipayGphoneInstalled = isPackageInstalled(context, "com.eg.android.AlipayGphone");
        boolean isWeChatInstalled = isPackageInstalled(context, "com.tencent.mm");
        // Package names are added in a fixed order, so the output is "[]" when none of the three
        // apps is found and lists only those that are; "" is returned only if building the array
        // throws.
        JSONArray jsonArray = new JSONArray();
        String paySdkJson = "";
        try {
            if (isAlipayInstalled) {
                jsonArray.put("com.alipay.android.app");
            }
            if (isAlipayGphoneInstalled) {
                jsonArray.put("com.eg.android.AlipayGphone");
            }
            if (isWeChatInstalled) {
                jsonArray.put("com.tencent.mm");
            }

            paySdkJson = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return paySdkJson;
    }

    // ==================== InstallId 管理 ====================

    /**
     * 获取用户 CId（InstallId）
     */
    public static String getInstallId(Context context) {
        // Resolution order is Prefs, then the setting.xml file, then the userCId file or a newly
        // generated id; whatever is found is saved to Prefs, so later calls stop at the first
        // step.
        String userCId = Prefs.getString(SPKey.USER_CID, "");
        if (TextUtils.isEmpty(userCId)) {
            userCId = readInstallIdFromFile();
            if (!TextUtils.isEmpty(userCId)) {
                Prefs.putString(SPKey.USER_CID, userCId);
            } else {
                // loadOrCreateUserCid always returns a non-empty id, either from the userCId file
                // or from generateInstallId, so after this branch USER_CID is set.
                userCId = loadOrCreateUserCid(context);
                Prefs.putString(SPKey.USER_CID, userCId);
            }
        }
        return userCId;
    }

    /**
     * 从存储中的 setting.xml 读取 install_id 节点
     */
    private static String readInstallIdFromFile() {
        // The file sits under the shared workspace directory, so it can hold an id that outlives
        // the app's own preferences.
        String filePath = StoragePaths.getWorkspace() + "/.iydsys/install_id/setting.xml";
        File file = new File(filePath);
        String installId = "";
        if (!file.exists())
            return installId;
        try {
            XmlPullParser parser = Xml.newPullParser();
            FileInputStream in = new FileInputStream(file);
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            // The whole document is scanned, so when several install_id elements exist, the text
            // of the last one is kept.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("install_id")) {
                            installId = parser.nextText();
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            in.close();
        } catch (Exception e) {
            // Any parse or IO failure makes the method behave as if the file held no id, so
            // getInstallId moves on to the next source.
            installId = "";
        }
        return installId;
    }

    /**
     * 由随机 UUID 与设备标识拼接后取 MD5 生成新的 InstallId
     */
    private static String generateInstallId(Context context) {
        String allId = "";
        try {
            // A random UUID plus device identifiers and nanoTime makes each call produce a
            // different id, so the result must be stored to stay stable.
            allId = UUID.randomUUID().toString() +
                    LocaleUtil.getAndroidId(context) +
                    LocaleUtil.getSimImsiViaHelper(context) +
                    LocaleUtil.getIMEI(context) +
                    System.nanoTime();
        } catch (Exception e) {
            // If reading any identifier throws, the hash input falls back to the nanoTime value
            // alone.
            allId = System.nanoTime() + "";
        }
        Log.e("lisi", "getUUID id = " + allId);
        return Md5Utils.md5String(allId);
    }

    /**
     * 优先读取本地 userCId 文件，没有则生成新的并写入该文件
     */
    private static String loadOrCreateUserCid(Context context) {
        String fileStr = null;
        try {
            // The userCId file name is appended directly to getUserDir, so that path must end with
            // a separator; a missing file lands in the IOException branch and leaves fileStr null.
            fileStr = org.zeroturnaround.zip.commons.FileUtils.readFileToString(new File(StoragePaths.getUserDir() + "userCId"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty or unreadable file leads to a new id.
        if (TextUtils.isEmpty(fileStr)) {
            fileStr = generateInstallId(context);
        }
        File userCidFile = new File(StoragePaths.getUserDir() + "userCId");
        // The file is only written when it does not exist, so an id read from it is never
        // rewritten, and a newly generated id is persisted only on the first creation.
        if (!userCidFile.exists()) {
            FileUtil.writeStringToFile(fileStr, userCidFile.getAbsolutePath());
        }
        return fileStr;
    }

    // ==================== 手机联网参数 ====================

    /**
     * 构建手机联网参数的 Map 格式
     *
     * @param needPhoneNumber 是否读取本机号码
     */
    public static Map<String, String> buildPhoneParams(Context context, boolean needPhoneNumber) {
        // A null context returns null rather than an empty map, so callers must check for it.
        if (context == null){
            return null;
        }

        String operator = null;
        String phonenumber;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // If getSystemService or the TelephonyManager call throws, operator stays null and
            // phonenumber is set to null in the catch block; both are then stored as null values
            // in the map.
            operator = (tm.getNetworkOperator() != null) ? tm.getNetworkOperator() : "";

            // The line number is only read when requested, otherwise phonenumber is sent as an
            // empty string.
            if (needPhoneNumber) {
                phonenumber = (tm.getLine1Number() != null) ? tm.getLine1Number() : "";
            } else {
                phonenumber = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            phonenumber = null;
        }

        // user_id defaults to "" here, unlike buildAppParams, which defaults to null;
        // upgrade_version and presets are fixed values.
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
            params.put("operator", operator);
            params.put("phonenumber", phonenumber);
            params.put("upgrade_version", "1.9");
            params.put("presets", "true");
            params.put("client_pay_sdk_list", getPaySdkList(context));
            params.put("channel_id_preset", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * 手机联网参数 query string
     */
    public static String buildPhoneQueryString(Context context) {
        if (context == null) {
            return null;
        }

        String phonenumber = null;
        String operator;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            operator = (tm.getNetworkOperator() != null) ? tm.getNetworkOperator() : "";
            // phonenumber is "" whenever the TelephonyManager lookup succeeds; the line number is
            // never read in this variant.
            phonenumber = "";
        } catch (Exception e) {
            operator = null;
            e.printStackTrace();
        }

        // The base query starts from an empty URL, so the result begins with "user=" and carries
        // no "?" or host, and user_id is added a second time after the base user field.
        StringBuilder sb = new StringBuilder(buildQueryString(context, ""));
        sb.append("&phonenumber=").append(phonenumber);
        sb.append("&upgrade_version=").append("1.9");
        sb.append("&presets=").append("true");
        sb.append("&operator=").append(operator);
        sb.append("&user_id=").append(Prefs.getString(SPKey.USER_ID, ""));
        sb.append("&channel_id_preset=").append("");
        return sb.toString();


    }

    /**
     * 用户相关公共参数（installId、user、user_id、ref、local_timestamp）
     */
    public static Map<String, String> buildUserParams(IydBaseApplication app) {
        Map<String, String> map = new HashMap<>();
        // Only the cached USER_CID preference is read, without calling getInstallId, so installId
        // is "" until some other call has resolved and stored the id.
        String cid = Prefs.getString(SPKey.USER_CID, "");

        map.put("installId", TextUtils.isEmpty(cid) ? "" : ByteConverter.urlEncode(cid));
        map.put("user", Prefs.getString(SPKey.USER_ID, ""));
        map.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        map.put("ref", app.getRef());
        // The timestamp is in whole seconds, truncated, e.g. 1700000000123 ms becomes
        // "1700000000".
        map.put("local_timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        return map;
    }

}
