/*
 * Chooses the app's storage root once at startup and derives every data directory from it. init
 * picks the workspace from a stored preference, then primary external storage, then a secondary SD
 * path, and stores the choice back. Most getters build on getAppRoot, which adds a per-app folder
 * under the workspace. Plugin and library paths sit under the internal data directory held in
 * packagePath. Directory getters end with a separator, file getters do not, and none of them
 * create anything on disk.
 */
package com.belderix.iydtools.utils;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;

import java.io.File;
import java.io.IOException;

public class StoragePaths {

    /**
     * Parent of the app's files directory, which is its internal data directory; null until init
     * runs.
     */
    public static String packagePath;
    /**
     * The chosen root; getWorkspace fills it lazily if init was skipped.
     */
    public static String workspace;
    /**
     * Set by init only when it probes the secondary path, or lazily by getExternalSdPath.
     */
    public static String externalSdPath;

    public static void init(Application application) {
        File external = Environment.getExternalStorageDirectory();
        // Set before the preference check so it is filled even on the early return.
        packagePath = application.getFilesDir().getParentFile().getAbsolutePath();
        String spWorkspace = Prefs.getString(SPKey.IYD_WORKSPACE, null);
        // A stored workspace is reused only while it is still a writable directory. On this path
        // nothing is stored again, logged or probed.
        if (spWorkspace != null) {
            File spWorkspaceFile = new File(spWorkspace);
            if (spWorkspaceFile.isDirectory() && spWorkspaceFile.canWrite()) {
                workspace = spWorkspace;
                return;
            }
        }

        long externalSize = 0L;
        // An unwritable primary leaves externalSize at 0, which the later check counts as under 10
        // MiB.
        if (external.isDirectory() && external.canWrite()) {
            externalSize = StorageUtils.getFileAvailableSpace(external);
        }

        // 200 MiB, which is 209,715,200 bytes.
        long targetMemSize = 200L * 1024 * 1024;
        if (externalSize > targetMemSize) {
            workspace = external.getAbsolutePath();
        } else {
            String storagePath = StorageUtils.getExternalSdPath(application);
            if (storagePath != null) {
                externalSdPath = storagePath;
                boolean writable = false;
                // The probe file is named with the current time, so a leftover from an earlier run
                // does not clash; creating it proves the directory is writable.
                File temp = new File(storagePath, "temp" + System.currentTimeMillis());
                try {
                    writable = temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (writable) {
                    temp.delete();
                    long memSize = StorageUtils.getAvailableSpace(storagePath);
                    // The secondary path wins if it has over 200 MiB, or if the primary has under
                    // 10 MiB. Primary 150 MiB with SD 300 MiB picks SD; primary 150 MiB with SD 50
                    // MiB falls back to primary; primary 5 MiB with SD 50 MiB picks SD.
                    if (memSize > targetMemSize || externalSize < 10L * 1024 * 1024) {
                        workspace = storagePath;
                    }
                }
            }
        }

        // Any case not settled above lands on primary external storage.
        if (workspace == null) {
            workspace = external.getAbsolutePath();
        }

        // Persisting the choice makes later starts take the early return while the path stays
        // writable.
        Prefs.putString(SPKey.IYD_WORKSPACE, workspace);
        Log.e("iyd_dev", "WorkSpace : " + workspace);
        Log.e("iyd_dev", "packagePath : " + packagePath);
    }

    public static String getExternalSdPath(Application application) {
        if (externalSdPath == null) {
            externalSdPath = StorageUtils.getExternalSdPath(application);
        }
        return externalSdPath;
    }

    /**
     * Falls back without persisting, so a later init can still pick a different root.
     */
    public static String getWorkspace() {
        if (workspace == null) {
            workspace = Environment.getExternalStorageDirectory().getAbsolutePath();
            Log.e("iyd_dev", "WorkSpace Not init 软件目录没有初始化");
            IydLog.logVerbose("WorkSpace Not init 软件目录没有初始化");
        }
        return workspace;
    }

    /**
     * The folder name depends on IydLog.getTagPrefix(): "AXS" for the one prefix checked and "IYD"
     * otherwise, so the two builds keep separate trees in a shared workspace.
     */
    public static String getAppRoot() {
        String appPath;
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            appPath = getWorkspace() + File.separator + "AXS" + File.separator;
        } else {
            appPath = getWorkspace() + File.separator + "IYD" + File.separator;
        }
        return appPath;
    }

