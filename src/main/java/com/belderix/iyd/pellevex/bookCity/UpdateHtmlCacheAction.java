/*
 * Keeps a local cache of web pages up to date. On a request event it fetches cache data from
 * event.url, unless a request for event.flag is already running or the stored update time is
 * within 3 seconds. The reply goes to an UpdateHtmlCacheCallback. parserJson turns such a reply
 * into files: it downloads missing resources and writes HTML text under the web directory,
 * skipping any path that resolves outside it.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.util.Log;

import com.belderix.iydcore.event.bookcity.UpdateHtmlCacheEvent;
import com.belderix.iydtools.PrefsStore;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydbooknote.export.TextFileWriter;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateHtmlCacheAction extends BaseAction {

    public UpdateHtmlCacheAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(UpdateHtmlCacheEvent event) {
        if (!event.isRequest()) {
            return;
        }
        if (mIydApp.getSettingsManager().isRequesting(event.flag)) {
            return;
        }
        long beforetime = PrefsStore.getLong2(mIydApp, event.prefName, SPKey.HTML_DATA_UPDATE_TIME, 0L);
        long aftertime = System.currentTimeMillis();
        // For example, a stored time of 1000 and a current time of 5000 give 4000 > 3000, so the
        // request goes out; a missing pref defaults to 0 and always passes.
        if ((aftertime - beforetime) > 3000) {
            mIydApp.getSettingsManager().get(event.url, UpdateHtmlCacheEvent.class, event.flag, event.params, true, getNetHandler(event));
        }
    }

    private RequestCallback getNetHandler(final UpdateHtmlCacheEvent event) {
        return new UpdateHtmlCacheCallback(this, event);
    }

    /**
     * Returns true only if an HTML file was written; a flag other than 1, or any exception,
     * returns false.
     */
    final boolean parserJson(String sJson) {
        boolean result = false;
        try {
            JSONObject root = new JSONObject(sJson);
            int flag = root.optInt("flag");
            if (flag == 1) {
                JSONObject resultObj = root.getJSONObject("result");
                //下载css 图片js等文件
                JSONArray resArray = resultObj.getJSONArray("resource");
                for (int i = 0; i < resArray.length(); i++) {
                    String local = resArray.getJSONObject(i).getString("local");
                    String href = resArray.getJSONObject(i).getString("href");
                    // Splits local at its last slash: images/a/b.png gives the directory images/a/
                    // and the name b.png, and with no slash the directory is empty and the name is
                    // the whole string.
                    String localDir = local.substring(0, local.lastIndexOf("/") + 1);
                    String fileName = local.substring(local.lastIndexOf("/") + 1);
                    File fileTemp = new File((StoragePaths.getWebDir()) + local);
                    String localUrl = (StoragePaths.getWebDir()) + localDir + fileName;
                    // Both the File path and the rebuilt string must resolve inside the web
                    // directory, or the resource is skipped.
                    if (!isInsideHtmlRoot(fileTemp.getPath()) || !isInsideHtmlRoot(localUrl)) {
                        continue;
                    }
                    // Only missing files are downloaded, and the download tag is the MD5 of href.
                    if (!fileTemp.exists()) {
                        mIydApp.getSettingsManager().download(
                                href,
                                UpdateHtmlCacheAction.class,
                                Md5Utils.md5String(href),
                                null,
                                false,
                                new UpdateHtmlCacheDownloadCallback(this, localUrl, false, ""));
                    }
                }

                JSONArray htmlArray = resultObj.getJSONArray("htmlData");
                for (int i = 0; i < htmlArray.length(); i++) {
                    String html = htmlArray.getJSONObject(i).getString("html");
                    String html_local = htmlArray.getJSONObject(i).getString("local");
                    String localfilePath = (StoragePaths.getWebDir()) + html_local;
                    if (!isInsideHtmlRoot(localfilePath)) {
                        continue;
                    }
                    // The loop stops at the first successful write, so later entries are skipped;
                    // a failed write moves on to the next entry.
                    result = TextFileWriter.writeText(html, localfilePath, false);
                    Log.i("htmlcache", "html_local---" + html_local);
                    if (result) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Resolves the target canonically, following .. segments and symlinks, and requires it to
     * start with the web directory plus a separator, so a sibling such as web2 does not match web.
     * An IOException here propagates into parserJson's catch, which ends the parse.
     */
    private static boolean isInsideHtmlRoot(String path) throws IOException {
        String basePath = new File(StoragePaths.getWebDir()).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        String targetPath = new File(path).getCanonicalPath();
        return targetPath.startsWith(basePath);
    }
}
