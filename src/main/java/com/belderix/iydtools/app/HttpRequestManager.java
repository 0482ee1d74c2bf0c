/*
 * Runs tagged HTTP requests on a six-thread pool and hands each response body to a
 * ResponseListener as raw bytes. fetch with a parameter map sends a form-encoded POST, and fetch
 * without one sends a GET. Both go through dispatch, which reports 601 or 600 synchronously on the
 * caller's thread before submitting anything. Each submitted task's Future is kept under its tag
 * until the ForwardingListener removes it, which lets stop cancel what is still running. Results
 * of submitted tasks are reported on the pool thread.
 */
package com.belderix.iydtools.app;

import android.text.TextUtils;

import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ByteConverter;

import org.zeroturnaround.zip.commons.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpRequestManager {

    private ExecutorService executor;
    /**
     * Maps each tag to the Future of its request, and a later request with the same tag replaces
     * the earlier entry.
     */
    private Map<String, Future<Boolean>> pendingRequests;
    private final String userAgent;
    private final int threadCount = 6;
    /**
     * Used as both the connect and the read timeout, in milliseconds.
     */
    private final int TIMEOUT_IN_MILLIONS = 5000;
    private IydBaseApplication mApp;

    HttpRequestManager(IydBaseApplication context) {
        mApp = context;
        executor = Executors.newFixedThreadPool(threadCount);
        pendingRequests = Collections.synchronizedMap(new HashMap<String, Future<Boolean>>());
        userAgent = System.getProperty("http.agent", "Mozilla/5.0");
    }

    /**
     * onSuccess receives the whole body. onFailure receives a non-200 HTTP status, -1 for an I/O
     * or read error, 600 for no network, or 601 for an empty tag or URL.
     */
    public interface ResponseListener {
        void onSuccess(byte[] bitmap);

        void onFailure(int statusCode);
    }

    public void fetch(String tag, String url, Map<String, String> params, ResponseListener listener) {
        dispatch(tag, url, params, false, listener);
    }

    public void fetch(String tag, String url, ResponseListener listener) {
        dispatch(tag, url, null, true, listener);
    }

    private void dispatch(String tag, String url, Map<String, String> params, boolean isGet, ResponseListener listener) {
        // 601: tag or url missing
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(url)) {
            if (listener != null) listener.onFailure(601);
            return;
        }

        // 600: no network connection
        if (!NetworkUtils.isNetworkAvailable(mApp)) {
            if (listener != null) listener.onFailure(600);
            return;
        }

        // The task gets a ForwardingListener rather than the caller's listener, so that a finished
        // request drops its tag entry.
        RequestTask task = new RequestTask(url, params, isGet, new ForwardingListener(this, tag, listener));
        Future<Boolean> future = executor.submit(task);
        track(tag, future);
    }

    private void track(String tag, Future<Boolean> future) {
        synchronized (pendingRequests) {
            pendingRequests.put(tag, future);
        }
    }

    final void remove(String tag) {
        synchronized (pendingRequests) {
            pendingRequests.remove(tag);
        }
    }

    /**
     * Cancels with interruption each tracked request that is not done. The executor is not shut
     * down, so fetch still works afterwards.
     */
    public void stop() {
        // Iterating a Collections.synchronizedMap requires holding its lock, otherwise a
        // concurrent remove from a finishing task could break the loop.
        synchronized (pendingRequests) {
            for (Future<Boolean> future : pendingRequests.values()) {
                if (!future.isDone()) {
                    future.cancel(true);
                }
            }
        }
    }

    private class RequestTask implements Callable {

        private String url;
        private boolean useGet;
        Map<String, String> map;
        private ResponseListener listener;

        public RequestTask(String url, Map<String, String> map, boolean useGet, ResponseListener listener) {
            this.url = url;
            this.map = map;
            this.useGet = useGet;
            this.listener = listener;
        }

        @Override
        public Object call() {
            return doRequest();
        }

        /**
         * Performs one blocking request and reports its outcome to the listener. The returned
         * flag, true only for a 200 with a readable body, becomes the Future's value.
         */
        public Boolean doRequest() {
            Boolean returnVal = false;
            HttpURLConnection urlConnection = null;
            try {
                // A malformed address is a MalformedURLException, which is an IOException, so it
                // is also reported as -1.
                URL fetchUrl = new URL(com.belderix.iydtools.net.ApiUrls.host(url));
                urlConnection = (HttpURLConnection) fetchUrl.openConnection();
                urlConnection.setConnectTimeout(TIMEOUT_IN_MILLIONS);
                urlConnection.setReadTimeout(TIMEOUT_IN_MILLIONS);
                urlConnection.setRequestProperty("user-agent", userAgent);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("charset", "utf-8");

                if (useGet) {
                    urlConnection.setRequestMethod("GET");
                } else {
                    // Output must be enabled before getOutputStream is opened. A body is written
                    // only when buildQuery returns non-null, so an empty map sends a POST with no
                    // body.
                    urlConnection.setUseCaches(false);
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setRequestMethod("POST");

                    byte[] body = buildQuery(map);
                    if (body != null) {
                        DataOutputStream bodyStream = new DataOutputStream(urlConnection.getOutputStream());
                        bodyStream.write(body);
                        bodyStream.flush();
                        bodyStream.close();
                    }
                }

                urlConnection.getContent();

                int status = urlConnection.getResponseCode();
                // Only 200 counts as success, and every other code, including other 2xx codes,
                // goes to onFailure unchanged.
                if (status == HttpURLConnection.HTTP_OK) {
                    byte[] ret = readAll(urlConnection.getInputStream());
                    if (ret == null) {
                        listener.onFailure(-1);
                        returnVal = false;
                    } else {
                        listener.onSuccess(ret);
                        returnVal = true;
                    }
                } else {
                    listener.onFailure(status);
                    returnVal = false;
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                listener.onFailure(-1);
                returnVal = false;
            } catch (IOException e) {
                e.printStackTrace();
                listener.onFailure(-1);
                returnVal = false;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return returnVal;
        }

        /**
         * Joins the entries in map order as key=value pairs separated by '&', encoding only the
         * values. For example, {a=1, b=2} becomes "a=<enc 1>&b=<enc 2>&", and then the trailing
         * '&' is deleted. A null or empty map returns null.
         */
        private byte[] buildQuery(Map<String, String> params) {
            byte[] query = null;
            if (params != null && params.size() != 0) {
                StringBuilder queryBuilder = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    queryBuilder.append(entry.getKey());
                    queryBuilder.append("=");
                    queryBuilder.append(ByteConverter.urlEncode(entry.getValue()));
                    queryBuilder.append("&");
                }
                if (queryBuilder.length() > 0) {
                    queryBuilder.deleteCharAt(-1 + queryBuilder.length());
                }
                query = queryBuilder.toString().getBytes();
            }
            return query;
        }

        /**
         * Reads in 1 KB chunks until end of stream. On a read error null is returned, not an
         * exception.
         */
        public byte[] readAll(InputStream is) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            try {
                while (true) {
                    int ret = is.read(buff);
                    if (ret == -1) break;
                    os.write(buff, 0, ret);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Closing a ByteArrayOutputStream has no effect, so toByteArray after this block
                // still returns the collected bytes.
                IOUtils.closeQuietly(is);
                IOUtils.closeQuietly(os);
            }
            return os.toByteArray();
        }
    }
}