    /**
     * Makes the same choice as getAppRoot but returns only the relative folder name.
     */
    public static String getAppDirName() {
        String appDir;
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            appDir = "AXS" + File.separator;
        } else {
            appDir = "IYD" + File.separator;
        }
        return appDir;
    }

    /**
     * Sits directly under the workspace, outside the per-app folder, as does getLocalBookDir.
     */
    public static String getWifiBooksDir() {
        return getWorkspace() + File.separator + "IydWifiBooks" + File.separator;
    }

    public static String getSkinDir() {
        return getAppRoot() + "skin" + File.separator;
    }

    public static String getPictureDir() {
        return getAppRoot() + "iydPicture" + File.separator;
    }

    public static String getCacheDir() {
        return getAppRoot() + ".cache" + File.separator;
    }

    public static String getIconDir() {
        return getCacheDir() + "icon" + File.separator;
    }

    public static String getUserAppInfoDir() {
        return getCacheDir() + "userAppInfo" + File.separator;
    }

    public static String getBookDir() {
        return getAppRoot() + ".book" + File.separator;
    }

    public static String getUserDir() {
        return getAppRoot() + "user" + File.separator;
    }

    public static String getDownloadDir() {
        return getAppRoot() + "download" + File.separator;
    }

    public static String getLocalBookDir() {
        return getWorkspace() + File.separator + ".localbook" + File.separator;
    }

    public static String getUpdateAppDir() {
        return getDownloadDir() + "updateApp" + File.separator;
    }

    public static String getWpsDownloadDir() {
        return getDownloadDir() + "wpsdownload" + File.separator;
    }

    public static String getReaderDir() {
        return getAppRoot() + "reader" + File.separator;
    }

    public static String getCustomBgReaderPath() {
        return getAppRoot() + "reader" + File.separator + "custom_bg_reader.jpg";
    }

    public static String getCustomBgReaderThumbPath() {
        return getAppRoot() + "reader" + File.separator + "custom_bg_reader_thumb.jpg";
    }

    public static String getScreenshotPath() {
        return getErrorDir() + "screenshot.png";
    }

    public static String getErrorMsgPath() {
        return getErrorDir() + "errormsg.txt";
    }

    public static String getErrorZipPath() {
        return getErrorZipDir() + "Error_info.zip";
    }

    public static String getErrorDir() {
        return getReaderDir() + "error" + File.separator;
    }

    public static String getErrorZipDir() {
        return getReaderDir() + "errorzip" + File.separator;
    }

    /**
     * Requires both the image and its thumbnail; either one alone counts as no custom background.
     */
    public static boolean hasCustomBgReader() {
        File file = new File(getCustomBgReaderPath());
        File thumb = new File(getCustomBgReaderThumbPath());
        return file.exists() && thumb.exists();
    }

    public static String getCacheBookDir() {
        return getCacheDir() + ".book" + File.separator;
    }

    public static String getLogDir() {
        return getCacheDir() + ".log" + File.separator;
    }

    public static String getLogoDir() {
        return getCacheDir() + ".logo" + File.separator;
    }

    public static String getAdCacheDir() {
        return getCacheDir() + ".adcache" + File.separator;
    }

    public static String getCoverDir() {
        return getCacheDir() + ".cover" + File.separator;
    }

    public static String getWebDir() {
        return getCacheDir() + ".web" + File.separator;
    }

    public static String getPatchPath() {
        return getCacheDir() + ".patch" + File.separator;
    }

    /**
     * Nested inside getWebDir's folder, as is getKnowledgeDir.
     */
    public static String getHttpCacheDir() {
        return getCacheDir() + ".web" + File.separator + ".http" + File.separator;
    }

    public static String getKnowledgeDir() {
        return getWebDir() + ".knowledge" + File.separator;
    }

    public static String getFontsDir() {
        return getReaderDir() + "fonts" + File.separator;
    }

    public static String getDefaultFontsDir() {
        return getFontsDir() + "def" + File.separator;
    }

    public static String getLibMupdfZipPath() {
        return getLibDir() + "libmupdf.zip";
    }

    public static String getLibMupdfZipCachePath() {
        return getLibDir() + "libmupdf.zip.iydCache";
    }

    public static String getAmuseDir() {
        return getAppRoot() + ".amuse" + File.separator;
    }

    public static String getLibMupdfSoPath() {
        return getLibDir() + "libmupdf.so";
    }

    /**
     * getLibDir and getMscDir both resolve to the same internal plugin folder, so their files
     * share one directory and rely on distinct names.
     */
    public static String getLibDir() {
        return getPluginInternalDir();
    }

    public static String getMscZipPath() {
        return getMscDir() + "msc.zip";
    }

    public static String getMscZipCachePath() {
        return getMscDir() + "msc.zip.iydCache";
    }

    /**
     * Unlike the library paths, this lives in the workspace plugin folder, not the internal one.
     */
    public static String getTtsPluginPath() {
        return getPluginDir() + "plugin_tts";
    }

    public static String getPluginDir() {
        return getAppRoot() + "plugin" + File.separator;
    }

    public static String getMscDir() {
        return getPluginInternalDir();
    }

    public static String getPluginStoreDir() {
        return getPluginDir();
    }

    /**
     * Depends on packagePath from init; before init runs, the result starts with "null".
     */
    public static String getFilesDir() {
        return packagePath + File.separator + "files" + File.separator;
    }

    public static String getPluginInternalDir() {
        return getFilesDir() + "plugin" + File.separator;
    }

    public static String getLibP7zipZipPath() {
        return getLibDir() + "libp7zip.zip";
    }

    public static String getLibP7zipSoPath() {
        return getLibDir() + "libp7zip.so";
    }

    /**
     * For the checked tag prefix this returns the web cache directory, even when application is
     * null. Otherwise a null application gives null, and any other gives its internal files
     * directory with a trailing separator.
     */
    public static String getDefaultDir(Application application) {
        if (IydLog.getTagPrefix().equals("JingXuanZhuaQu")) {
            return getWebDir();
        }
        if (application == null) {
            return null;
        }
        return application.getFilesDir().getAbsolutePath() + File.separator;
    }
}
