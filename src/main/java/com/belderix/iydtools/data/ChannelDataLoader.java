/*
 * The addDefault methods each copy one channel's asset folder through copyAssetDir, which walks it
 * recursively with copyAssets. The load methods each call saveDefaultTab with the channel's
 * preference key, server url and bundled page path. The two halves share nothing but the channel
 * names, so they can run in either order. The page paths in the tab list point into the folders
 * the copies create.
 */
package com.belderix.iydtools.data;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built-in data of the store channels (publishing, boy, girl): copies the channel pages bundled
 * in the assets into the app's default directory, and stores a default tab list for a channel
 * whose tab preference is still empty. The tab list has the shape UpdateTabAndHtmlCacheAction
 * saves (serverUrl, localUrl relative to the default directory, tabName, isSel), so the tab
 * fragments read both alike until the server's own list replaces it.
 */
public class ChannelDataLoader {

    private static final String PUBLIC_KEY = "public";
    private static final String BOY_KEY = "boyChannel";
    private static final String GIRL_KEY = "girlChannel";

    /**
     * Each path is relative to the default directory and begins with its channel's asset folder
     * name, so it names a page that copyAssetDir writes there if the assets bundle it.
     */
    private static final String PUBLIC_PAGE = "public/mobile/webview/bookIndex/chuban/public.html";
    private static final String BOY_PAGE = "boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html";
    private static final String GIRL_PAGE = "girlChannel/mobile/webview/bookIndex/girlchannel/girlChannel.html";

    private static final String DEFAULT_TAB_NAME = "精选";

    public static void addDefaultPublicHtml(IydBaseApplication app) {
        copyAssetDir(app, PUBLIC_KEY);
    }

    public static void addDefaultBoyHtml(IydBaseApplication app) {
        copyAssetDir(app, BOY_KEY);
    }

    public static void addDefaultGirlHtml(IydBaseApplication app) {
        copyAssetDir(app, GIRL_KEY);
    }

    /**
     * Publishing channel: stores the default tab list under CHUBAN when none is stored.
     */
    public static void load(IydBaseApplication app) {
        saveDefaultTab(SPKey.CHUBAN, ApiUrls.publishChannelUrl, PUBLIC_PAGE);
    }

    public static void loadBoyChannel(IydBaseApplication app) {
        saveDefaultTab(SPKey.BOY_CHANNEL, ApiUrls.boyChannelUrl, BOY_PAGE);
    }

    public static void loadGirlChannel(IydBaseApplication app) {
        saveDefaultTab(SPKey.GIRL_CHANNEL, ApiUrls.girlChannelUrl, GIRL_PAGE);
    }

    private static void saveDefaultTab(SPKey spKey, String channelUrl, String localUrl) {
        // A stored non-empty list, whether the default or the server's, is never overwritten here.
        if (!TextUtils.isEmpty(Prefs.getString(spKey, ""))) {
            return;
        }
        // sid=1 is appended with the right separator: a url with a query, such as a?b=2, becomes
        // a?b=2&sid=1, and one without becomes a?sid=1.
        String serverUrl = channelUrl.contains("?") ? channelUrl + "&sid=1" : channelUrl + "?sid=1";
        try {
            JSONObject tab = new JSONObject();
            tab.put("serverUrl", serverUrl);
            tab.put("localUrl", localUrl);
            tab.put("tabName", DEFAULT_TAB_NAME);
            tab.put("isSel", true);
            JSONArray array = new JSONArray();
            array.put(tab);
            Prefs.putString(spKey, array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the asset folder named key into the default directory under the same name. A channel
     * with no bundled pages copies nothing; files already there are kept.
     */
    private static void copyAssetDir(IydBaseApplication app, String key) {
        String baseDir = StoragePaths.getDefaultDir(app);
        // Without a default directory there is nowhere to copy to, so nothing is copied.
        if (baseDir == null) {
            return;
        }
        try {
            copyAssets(app.getAssets(), key, baseDir);
        } catch (IOException e) {
            // A failed copy is logged and not rethrown; files copied before the failure stay in
            // place.
            IydLog.e("ChannelDataLoader", "copy " + key + " failed: " + e);
        }
    }

    private static void copyAssets(AssetManager assets, String path, String baseDir) throws IOException {
        // list returns the entries of a folder and an empty array for a file. A non-empty result
        // therefore means recurse into each child, and an empty one means treat path as a file.
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            for (String child : children) {
                copyAssets(assets, path + "/" + child, baseDir);
            }
            return;
        }
        // Mirrors the asset path under the default directory, so the folder tree of the assets is
        // kept.
        File target = new File(baseDir + path);
        if (target.exists()) {
            return;
        }
        InputStream in;
        try {
            in = assets.open(path);
        } catch (IOException e) {
            // An empty folder or a missing channel lists no children and opens no file.
            return;
        }
        // Parent folders are made before writing, since the walk itself creates no folders.
        FileUtil.createParentDirs(target.getAbsolutePath());
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Both streams are closed whether or not copying fails, and an IOException still
            // reaches copyAssetDir.
            in.close();
            out.close();
        }
    }
}
