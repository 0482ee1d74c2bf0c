/*
 * Probes reachability of a fixed list of eight URLs when a UserAgentEvent arrives. Each URL, with
 * the install id appended to the last two, is sent asynchronously through a lazily built
 * OkHttpClient that neither caches, follows redirects nor retries. checkResult records one outcome
 * per URL in a static map, and once all eight have reported, it reports each failure only when
 * some but not all failed. It then clears the map for the next round. doGet is a blocking
 * HttpURLConnection probe that treats a status from 200 to 500 as reachable.
 */
package com.belderix.iyd.pellevex.app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.UserAgentEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CheckHostAction extends BaseAction {
    /**
     * 10000 ms, used as the OkHttp connect timeout and as both connect and read timeout in doGet.
     */
    private static final int TIMEOUT_IN_MILLIONS = 10000;
    /**
     * Shared by all instances and filled from network callback threads, so it is only touched
     * under the ApiUrls.class lock in checkResult.
     */
    private static Map<String, Boolean> resultMap = new HashMap<String, Boolean>();

    /**
     * Positions 6 and 7 are the entries that onEventAsync extends with the install id, so
     * reordering this array changes which URLs get it.
     */
    private static String[] URL_ARRAY = new String[]{"https://s.bookapp.example/ping", "http://baidu.com",
            "http://qq.com", "http://jiayuan.com", "http://extra.novelsite.example/ping", "http://tts.bookapp.example/ping",
            "http://s.bookapp.example/ping?install_id=", "http://tts.bookapp.example/ping?install_id="};

    private OkHttpClient client = null;
    private Dispatcher dispatcher = null;
    private CacheControl cacheControl = null;
    private String userAgent = null;

    public CheckHostAction(Context context) {
        super(context);
    }

    private static void closeQuietly(InputStream stream) {
        if (null != stream) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void closeQuietly(OutputStream stream) {
        if (null != stream) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventAsync(UserAgentEvent event) {
        // An empty user agent here makes getUserAgent fall back to a string built from the Android
        // release.
        this.userAgent = event.userAgent;
        for (int i = 0; i < URL_ARRAY.length; i++) {
            String url = URL_ARRAY[i];
            // These indices must match the two install_id entries at the end of URL_ARRAY.
            if (i == 6 || i == 7) {
                url = url + RequestParamBuilder.getInstallId(mIydApp);
            }
            doHttp(url);
        }
    }

    private OkHttpClient getClient() {
        if (null == client) {
            // Built once and reused for every probe, with a 10-second connect timeout.
            client = new OkHttpClient().newBuilder().followRedirects(false).followSslRedirects(false).retryOnConnectionFailure(false)
                    .connectTimeout(TIMEOUT_IN_MILLIONS, TimeUnit.MILLISECONDS).build();
        }
        return client;
    }

    private Dispatcher getDispatcher() {
        if (null == dispatcher) {
            dispatcher = new Dispatcher();
            // Sized to the URL count so all eight probes could run at once on this dispatcher.
            dispatcher.setMaxRequests(URL_ARRAY.length);
            dispatcher.setMaxRequestsPerHost(URL_ARRAY.length);
        }
        return dispatcher;
    }

    private CacheControl getCacheControl() {
        if (null == cacheControl) {
            // noCache plus noStore makes each probe go to the network and keeps responses out of
            // any cache.
            cacheControl = new CacheControl.Builder().noCache().noStore().build();
        }
        return cacheControl;
    }

    private String getUserAgent() {
        if (TextUtils.isEmpty(userAgent))
            userAgent = "Mozilla/5.0 (Linux; U; Android "
                    + Build.VERSION.RELEASE
                    + ") AppleWebKit/520.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/520.18";
        IydLog.i("userAgent", "userAgent:" + userAgent);
        return userAgent;
    }

    private void doHttp(String url) {
        Request request = new Request.Builder().cacheControl(getCacheControl())
                .url(ApiUrls.host(url)).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent()).build();

        // The callback gets the URL before ApiUrls.host is applied, so results are keyed by the
        // same strings that fill the map.
        getClient().newCall(request).enqueue(new HostCheckCallback(this, url));
    }

    final void checkResult(String url, boolean isSuccess) {
        // Callbacks for different URLs can arrive on different threads at once, so recording and
        // counting share one lock.
        synchronized (ApiUrls.class) {
            resultMap.put(url, isSuccess);
            int failCount = 0;
            // Keys are URLs, so a repeated URL overwrites its entry; the round ends only once all
            // eight distinct URLs have reported.
            if (resultMap.size() == URL_ARRAY.length) {
                for (Map.Entry<String, Boolean> entry : resultMap.entrySet()) {
                    if (!entry.getValue()) {
                        failCount++;
                    }
                }
                IydLog.i("CHK", "failCount:" + failCount);
                // If 3 of 8 failed, each of those 3 is reported. With 0 or 8 failures, nothing is
                // reported and the map is simply cleared.
                if (failCount != 0 && failCount != URL_ARRAY.length) {
                    for (Map.Entry<String, Boolean> entry : resultMap.entrySet()) {
                        boolean result = entry.getValue();
                        if (!result) {
                            try {
                                String installId = RequestParamBuilder.getInstallId(mIydApp);
                                IydLog.i("CHK", "网络超时:" + entry.getKey() + "  installId:" + installId);
                                String url1 = entry.getKey();
                                int indexAt = url1.indexOf("ping");
                                if (indexAt > 0) url1 = url1.substring(0, indexAt);
                                CrashReport.putUserData(mIydApp, "installId", installId);
                                IydLog.logError("网络超时:" + url1);
                                IydLog.reportNetUrlError(entry.getKey());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Both branches clear the map, so the next set of eight results starts a new
                    // round.
                    resultMap.clear();
                } else {
                    resultMap.clear();
                }
            }
        }
    }

    private boolean doGet(String requestUrl) {
        HttpURLConnection conn = null;
        int res_code = -1;
        try {
            URL url = new URL(com.belderix.iydtools.net.ApiUrls.host(requestUrl));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
            conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            // 获取 response 内容
            conn.getContent();
            res_code = conn.getResponseCode();
            IydLog.i("CHK", "responseCode:" + res_code);
            // For example, 200 or 500 counts as reachable; 501 and above, or -1, fall through to
            // false.
            if (res_code >= 200 && res_code <= 500) {
                return true;
            }
        } catch (Exception e) {
            IydLog.i("CHK", "Exception:" + e);
            return false;
        } finally {
            if (null != conn) {
                // Runs on every path, including the early returns, so the connection is always
                // released.
                conn.disconnect();
            }
        }
        return false;
    }
}
