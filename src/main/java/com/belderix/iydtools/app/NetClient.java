/*
 * Routes the app's HTTP traffic through two network clients, one for ordinary requests and one for
 * file transfers, and tracks each call under a caller-chosen id so it can be queried or cancelled
 * later. The public get, download, postBytes and postUpload entry points follow much the same
 * path: fail fast when the network flag is off or arguments are missing, rewrite the url, add
 * User-Agent and Accept-Language headers, build the parameters, start the call with a handler
 * bound back to this client, then record it in activeRequests. Some GET-style requests are
 * answered from DataCache without touching the network. It also reuses one Notification object to
 * show download progress, and keeps a small SharedPreferences store of strings and expiry times.
 */
package com.belderix.iydtools.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.belderix.iydtools.AppResources;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.event.DismissLoadingEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.net.NotifyReceiver;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NetClient {
    /**
     * Live calls keyed by request id; a later request with the same id replaces the earlier entry,
     * so only the newest call for an id can be cancelled through cancelRequest.
     */
    private final Map<String, ActiveRequest> activeRequests;
    /**
     * Ids marked busy before their call object exists, so isRequesting already reports true while
     * a request is being set up; remove clears both this set and activeRequests.
     */
    private final Set<String> activeRequestIds;
    private final Map<String, String> commonParams;
    /**
     * Notification ids that cancelAll2 dismisses; cancelNotification removes an id once its
     * notification is gone.
     */
    final Set<Integer> notificationIds;
    IydBaseApplication mApp;
    private final String userAgent;
    private com.velvinor.net.NetworkClient client;
    private com.velvinor.net.NetworkClient fileClient;
    private NotificationManager notificationManager;
    private Notification notification;
    private SharedPreferences cachePrefs;
    private final long retryDelay = 500;
    String logPath;
    private PendingIntent defaultIntent;

    /**
     * Stays null when DataCache.getDefault throws; the cache lookup in doRequest then fails inside
     * its try block and the request simply goes to the network.
     */
    DataCache dataCache;

    /**
     * Builds everything once per application: the User-Agent string, both network clients, the
     * shared parameters and the default notification intent, so later header or parameter changes
     * in the app are not seen by these cached values.
     */
    NetClient(IydBaseApplication app) {
        mApp = app;
        userAgent = getUserAgent();
        cachePrefs = mApp.getSharedPreferences("httpCache",
                Context.MODE_PRIVATE);
        try {
            dataCache = DataCache.getDefault(mApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.velvinor.net.config.ClientConfig requestConfig = new com.velvinor.net.config.ClientConfig(mApp);
        // The request client allows up to 10 pooled connections and the file client 5; both retry,
        // and request logging is on only in debug builds.
        requestConfig.setPoolSize(10);
        requestConfig.setRetryEnabled(true);
        if (IydLog.getDebug()) {
            requestConfig.setLogEnabled(true);
        }
        client = new com.velvinor.net.NetworkClient(requestConfig);

        com.velvinor.net.config.ClientConfig fileConfig = new com.velvinor.net.config.ClientConfig(mApp);
        fileConfig.setPoolSize(5);
        fileConfig.setRetryEnabled(true);
        if (IydLog.getDebug()) {
            fileConfig.setLogEnabled(true);
        }
        fileClient = new com.velvinor.net.NetworkClient(fileConfig);

        // The collections are synchronized wrappers, but the code still locks them explicitly
        // around compound steps such as check-then-act and iteration, which the wrappers alone do
        // not make atomic.
        activeRequests = Collections
                .synchronizedMap(new HashMap<String, ActiveRequest>());
        activeRequestIds =
                Collections.synchronizedSet(new LinkedHashSet<String>());
        notificationIds =
                Collections.synchronizedSet(new LinkedHashSet<Integer>());

        // Computed once here; buildParams and postUpload merge this same map into outgoing
        // parameters.
        commonParams = RequestParamBuilder.buildAllParams(mApp);

        notificationManager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);

        // Fallback tap target for notifications that get no intent of their own: a broadcast with
        // this action aimed only at NotifyReceiver in this package.
        Intent intent = new Intent("android.intent.action.NOTIFY_ACTION");
        intent.setClassName(this.mApp.getPackageName(), NotifyReceiver.class.getName());
        defaultIntent = PendingIntent.getBroadcast(this.mApp, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Path of a log file at the root of external storage.
        logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "IYDLog.txt";
    }

    /**
     * Copies the system http.agent property, or a default when it is unset, keeping only printable
     * ASCII, because OkHttp rejects header values containing control or non-ASCII characters.
     */
    private String getUserAgent() {
        String system = System.getProperty("http.agent", "Mozilla/5.0");

        List<Character> chars = new ArrayList<Character>();
        for (int i = 0, len = system.length(); i < len; i++) {//只保留可打印的 ASCII 字符
            char ch = system.charAt(i);
            // Keeps codes 32 to 126; for example a tab (9) or an accented letter (233) is dropped,
            // while the space (32) and the tilde (126) stay.
            if (ch > 31 && ch < 127) {
                chars.add(ch);
            }
        }

        // Unboxes the filtered characters into a char array so they can become a String.
        char[] chs = new char[chars.size()];
        for (int i = 0; i < chs.length; i++) {
            chs[i] = chars.get(i);
        }

        return new String(chs);
    }

    //---------------------------------HTTP 方法--------------------------------

    public void get(String url,
                    Class<?> targetClass,
                    String id,
                    final Map<String, String> params,
                    RequestCallback callback) {

        get(url, targetClass, id, params, true, callback);
    }

    /**
     * The overloads only fill in defaults: urlParams true, then no extra headers, ending in doGet
     * with cacheCheck true.
     */
    public void get(String url,
                    Class<?> targetClass,
                    String id,
                    final Map<String, String> params, boolean urlParams,
                    RequestCallback callback) {

        get(url, targetClass, id, params, urlParams, null, callback);
    }

    public void get(String url,
                    Class<?> targetClass,
                    String id,
                    final Map<String, String> params, boolean urlParams,
                    Map<String, String> heads,
                    RequestCallback callback) {

        // cacheCheck true makes doRequest send a GET and lets cacheable urls be served from
        // DataCache.
        doGet(url, targetClass, id, params, urlParams, heads, callback, true);
    }

    /**
     * 获取数据
     *
     * @param url         网络地址
     * @param targetClass 拥有该请求所在的Activity或Fragment
     * @param id          该请求所在的Activity或Fragment的TAG值
     * @param params      请求参数
     * @param callback    数据回调
     */
    public void getWithUserAgent(String url,
                                 Class<?> targetClass,
                                 String id,
                                 final Map<String, String> params, boolean urlParams,
                                 RequestCallback callback,
                                 String userAgent) {

        // cacheCheck true here too, so this is a GET; a non-empty userAgent replaces the default
        // User-Agent header.
        doRequest(url, targetClass, id, params, null, urlParams, null, callback, true, userAgent);
    }

    /**
     * Same defaults chain as get, but ends in doGet with cacheCheck false, which makes doRequest
     * send the parameters and body as a JSON post instead of a GET.
     */
    public void getWithoutCache(String url,
                                Class<?> targetClass,
                                String id,
                                final Map<String, String> params,
                                RequestCallback callback) {

        getWithoutCache(url, targetClass, id, params, true, callback);
    }

    public void getWithoutCache(String url,
                                Class<?> targetClass,
                                String id,
                                final Map<String, String> params, boolean urlParams,
                                RequestCallback callback) {

        getWithoutCache(url, targetClass, id, params, urlParams, null, callback);
    }

    public void getWithoutCache(String url,
                                Class<?> targetClass,
                                String id,
                                final Map<String, String> params, boolean urlParams,
                                Map<String, String> heads,
                                RequestCallback callback) {

        // cacheCheck false: doRequest picks client.postJson for this request.
        doGet(url, targetClass, id, params, urlParams, heads, callback, false);
    }

    /**
     * Passes body and cacheCheck false to doRequest, so this goes out through postJson; userParams
     * decides whether shared and user parameters are added.
     */
    public void getWithBody(String url,
                            Class<?> targetClass,
                            String id,
                            final Map<String, String> urlParams,
                            JSONObject body,
                            boolean userParams,
                            Map<String, String> heads,
                            RequestCallback callback,
                            String userAgent) {

        doRequest(url, targetClass, id, urlParams, body, userParams, heads, callback, false, userAgent);
    }

    /**
     * Every statistics call shares the id "statistics", so a new one replaces the previous entry
     * in activeRequests.
     */
    public void sendStatistics(final String url, final Map<String, String> params, RequestCallback callback) {

        getWithoutCache(url, IydBaseActivity.class, "statistics", params, callback);

    }

    /**
     * Forwards with a null body; the cacheCheck flag decides GET versus JSON post further down.
     */
    private void doGet(String url,
                       Class<?> targetClass,
                       String id,
                       final Map<String, String> params, boolean userParams,
                       Map<String, String> heads,
                       RequestCallback callback,
                       boolean cacheCheck) {

        // doGetWithBody in turn hands doRequest a null body and no custom User-Agent.
        doGetWithBody(url, targetClass, id, params, null, userParams, heads, callback, cacheCheck);

    }

    private void doGetWithBody(String url,
                               Class<?> targetClass,
                               String id,
                               final Map<String, String> urlParams,
                               JSONObject body,
                               boolean userParams,
                               Map<String, String> heads,
                               RequestCallback callback,
                               boolean cacheCheck) {
        doRequest(url, targetClass, id, urlParams, null, userParams, heads, callback, cacheCheck, null);
    }

    /**
     * Shared core for the string-response requests. It returns nothing; every outcome reaches the
     * caller through callback, as a failure code (600 network off, 601 missing arguments), a
     * cached success with code 10000, or the result of the handler once the call finishes.
     */
    private void doRequest(String url,
                           Class<?> targetClass,
                           String id,
                           final Map<String, String> urlParams,
                           JSONObject body,
                           boolean userParams,
                           Map<String, String> heads,
                           RequestCallback callback,
                           boolean cacheCheck,
                           String userAgent) {
        // The url is normalized before the network and argument checks, so ApiUrls.toHttpsUrl must
        // accept an empty or null url without throwing.
        url = ApiUrls.toHttpsUrl(ApiUrls.isUrlCheckDisabled() ? ApiUrls.toTtsUrl(url) : url);
        // Code 600: the global network flag is off; a DismissLoadingEvent is posted first so any
        // loading indicator is closed before the failure is reported.
        if (!IydBaseApplication.isOpenNetwork) {
            String errorMsg = "网络未连接，建议检查网络设置后重新连接";
            if (callback != null) {
                mApp.getEventBus().post(new DismissLoadingEvent());
                callback.onFailure(600, errorMsg, null);
            }
            return;
        }
        // Code 601 when the url or id is empty, or targetClass or callback is null; the call is
        // never started.
        if (isMissingArgs(url, targetClass, id, callback)) {
            Log.e("IydNetClient", "Http 方法参数为空");

            if (callback != null) {
                callback.onFailure(601, "联网失败(601)", null);
            }
            return;
        }
        // Applied after toHttpsUrl above, so the prerelease swap in resolveUrl sees the already
        // normalized url.
        url = resolveUrl(url);
        if (heads == null) {
            heads = new HashMap<String, String>();
        }
        // The caller's userAgent wins when non-empty; otherwise the filtered system agent built in
        // the constructor is used. The heads map passed in by the caller is modified in place.
        if (TextUtils.isEmpty(userAgent)) {
            heads.put("User-Agent", this.userAgent);
        } else {  //使用自定义的userAgent
            heads.put("User-Agent", userAgent);
        }

        heads.put("Accept-Language", LocaleUtil.getLocale());

        // Built before the cache lookup because the cache key is signed over these final
        // parameters, not over the caller's raw map.
        final Map<String, String> hashMap = buildParams(urlParams, userParams);

        // Marked busy before the cache check; a cache hit below removes it again, and otherwise
        // the id stays until remove is called.
        synchronized (activeRequestIds) {
            activeRequestIds.add(id);
        }
        String isObtain = null;
        String name;
        // The label is the "tag" parameter when the caller supplies one, otherwise the url itself.
        if (urlParams == null) {
            isObtain = null;
        } else {
            isObtain = urlParams.get("tag");
        }

        if (isObtain == null) {
            name = url;
        } else {
            name = isObtain;
        }

        String cacheKey = null;
        try {
            // Only urls that ApiUrls.isBookInfoUrlAllowed accepts for these parameters use the
            // cache; for the rest cacheKey stays null and is handed to the handler as null.
            if (ApiUrls.isBookInfoUrlAllowed(url, urlParams))//需要保存缓存的url
            {
                cacheKey = DataCache.signParams(url, hashMap);
                String cacheData = dataCache.getAsString(cacheKey);
                if (!TextUtils.isEmpty(cacheData)) {
                    synchronized (activeRequestIds) {
                        activeRequestIds.remove(id);
                    }
                    // A cache hit reports success with code 10000 and no call object, and nothing
                    // is added to activeRequests for this id.
                    callback.onSuccess(10000, null, cacheData);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        okhttp3.Call request;
        com.velvinor.net.handler.StringResponseHandler handler = newTaggedCallback(url, cacheKey, name, id, callback);

        // true sends a GET with the parameters; false posts them together with body as JSON.
        if (cacheCheck) {
            request = client.get(url, hashMap, heads, handler);
        } else {
            request = client.postJson(url, hashMap, body, heads, null, handler);
        }

        // Registered only after the call has been started, so between start and this put the id is
        // known only through activeRequestIds.
        ActiveRequest req = new ActiveRequest(request, targetClass, id);
        synchronized (activeRequests) {
            activeRequests.put(id, req);
        }
    }

    /**
     * When prerelease mode is on, urls on ApiUrls.RELEASE_HOST have their first 16 characters
     * replaced by the prerelease host; the result is always passed through toHttpsUrl.
     */
    private String resolveUrl(String url) {
        if (usePrerelease) {
            if (url.startsWith(ApiUrls.RELEASE_HOST)) {
                // Keeps everything after the first 16 characters, so the path and query are
                // carried over unchanged.
                url = "http://prerelease.books.example" + url.substring(16);
            }
        } else if (!IydLog.getDebug()) {
            // In non-debug builds a url that already points at a prerelease host is only logged,
            // not changed.
            if (url.startsWith("http://prerelease")) {
                IydLog.logVerbose("使用预发布地址：" + url);
            }
        }
        return ApiUrls.toHttpsUrl(url);
    }

    public void download(String url, Class<?> targetClass, String id, FileDownloadCallback callback) {
        // The shortest overload adds no shared or user parameters; the one taking params turns
        // them on.
        download(url, targetClass, id, null, false, callback);
    }

    public void download(String url,
                         Class<?> targetClass,
                         String id,
                         final Map<String, String> params,
                         FileDownloadCallback callback) {
        download(url, targetClass, id, params, true, callback);
    }


    public void download(String url,
                         Class<?> targetClass,
                         String id,
                         final Map<String, String> params, boolean userParams,
                         FileDownloadCallback filecallback) {
        download(url, targetClass, id, params, userParams, null, filecallback);
    }


    /**
     * 文件下载
     *
     * @param url            地址url
     * @param targetClass    拥有该请求所在的Activity或Fragment
     * @param id             该请求所在的Activity或Fragment的TAG值
     * @param userParams     是否加用户信息参数
     * @param params         请求参数
     * @param filecallback   数据回调
     * @param downLoadHeader 下载用的请求头
     */
    public void download(String url,
                         Class<?> targetClass,
                         String id,
                         final Map<String, String> params, boolean userParams,
                         Map<String, String> downLoadHeader, FileDownloadCallback filecallback) {

        doDownload(url, targetClass, id, params, userParams, downLoadHeader, filecallback, true);
    }

    /**
     * Starts or resumes a file download into the path given by filecallback.getCachePath. It fails
     * with 600 when the network is down or the flag is off, 601 for missing arguments, 602 for an
     * empty path, 604 when storage is short and 605 when the file cannot be created; a download
     * already running under the same id gets onAlready instead of a second call.
     */
    private void doDownload(String url,
                            Class<?> targetClass,
                            String id,
                            final Map<String, String> params, boolean userParams,
                            Map<String, String> downLoadHeader, FileDownloadCallback filecallback, boolean isGet) {

        // Unlike doRequest, this also asks the system whether a network is available, not only the
        // app's flag.
        if (!isNetworkAvailable() || !IydBaseApplication.isOpenNetwork) {
            String errorMsg = "网络未连接，建议检查网络设置后重新连接";
            if (filecallback != null) {
                mApp.getEventBus().post(new DismissLoadingEvent());
                filecallback.onFailure(600, errorMsg, null);
            }
            return;
        }

        if (isMissingArgs(url, targetClass, id, filecallback)) {
            Log.e("IydNetClient", "FileHttp 方法参数为空");
            if (filecallback != null) {
                filecallback.onFailure(601, "下载失败(601)", null);
            }
            return;
        }
        url = resolveUrl(url);
        // Safe to dereference here because isMissingArgs above already rejected a null callback.
        String filePath = filecallback.getCachePath();
        if (TextUtils.isEmpty(filePath)) {
            Log.e("IydNetClient", "FileHttp 文件路径为空");
            filecallback.onFailure(602, "下载失败(602)", null);
            return;
        }

        final Map<String, String> hashMap = buildParams(params, userParams);

        File file = new File(filePath);

        // When FileUtil.isSizeWithinMb(10) returns true the download is refused with code 604
        // before any file is touched.
        if (FileUtil.isSizeWithinMb(10)) {
            filecallback.onFailure(604, "存储空间不足", null);
            Log.e("IydNetClient", "FileHttp 磁盘空间不足");

        } else if (!ensureFileExists(file)) {
            filecallback.onFailure(605, "文件创建失败", null);

            IydLog.e("IydNetClient", "FileHttp 文件夹是否可写:" + new File(StoragePaths.getAppRoot()).canWrite());
            IydLog.e("IydNetClient", "FileHttp 文件创建失败:" + file.getAbsolutePath());
            com.belderix.iydtools.utils.IydLog.reportBookError("文件创建失败");
        } else {
            if (downLoadHeader == null) {
                downLoadHeader = new HashMap<String, String>();
            }
            // A caller-supplied Accept-Encoding is kept; the default asks for unencoded bytes, so
            // the size of the partial file on disk matches the byte offset used in the Range
            // header.
            if (!downLoadHeader.containsKey("Accept-Encoding")) {
                downLoadHeader.put("Accept-Encoding", "identity");
            }
            // Always overrides any caller User-Agent with the filtered system agent.
            downLoadHeader.put("User-Agent", userAgent);
            downLoadHeader.put("Accept-Language", LocaleUtil.getLocale());

            // The bytes already on disk decide where to resume: a 2048-byte partial file sends
            // "Range: bytes=2048-", while an empty new file sends no Range and downloads from the
            // start.
            long startPos = file.length();   //实现断点下载，而不是每次都从头下载

            if (startPos > 0) {
                downLoadHeader.put("Range", "bytes=" + startPos + "-");
            } else {
                downLoadHeader.remove("Range"); //保证不会出现 bytes=0--100
            }

            okhttp3.Call request = null;
            // The same id counts as busy whether it is in activeRequests or only in
            // activeRequestIds.
            if (isRequesting(id)) {
                filecallback.onAlready();
                Log.e("IydNetClient", "正在下载中……" + url);
            } else {
                // id.hashCode() is passed as the notification id, so every download with the same
                // id shares one notification.
                com.velvinor.net.handler.FileResponseHandler handler = newDownloadCallback(url, id, filecallback, startPos, id
                        .hashCode());
                if (isGet) {

                    request = fileClient.get(url, hashMap, downLoadHeader, handler);
                } else {
                    request = fileClient.post(url, hashMap, downLoadHeader, handler);
                }
                // Only downloads record the callback's background flag, which hasBackgroundRequest
                // reads.
                ActiveRequest req = new ActiveRequest(request, targetClass, id, filecallback.isBackground());
                synchronized (activeRequests) {
                    activeRequests.put(id, req);
                }
            }

        }
    }

    /**
     * Sends raw bytes with the given mime type through the request client. No shared or user
     * parameters are added and no cache is used; the failure codes match doRequest's 600 and 601,
     * with a null data array also treated as missing.
     */
    public void postBytes(String url,
                          Class<?> targetClass,
                          String id,
                          byte[] data,
                          String mime,
                          Map<String, String> headParams,
                          RequestCallback callback) {
        if (!isNetworkAvailable() || !IydBaseApplication.isOpenNetwork) {
            String errorMsg = "网络未连接，建议检查网络设置后重新连接";
            if (callback != null) {
                mApp.getEventBus().post(new DismissLoadingEvent());
                callback.onFailure(600, errorMsg, null);
            }
            return;
        }

        // Also rejects a null byte array with the same 601 code.
        if (isMissingArgs(url, targetClass, id, callback) || data == null) {
            Log.e("IydNetClient", "Http 方法参数为空");

            if (callback != null) {
                callback.onFailure(601, "联网失败(601)", null);
            }
            return;
        }

        url = resolveUrl(url);
        if (headParams == null) {
            headParams = new HashMap<String, String>();
        }
        headParams.put("User-Agent", userAgent);
        headParams.put("Accept-Language", LocaleUtil.getLocale());

        // The bytes, url and headers travel in one request object that client.execute sends.
        com.velvinor.net.request.BytesRequest content = new com.velvinor.net.request.BytesRequest(data, mime);
        content.setUrl(url);
        content.setHeaders(headParams);
        synchronized (activeRequestIds) {
            activeRequestIds.add(id);
        }
        com.velvinor.net.handler.StringResponseHandler handler = newCallback(url, url, id, callback);
        okhttp3.Call request = null;
        // Registered under id after execute returns, with the id already marked busy just above.
        request = client.execute(handler, content);
        ActiveRequest req = new ActiveRequest(request, targetClass, id);
        synchronized (activeRequests) {
            activeRequests.put(id, req);
        }
    }

    /**
     * Uploads a file through the file client with all form values packed into one JSON string
     * under "data". The caller's params map is modified: filename, fileId and, when userParams is
     * set, the shared and user-id values are written into it.
     */
    public void postUpload(String url,
                           Class<?> targetClass,
                           String requestId,
                           Map<String, String> params, File file,
                           boolean userParams,
                           RequestCallback callback) {

        if (!isNetworkAvailable() || !IydBaseApplication.isOpenNetwork) {
            String errorMsg = "网络未连接，建议检查网络设置后重新连接";
            if (callback != null) {
                mApp.getEventBus().post(new DismissLoadingEvent());
                callback.onFailure(600, errorMsg, null);
            }
            return;
        }

        if (isMissingArgs(url, targetClass, requestId, callback)) {
            Log.e("IydNetClient", "postUpload 方法参数为空");
            if (callback != null) {
                callback.onFailure(601, "联网失败(601)", null);
            }
            return;
        }
        // Code 602 when the file is null, missing, or a directory.
        if (file == null || !file.isFile()) {
            Log.e("IydNetClient", "postUpload 文件不存在");
            if (callback != null) {
                callback.onFailure(602, "获取上传文件失败(602)", null);
            }
            return;
        }

        if (params == null) {
            params = new HashMap<String, String>();
        }
        // fileId is the MD5 of the absolute path, not of the file contents, so the same path
        // always yields the same id.
        params.put("filename", file.getName());

        params.put("fileId", Md5Utils.md5FilePath(file.getAbsolutePath()));
        // Shared parameters go in first; both "user" and "user_id" then carry the stored user id,
        // or an empty string when none is saved.
        if (userParams) {
            params.putAll(commonParams);
            params.put("user", Prefs.getString(SPKey.USER_ID, ""));
            params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        }
        // A JSONException from put is only printed and that entry is dropped; the rest of the
        // parameters are still sent.
        JSONObject jStr = new JSONObject();
        for (Map.Entry<String, String> param : params.entrySet()) {
            try {
                jStr.put(param.getKey(), param.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Map<String, String> headers = new HashMap<String, String>();
        if (!headers.containsKey("Accept-Encoding")) {
            headers.put("Accept-Encoding", "identity");
        }
        headers.put("User-Agent", userAgent);
        headers.put("Accept-Language", LocaleUtil.getLocale());

        Map<String, String> hashMap = new HashMap<>();
        // The whole parameter set travels as a single form field named data, holding the JSON
        // text.
        hashMap.put("data", jStr.toString());
        synchronized (activeRequestIds) {
            activeRequestIds.add(requestId);
        }
        url = ApiUrls.toHttpsUrl(url);
        com.velvinor.net.handler.StringResponseHandler handler = newCallback(url, url, requestId, callback);
        okhttp3.Call request;

        // The file client sends the form field together with the file itself.
        request = fileClient.upload(url, hashMap, file, headers, handler);


        ActiveRequest req = new ActiveRequest(request, targetClass, requestId);
        synchronized (activeRequests) {
            activeRequests.put(requestId, req);
        }
    }

    /**
     * Returns true when the file already exists or is newly created, false for a null file or when
     * creation throws an IOException; an existing directory at that path also counts as existing.
     */
    private boolean ensureFileExists(File file) {
        boolean status = false;
        if (file != null) {
            FileUtil.createParentDirs(file.getAbsolutePath());
            if (file.exists()) {
                status = true;
            } else {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                    status = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return status;
    }

    /**
     * Asks the system connectivity state, separate from the app-level isOpenNetwork flag.
     */
    private boolean isNetworkAvailable() {
        return com.belderix.iydtools.net.NetworkUtils.isNetworkAvailable(mApp);
    }

    /**
     * True when any of url, id, targetClass or callback is empty or null; callback is Object so
     * both request and download callbacks fit.
     */
    private boolean isMissingArgs(String url,
                                  Class<?> targetClass,
                                  String id,
                                  Object callback) {
        return TextUtils.isEmpty(url) || targetClass == null
                || TextUtils.isEmpty(id) || callback == null;
    }

    /**
     * Wraps callback in a DownloadHandler bound to this client and id, with no cache key.
     */
    private com.velvinor.net.handler.StringResponseHandler newCallback(String url,
                                                                  String oURL,
                                                                  String id,
                                                                  RequestCallback callback) {
        return new DownloadHandler(NetClient.this, id, callback, url);
    }

    /**
     * Like newCallback but also hands the cache key to CachingDownloadHandler; cacheKey is null
     * for urls that are not cached.
     */
    private com.velvinor.net.handler.StringResponseHandler newTaggedCallback(String url,
                                                                        String cacheKey,
                                                                        String name,
                                                                        String id,
                                                                        RequestCallback callback) {

        return new CachingDownloadHandler(NetClient.this, id, cacheKey, callback, url);
    }

    /**
     * Download handler writing to the callback's cache path, carrying the resume offset and the
     * notification id.
     */
    private com.velvinor.net.handler.FileResponseHandler newDownloadCallback(String url,
                                                                        String id,
                                                                        FileDownloadCallback callback,
                                                                        long startPos,
                                                                        int startId) {
        File file = new File(callback.getCachePath());

        return new com.belderix.iydtools.app.FileDownloadCallback(NetClient.this, file, true, callback, startId, url, id, startPos);
    }

    /**
     * Returns a fresh map, but when userParams is true the caller's map also receives the shared
     * parameters. Precedence, lowest to highest: caller values, then shared values, then user
     * values, so a caller key named like a user parameter is replaced.
     */
    private Map<String, String> buildParams(Map<String, String> params, boolean userParams) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        Map<String, String> hashMap = new HashMap<String, String>();
        if (userParams) {
            // putAll overwrites caller keys that also appear in commonParams, before the copy into
            // hashMap.
            params.putAll(commonParams);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            hashMap.put(param.getKey(), param.getValue());
        }
        if (userParams) {
            // User parameters are rebuilt on every call, so a user change after startup is picked
            // up here while commonParams stays fixed.
            hashMap.putAll(RequestParamBuilder.buildUserParams(mApp));
        }
        return hashMap;
    }

    /**
     * Forgets an id in both collections so isRequesting reports false and a new request can reuse
     * it; the call itself is not cancelled here.
     */
    final void remove(final String id) {
        synchronized (activeRequests) {
            activeRequests.remove(id);
        }
        synchronized (activeRequestIds) {
            activeRequestIds.remove(id);
        }
    }

    //---------------------------------取消访问--------------------------------
    public void cancelAll2() {
        // Dismisses every tracked notification, forgets all tracked ids, then cancels every call
        // queued or running on both clients, including untracked prefetches.
        synchronized (notificationIds) {
            for (Integer id : notificationIds) {
                notificationManager.cancel(id);
            }
        }

        synchronized (activeRequests) {
            activeRequests.clear();
            activeRequestIds.clear();
        }
        fileClient.getOkHttpClient().cancelAll();
        client.getOkHttpClient().cancelAll();
    }

    /**
     * Cancels the call but leaves the entry in activeRequests, so isRequesting stays true for this
     * id until remove is called.
     */
    public void cancelRequest(final String id) {
        if (!TextUtils.isEmpty(id)) {
            synchronized (activeRequests) {
                ActiveRequest req = activeRequests.get(id);
                if (req != null) {
                    okhttp3.Call call = req.getCall();
                    // Skips calls already cancelled.
                    if (!call.isCanceled())
                        call.cancel();
                }
            }
        }
    }

    /**
     * A null id or null targetClass matches anything; with both null every tracked request is
     * cancelled. Matches are cancelled and then dropped from both collections.
     */
    public void cancelMatching(Class<?> targetClass, String id) {
        synchronized (activeRequests) {
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, NetClient.ActiveRequest> entry : activeRequests.entrySet()) {
                ActiveRequest req = entry.getValue();
                boolean idMatch;
                boolean classMatch;

                if (id == null) {
                    idMatch = true;
                } else {
                    idMatch = id.equals(req.getId());
                }

                if (targetClass == null) {
                    classMatch = true;
                } else {
                    // Classes are compared by identity, so a request owned by a subclass does not
                    // match its parent class.
                    classMatch = targetClass == req.getTargetClass();
                }

                if (idMatch && classMatch) {
                    okhttp3.Call call = req.getCall();
                    if (!call.isCanceled()) {
                        call.cancel();
                    }
                    ids.add(entry.getKey());
                }
            }

            // Keys are removed after the loop because removing from the map while iterating its
            // entrySet would throw a ConcurrentModificationException.
            for (int i = 0, len = ids.size(); i < len; i++) {
                String key = ids.get(i);
                activeRequests.remove(key);
                activeRequestIds.remove(key);
            }
        }
    }

    /**
     * FLAG_NO_CLEAR keeps the progress notification from being swiped away while a transfer runs.
     */
    public void showProgressNotification(int notifyId, String err, int progress) {
        updateNotification(notifyId, err, progress, null, Notification.FLAG_NO_CLEAR);
    }

    /**
     * FLAG_AUTO_CANCEL removes the notification when tapped; any error building or posting it is
     * only printed.
     */
    public void showNotification(int notifyId, String err, int progress, Intent intent) {
        try {
            updateNotification(notifyId, err, progress, intent, Notification.FLAG_AUTO_CANCEL);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * One Notification object and its RemoteViews are shared by every notify id, so each call
     * overwrites the flags, intent and view content set by the previous one before posting.
     */
    private void updateNotification(int notifyId, String err, int progress, Intent intent, int flags) {
        // Built lazily on first use; the flags set here are replaced immediately below.
        if (notification == null) {
            notification = new Notification();
            notification.icon = AppResources.DrawableIds.icon_push;
            notification.flags = Notification.FLAG_NO_CLEAR;
            notification.contentIntent = defaultIntent;
            notification.contentView = new RemoteViews(mApp.getPackageName(), AppResources.LayoutIds.progress_notify_layout);
        }

        // Replaces rather than adds, so a progress update after a completion notice makes the
        // notification non-clearable again.
        notification.flags = flags;

        if (intent != null) {
            // notifyId doubles as the PendingIntent request code, so notifications with different
            // ids keep separate intents instead of updating each other's.
            notification.contentIntent = PendingIntent.getActivity(mApp, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            notification.contentIntent = defaultIntent;
        }

        // The bar's maximum is 100, so progress is a percentage: 45 draws a bar 45 percent full
        // and the label reads "45%".
        notification.contentView.setProgressBar(AppResources.IdIds.notify_progress, 100, progress, false);
        notification.contentView.setTextViewText(AppResources.IdIds.notify_percent, progress + "%");
        notification.contentView.setTextViewText(AppResources.IdIds.notify_text, err);

        notificationManager.notify(notifyId, notification);
    }

    /**
     * Dismisses the notification and stops tracking its id so cancelAll2 will not touch it again.
     */
    final void cancelNotification(int notifyId) {
        notificationManager.cancel(notifyId);
        notificationIds.remove(notifyId);
    }

    /**
     * True while the id is in either collection, which covers the window before its call has been
     * registered.
     */
    public boolean isRequesting(String id) {
        synchronized (activeRequests) {
            return activeRequests.containsKey(id)
                    || activeRequestIds.contains(id);
        }
    }

    /**
     * Only downloads can be flagged background, so this reports whether any tracked download came
     * from a background callback.
     */
    public boolean hasBackgroundRequest() {
        synchronized (activeRequests) {
            for (Map.Entry<String, ActiveRequest> request : activeRequests
                    .entrySet()) {
                if (request.getValue().isBackground()) {
                    return true;
                }
            }
        }
        return false;
    }

    //------------------------------------其它--------------------------------


    private class ActiveRequest {

        /**
         * A started call plus the owner class and id that cancelMatching filters on.
         */
        private okhttp3.Call call;
        private Class<?> targetClass;
        private String requestId;
        private boolean background = false;

        /**
         * Background is set only through this constructor, used by downloads; the shorter one
         * defaults it to false.
         */
        public ActiveRequest(okhttp3.Call call, Class<?> targetClass, String requestId, boolean isBackground) {
            this.call = call;
            this.targetClass = targetClass;
            this.requestId = requestId;

            this.background = isBackground;
        }

        private ActiveRequest(okhttp3.Call call, Class<?> targetClass, String requestId) {
            this(call, targetClass, requestId, false);
        }

        public boolean isBackground() {
            return background;
        }

        public okhttp3.Call getCall() {
            return call;
        }

        public String getId() {
            return requestId;
        }

        public Class<?> getTargetClass() {
            return targetClass;
        }
    }

    /**
     * Read by resolveUrl on every request, so switching it affects only requests started
     * afterwards.
     */
    private boolean usePrerelease = false;

    public void setPrerelease(boolean prerelease) {
        this.usePrerelease = prerelease;
    }

    /**
     * Written with commit, which saves synchronously before returning.
     */
    public void putCachedString(String key, String value) {
        if (cachePrefs != null) {
            SharedPreferences.Editor editor = cachePrefs.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public String getCachedString(String key) {
        return cachePrefs == null ? "" : cachePrefs.getString(key, "");
    }

    /**
     * Expiry is stored under the key plus "_expires", so it sits next to the string saved under
     * the same key without colliding.
     */
    public void putExpiry(String key, long value) {
        if (cachePrefs != null) {
            SharedPreferences.Editor editor = cachePrefs.edit();
            editor.putLong(key + "_expires", value);
            editor.commit();
        }
    }

    /**
     * Returns 0 when no expiry was stored or the preferences are unavailable.
     */
    public long getExpiry(String key) {
        return cachePrefs == null ? 0 : cachePrefs.getLong(key + "_expires", 0);
    }

    /**
     * Warms the request client with fire-and-forget GETs; results are ignored and the calls are
     * not tracked by id.
     */
    public void prefetch(String... urls) {
        sendPrefetch(client, urls);
    }

    public void prefetchFiles(String... urls) {
        sendPrefetch(fileClient, urls);
    }

    /**
     * Does nothing when the network is unavailable, the flag is off, or urls is null.
     */
    private void sendPrefetch(final com.velvinor.net.NetworkClient client, String... urls) {
        if (!isNetworkAvailable() || urls == null || !IydBaseApplication.isOpenNetwork) {
            return;
        }
        for (String url : urls) {
            // Each url gets its own freshly built map with shared and user parameters, and a
            // handler that discards the response.
            Map<String, String> hashMap = buildParams(null, true);
            client.get(url, hashMap, new NoOpDownloadHandler(NetClient.this));
        }
    }

}
