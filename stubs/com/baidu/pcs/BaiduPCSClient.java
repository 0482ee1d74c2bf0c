// Stand-in for the Baidu PCS SDK's client (not served by any registry): the account's disk is a folder on this machine, named by the system property iyd.netdisk.root; remote paths ("/", "/books/a.txt") are read under it. Without an access token every call fails as unauthorised.
package com.baidu.pcs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BaiduPCSClient {
    /** The system property naming the folder that stands for the account's disk. */
    public static final String ROOT_PROPERTY = "iyd.netdisk.root";

    /** Error code of a call made without a valid sign-in. */
    public static final int ERROR_UNAUTHORISED = 401;
    public static final String MESSAGE_UNAUTHORISED = "unauthorised: no Baidu account is signed in";
    /** Error code of a remote path that is not on the disk. */
    public static final int ERROR_NOT_FOUND = 404;
    /** Error code of a transfer that failed on the way. */
    public static final int ERROR_TRANSFER = 500;

    private String accessToken;

    public BaiduPCSClient() {
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Lists a remote directory: each entry carries its full remote path. by is "name", "time" or
     * "size", order "asc" or "desc".
     */
    public BaiduPCSActionInfo.PCSListInfoResponse list(String path, String by, final String order) {
        BaiduPCSActionInfo.PCSListInfoResponse response = new BaiduPCSActionInfo.PCSListInfoResponse();
        if (!signedIn()) {
            response.status = status(ERROR_UNAUTHORISED, MESSAGE_UNAUTHORISED);
            return response;
        }
        File dir = resolve(path);
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            response.status = status(ERROR_NOT_FOUND, "no such directory: " + path);
            return response;
        }
        String prefix = path.endsWith("/") ? path : path + "/";
        response.list = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
        for (File child : children) {
            BaiduPCSActionInfo.PCSCommonFileInfo info = new BaiduPCSActionInfo.PCSCommonFileInfo();
            info.path = prefix + child.getName();
            info.isDir = child.isDirectory();
            info.size = info.isDir ? 0 : child.length();
            info.mTime = child.lastModified() / 1000; // seconds, as PCS gives it
            response.list.add(info);
        }
        final String field = by == null ? "name" : by;
        Collections.sort(response.list, new Comparator<BaiduPCSActionInfo.PCSCommonFileInfo>() {
            @Override
            public int compare(BaiduPCSActionInfo.PCSCommonFileInfo a, BaiduPCSActionInfo.PCSCommonFileInfo b) {
                int result;
                if ("time".equals(field)) {
                    result = Long.compare(a.mTime, b.mTime);
                } else if ("size".equals(field)) {
                    result = Long.compare(a.size, b.size);
                } else {
                    result = a.path.compareTo(b.path);
                }
                return "desc".equals(order) ? -result : result;
            }
        });
        response.status = status(0, null);
        return response;
    }

    /**
     * Copies a remote file to a local path, telling the listener the bytes moved so far and the
     * total every progressInterval milliseconds, and once more when all are moved.
     */
    public BaiduPCSActionInfo.PCSSimplefiedResponse downloadFileFromStream(String remotePath, String localPath,
                                                                        BaiduPCSStatusListener listener) {
        if (!signedIn()) {
            return status(ERROR_UNAUTHORISED, MESSAGE_UNAUTHORISED);
        }
        File remote = resolve(remotePath);
        if (remote == null || !remote.isFile()) {
            return status(ERROR_NOT_FOUND, "no such file: " + remotePath);
        }
        long total = remote.length();
        long bytes = 0;
        long lastCall = System.currentTimeMillis();
        try (InputStream in = new FileInputStream(remote); OutputStream out = new FileOutputStream(localPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                bytes += n;
                if (bytes < total && System.currentTimeMillis() - lastCall >= listener.progressInterval()) {
                    lastCall = System.currentTimeMillis();
                    listener.onProgress(bytes, total);
                }
            }
        } catch (IOException e) {
            return status(ERROR_TRANSFER, e.getMessage());
        }
        listener.onProgress(bytes, total);
        return status(0, null);
    }

    /**
     * Any non-empty token passes and its value is never checked, while Baidu's servers reject a
     * token they did not issue.
     */
    private boolean signedIn() {
        return accessToken != null && accessToken.length() > 0;
    }

    /** The file a remote path names under the disk's folder; null when it is not there or leads out of it. */
    private static File resolve(String path) {
        // With the property unset every path gives null, so list and download answer
        // ERROR_NOT_FOUND even when signed in; Baidu's client asks its servers instead.
        String root = System.getProperty(ROOT_PROPERTY);
        if (root == null || path == null || !path.startsWith("/")) {
            return null;
        }
        try {
            File base = new File(root).getCanonicalFile();
            File file = new File(base, path).getCanonicalFile();
            return file.toPath().startsWith(base.toPath()) && file.exists() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static BaiduPCSActionInfo.PCSSimplefiedResponse status(int errorCode, String message) {
        BaiduPCSActionInfo.PCSSimplefiedResponse status = new BaiduPCSActionInfo.PCSSimplefiedResponse();
        status.errorCode = errorCode;
        status.message = message;
        return status;
    }
}
