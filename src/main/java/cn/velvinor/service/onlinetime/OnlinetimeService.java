/*
 * Service that tracks the time the user spends with the app visible. onCreate sets running and
 * starts OnlineTimeThread, which every five minutes checks the foreground and screen state. The
 * thread then either posts an online-time request or appends a timestamp to a local text file.
 * When a network and a user id are present, that file is first zipped and uploaded, and a
 * successful upload deletes the directory's files through OfflineLogCallback. startTracking and
 * stopTracking start and stop the service from outside.
 */
package cn.velvinor.service.onlinetime;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.belderix.iydtools.app.IydBaseService;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.ZipHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlinetimeService extends IydBaseService {
    /**
     * Shared with OnlineTimeThread as its loop condition.
     */
    boolean running = false;

    /**
     * All offline files, outLine_Log.txt and outLine_Log.zip, live in this directory under the app
     * root.
     */
    private String logDirectory() {
        return StoragePaths.getAppRoot() + "log/onlineTime/";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the thread starts, or its while check would end the loop at once.
        this.running = true;
        new OnlineTimeThread(this).start();
    }

    final boolean isAppOnTop() {
        boolean result = false;
        try {
            String packageName = this.mApp.getPackageName();
            List<ActivityManager.RunningTaskInfo> taskInfos = ((ActivityManager) this.mApp.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            // Only the front task is inspected; any failure, such as a missing service, leaves the
            // result false.
            if (taskInfos != null && taskInfos.size() > 0) {
                log("---------------包名-----------" + taskInfos.get(0).topActivity.getPackageName());
                if (packageName.equals(taskInfos.get(0).topActivity.getPackageName())) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // A dark screen counts as locked even when the keyguard is not shown
    final boolean isScreenLocked() {
        boolean locked;
        try {
            locked = ((KeyguardManager) this.mApp.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
            if (locked) {
                log("锁屏");
            } else {
                log("未锁屏");
                // With the keyguard off, a screen that is not on still returns true, so no report
                // is made.
                if (!((PowerManager) this.mApp.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
                    log("未锁屏，但是屏幕是黑的");
                    locked = true;
                }
            }
        } catch (Exception e) {
            // Errors count as unlocked, so a failing lookup does not by itself block reporting.
            locked = false;
        }
        return locked;
    }

    public static void startTracking(Context context) {
        try {
            log(">>>0>------mainTabStart");
            context.startService(new Intent(context, OnlinetimeService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopTracking(Context context) {
        try {
            context.stopService(new Intent(context, OnlinetimeService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.running = false;
    }

    final boolean hasOfflineLog() {
        // An offline log exists exactly when the text file does; a leftover zip alone does not
        // count.
        return new File(new StringBuilder(String.valueOf(logDirectory())).append("outLine_Log.txt").toString()).exists();
    }

    public void zipOfflineLog() {
        String path1 = logDirectory() + "outLine_Log.zip";
        File file = new File(path1);
        // An old zip is deleted first so the new archive holds only the current text file.
        if (file.exists()) {
            file.delete();
        }
        try {
            ZipHelper.zipFiles(path1, logDirectory() + "outLine_Log.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadOfflineLog() {
        String path = logDirectory() + "outLine_Log.zip";
        File file = new File(path);
        if (file.exists()) {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("upload", file);
            // The request tag joins the MD5 of the path with the current time, so each upload gets
            // a different tag.
            this.mApp.getSettingsManager().postUpload(ApiUrls.commonCompressLogUrl, getClass(), Md5Utils.md5String(path) + System.currentTimeMillis(), null, file, true, new OfflineLogCallback(this));
        }
    }

    final void deleteLocalLogs() {
        // Deletes every file in the directory, both the text log and the zip, not just the
        // uploaded archive.
        File[] localLogs = new File(logDirectory()).listFiles();
        for (int i = 0; i < localLogs.length; i++) {
            localLogs[i].delete();
        }
        log("本地log文件删除");
    }

    private Long nowMillis() {
        return Long.valueOf(System.currentTimeMillis());
    }

    final void saveOfflineTime() {
        // Each record is one line holding the current time in milliseconds since the epoch,
        // appended to any earlier records.
        String line = nowMillis() + "\n";
        appendToFile(line, logDirectory() + "outLine_Log.txt");
        log("后台文件写入" + line);
    }

    public static void appendToFile(String txt, String logPath) {
        File logFile = new File(logPath);
        try {
            // The text is written only if the parent directory exists or can be created; otherwise
            // it is silently skipped.
            if (logFile.getParentFile().exists() || logFile.getParentFile().mkdirs()) {
                // Opening in append mode keeps the earlier records, and the text is written as
                // UTF-8.
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true), "UTF-8"));
                bw.write(txt);
                bw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so the messages passed here are not recorded anywhere.
     */
    public static void log(String msg) {
    }

    final void postOnlineTime() {
        // Appending the current time makes each request tag different; the callback stores a
        // timestamp offline if the request fails.
        this.mApp.getSettingsManager().getWithoutCache(ApiUrls.onlineTimeUrl, getClass(), "onlineTimePost" + System.currentTimeMillis(), null, new OnlineSignCallback(this));
    }
}
