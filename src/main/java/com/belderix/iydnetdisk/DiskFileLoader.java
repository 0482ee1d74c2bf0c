/*
 * Starts a background listing of one Baidu net disk directory. It first checks network access,
 * then signals the UI handler and builds a PCS client that carries the stored access token. It
 * hands both to a ListFilesTask on a new thread, which sends its result back to the same handler.
 */
package com.belderix.iydnetdisk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.pcs.BaiduPCSClient;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydnetdisk.util.NetworkUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;

import java.util.Map;

public class DiskFileLoader {
    private static String filePath = null; // 文件目录
    private static Handler relayHandler = new RelayHandler(
            Looper.getMainLooper());// 转发Handler
    static Handler uiHandler = null;

    /**
     * 加载百度网盘指定目录下的文件
     */
    public static void loadBaiduFiles(Application application, String filePath, Handler uiHandler, Map<String, ImportFile> downloadedBooks) {

        // With no network, only a short toast is shown and the handler receives nothing.
        if (!NetworkUtil.isNetworkAvailable(application)) {
            ToastUtil.showShortToast(application, application.getResources()
                    .getString(R.string.str_neterror_nonet));
        } else {
            // An empty or null directory path starts no listing and sends no message.
            if (!TextUtils.isEmpty(filePath)) {
                // Message code 789 is sent before the listing thread starts, so it always reaches
                // the handler ahead of the task's result message.
                uiHandler.sendEmptyMessage(789);
                BaiduPCSClient client = new BaiduPCSClient();
                // 注入access_token
                client.setAccessToken(Prefs.getString(SPKey.NETDISK_BAIDU_TOKEN, null));
                ListFilesTask task = new ListFilesTask(client, filePath, uiHandler, downloadedBooks);
                new Thread(task).start();
            }
        }
    }

    public static void loadCachedFiles(Application application, String filePath, Handler uiHandler, Map<String, ImportFile> cachedMap) {
    }
}
