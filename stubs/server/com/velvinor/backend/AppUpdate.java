// Stands in for the app's own backend server (not reachable from here): the app update check, answered from the release the stand-in holds, and that release's apk.
package com.velvinor.backend;

import com.velvinor.backend.Call.Answer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static com.velvinor.backend.Call.json;

/**
 * ApiUrls.appUpdateUrl: the app sends its versionCode; a held release with a higher one is
 * answered with its apk's url (AppUpdateInfo.fromJson's fields), any other with no url, which the
 * app reads as "no newer version". The held release starts as the app's own (590009, 5.9.0.9).
 */
public final class AppUpdate {
    /**
     * Makes the stand-in hold this release from now on, e.g. release(590100, "5.9.1.0", false). It
     * is kept in system properties, which a test shares with the running stand-in even when a test
     * runner loaded the two from different class loaders.
     */
    public static void release(int code, String name, boolean forced) {
        System.setProperty("iyd.stand-in.release.code", String.valueOf(code));
        System.setProperty("iyd.stand-in.release.name", name);
        System.setProperty("iyd.stand-in.release.force", String.valueOf(forced));
    }

    void register(BackendServer server) {
        server.route(this::check, "/1.0/mobile/r/sys/appUpdate");
        server.route(this::apk, "/download/app/");
    }

    private Answer check(Call call) {
        int code = Integer.getInteger("iyd.stand-in.release.code", 590009);
        String versionName = System.getProperty("iyd.stand-in.release.name", "5.9.0.9");
        boolean force = Boolean.getBoolean("iyd.stand-in.release.force");
        boolean newer = code > call.number("versionCode", 0);
        return Answer.json(json("flag", 1, "versionCode", code, "versionName", versionName, "build", code,
                "url", newer ? call.link("/download/app/BookApp_" + code + ".apk") : "",
                "md5", newer ? md5(apk(code)) : "", "title", "新版本 " + versionName,
                "desc", newer ? "版本 " + versionName + " 的更新说明" : "", "force", newer && force));
    }

    private Answer apk(Call call) {
        return Answer.bytes("application/vnd.android.package-archive", apk(Integer.getInteger("iyd.stand-in.release.code", 590009)));
    }

    /** The held release's package: a small stand-in file, the same bytes for the same version. */
    static byte[] apk(int code) {
        return ("PK stand-in apk of version " + code).getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
