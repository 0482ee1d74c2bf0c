/*
 * On a request event, gathers device and network details into JSON, gzips and Base64-encodes it,
 * signs the parameters with SHA-1, then downloads an image from a signed URL to a fixed file under
 * the app root. It replies on the event bus with a GetTuiADataEvent. That event holds a second
 * signed page URL and the saved file path, or two nulls when the download yields no path or a step
 * throws. A shared static CookieManager is installed as the process-wide cookie handler, so
 * cookies persist across HttpURLConnection requests.
 */
package com.belderix.ad.pellevex;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.belderix.iydcore.ad.GetTuiADataEvent;
import com.belderix.iydcore.permission.PermissionUtils;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.GzipUtil;
import com.belderix.iydtools.utils.Sha1Util;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class GetTuiADataAction extends BaseAction {

    public GetTuiADataAction(Context context) {
        super(context);
    }

    /**
     * Static so every instance shares one cookie store; it is created lazily on the first request
     * and reinstalled as the default handler on each request.
     */
    public static CookieManager manager;

    public void onEventBackgroundThread(GetTuiADataEvent event) {
        if (event.isRequest()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                if (manager == null)
                    manager = new CookieManager();
                // 设置cookie接受策略
                manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                // Setting the default handler makes HttpURLConnection, used by
                // getInputStreamByGet, store and send cookies through this manager.
                CookieHandler.setDefault(manager);
            }
            // This timestamp is replaced before signing, so the value used in both URLs is the
            // later one read just before the nonce.
            long currentTime = System.currentTimeMillis();
            String appKey = "YOUR_APP_KEY";// 分配的appKey
            String secretKey = "YOUR_APP_SECRET";// 分配的secretKey
            int adslotId = 4779;// 广告位ID号
            JSONObject object = new JSONObject();
            try {
                object.put("imei", LocaleUtil.getIMEI(mIydApp));
                object.put("nt", getNetworkState(mIydApp));
                object.put("os", "Android");
                object.put("os_version", Build.VERSION.SDK_INT);
                object.put("model", Build.MODEL);

                // Location is read only when isPermissionMissing returns false.
                boolean isGPSPermi = PermissionUtils.isPermissionMissing("android.permission.ACCESS_FINE_LOCATION", mIydApp);
                if (!isGPSPermi) {
                    LocationManager locationMgr = (LocationManager) mIydApp.getSystemService(mIydApp.LOCATION_SERVICE);
                    String provider = null;
                    // GPS is preferred over the network provider, and if neither is enabled no
                    // coordinates are added.
                    List<String> list = locationMgr.getProviders(true);
                    if (list.contains(LocationManager.GPS_PROVIDER)) {
                        provider = LocationManager.GPS_PROVIDER;
                    } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
                        provider = LocationManager.NETWORK_PROVIDER;
                    }
                    if (!TextUtils.isEmpty(provider)) {
                        // If no last known fix exists this call returns null, and the exception
                        // from the next line lands in the catch, so the request goes out without
                        // coordinates.
                        Location location = locationMgr.getLastKnownLocation(provider);
                        object.put("longitude", location.getLongitude());
                        object.put("latitude", location.getLatitude());
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A copy of the plain JSON is written to the app root path with ".md" appended,
                // before it is compressed.
                FileUtil.writeStringToFile(object.toString(), StoragePaths.getAppRoot() + ".md");
                // md is the JSON gzipped as UTF-8, then Base64-encoded with NO_WRAP so it has no
                // line breaks; URL-encoding it next escapes the +, / and = characters that Base64
                // can contain.
                String md = ByteConverter.encodeBase64(GzipUtil.gzipCompressUtf8(object.toString()), Base64.NO_WRAP);
                String encodeMd = URLEncoder.encode(md);
                currentTime = System.currentTimeMillis();
                // The nonce is a random signed long rendered as text, so it may start with a minus
                // sign.
                String nonce = new Random().nextLong() + "";// 随机数
                // The signature covers the raw md, not encodeMd, with its keys in alphabetical
                // order. For example, appSecret=S&md=M&nonce=N&timestamp=T is hashed to SHA-1 hex.
                String signature = "appSecret=" + secretKey + "&md=" + md
                        + "&nonce=" + nonce + "&timestamp=" + currentTime;
                signature = Sha1Util.sha1Hex(signature);
                // Both URLs share appKey, slot, md, timestamp, nonce and signature; only this page
                // URL is returned to subscribers, while the image URL is used just for the
                // download.
                String picUrl = "https://engine.lvehaisen.com/index/activity?appKey=" + appKey +
                        "&adslotId=" + adslotId + "&md=" + encodeMd + "&timestamp=" + currentTime
                        + "&nonce=" + nonce + "&signature=" + signature;
                String url = "http://engine.tuia.cn/index/image/get?appKey=" + appKey
                        + "&adslotId=" + adslotId + "&md=" + encodeMd + "&timestamp="
                        + currentTime + "&nonce=" + nonce + "&signature=" + signature;
                // url now holds a local file path, or null when the download failed.
                url = downloadPicture(url);
                if (TextUtils.isEmpty(url)) {
                    GetTuiADataEvent reply = new GetTuiADataEvent(null, null);
                    mEventBus.post(reply);
                } else {
                    GetTuiADataEvent reply = new GetTuiADataEvent(picUrl, url);
                    mEventBus.post(reply);
                }
            } catch (Exception e) {
                // An exception in encoding, signing or downloading still produces a reply, so
                // subscribers hear about failures too.
                GetTuiADataEvent reply = new GetTuiADataEvent(null, null);
                mEventBus.post(reply);
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取当前的网络连接类型
     */
    @SuppressWarnings("deprecation")
    private String getNetworkState(Context context) {

        // 设置网络连接默认值为没有网络
        String type = "noNet";

        // 获取手机所有连接管理对象（包括对wi-fi，net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns one of "noNet", "wifi", "2G", "3G" or "4G". Wi-Fi wins when its state is
        // connected or connecting; otherwise a connected or connecting mobile network is
        // classified by subtype.
        if (connectivityManager == null) {
            return type;
        }

        NetworkInfo netWrokInfo = connectivityManager.getActiveNetworkInfo();
        // 当前手机没有可用网络
        if (netWrokInfo == null || !netWrokInfo.isAvailable()) {
            // An active network that reports itself unavailable counts as no network, whatever the
            // Wi-Fi or mobile info says.
            return type;
        }

        // 获取wi-fi网络连接状态
        NetworkInfo.State state = null;
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            state = wifiInfo.getState();
            if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {
                type = "wifi";
                return type;
            }
        }

        // 获取移动数据连接的信息
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null) {
            state = mobileInfo.getState();
            String netWorkName = mobileInfo.getSubtypeName();
            if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {
                // The subtype is read from the active network, not from mobileInfo, so it describes
                // whichever network is active.
                switch (netWrokInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = "2G";
                        break;
                    // LTE is the only subtype mapped to "4G".
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = "4G";
                        break;
                    // For example, an unlisted subtype whose name is "WCDMA" maps to "3G", while
                    // an unknown name falls back to "noNet" even though the mobile network is
                    // connected.
                    default:
                        // 按子类型名称识别3G制式
                        if (netWorkName.equalsIgnoreCase("TD-SCDMA")
                                || netWorkName.equalsIgnoreCase("WCDMA")
                                || netWorkName.equalsIgnoreCase("CDMA2000")) {
                            type = "3G";
                        } else {
                            type = "noNet";
                        }
                        break;
                }

                return type;
            }
        }

        // Reached when neither Wi-Fi nor mobile is connected or connecting, returning "noNet" even
        // though the active network was available.
        return type;
    }


    /**
     * 通过网址来获取到一个流
     */
    public static InputStream getInputStreamByGet(String urlString) {
        try {
            // The URL is first passed through ApiUrls.host before the connection opens.
            URL url = new URL(com.belderix.iydtools.net.ApiUrls.host(urlString));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Five-second read and connect timeouts bound how long the background thread blocks.
            connection.setReadTimeout(5 * 1000);
            connection.setConnectTimeout(5 * 1000);
            connection.setRequestMethod("GET");
            connection.setUseCaches(true);
            connection.setDoOutput(false);

            // Only a 200 response yields a stream; any other status or an IOException returns
            // null, and the caller must close the returned stream.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return connection.getInputStream();

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private String downloadPicture(String url) {
        // Saves the response to a single fixed file, so each download replaces the previous image;
        // returns the file's path, or null on any failure.
        String picPaht = null;

        try {
            InputStream inputStream = getInputStreamByGet(url);
            picPaht = StoragePaths.getAppRoot() + ".ad"
                    + File.separator + "tuia.jpg";
            File saveFile = new File(picPaht);
            // The parent directory is created when missing so the output stream below can open the
            // file.
            if (!saveFile.getParentFile().exists())
                saveFile.getParentFile().mkdirs();
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(new File(picPaht));
            byte[] buffer = new byte[1024 * 1];
            int len = -1;
            // Copies in 1 KB chunks until read returns -1; if getInputStreamByGet returned null,
            // the read throws and the catch turns the result into null.
            while ((len = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }
            inputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            // Discarding the path makes the caller post an event with two nulls.
            picPaht = null;
            e.printStackTrace();
        }

        return picPaht;
    }

}
