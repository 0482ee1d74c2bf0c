/*
 * Refreshes an offline copy of a tabbed channel page. A request event, when a user id is stored,
 * sends the page url to the server's html parser endpoint. UpdateHtmlCacheCallback then feeds the
 * reply to parserJson, which downloads missing images, writes the html under the event's saveDir,
 * and builds ChannelTab entries from the base64 header. The sorted tabs are saved as JSON in Prefs
 * under the event's spTabKey. The action keeps no fields, so all per-update data travels in the
 * event and the callbacks.
 */
package cn.velvinor.pellevex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.belderix.iydcore.event.d.UpdateTabAndHtmlCacheEvent;
import com.belderix.iydcore.webview.ChannelTab;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.StatisticsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新 Original 缓存数据
 */
public class UpdateTabAndHtmlCacheAction extends BaseAction {

    public UpdateTabAndHtmlCacheAction(Context context) {
        super(context);
    }

    /**
     * Handles only request events; responses of the same event type are ignored.
     */
    public void onEventBackgroundThread(UpdateTabAndHtmlCacheEvent event) {
        if (event.isRequest()) {
            //userid为空时不发送请求
            String userId = Prefs.getString(SPKey.USER_ID, null);
            // Without a stored user id nothing is fetched, and the exit is only recorded as a
            // statistics event.
            if (TextUtils.isEmpty(userId)) {
                StatisticsHelper.trackEventWithMessage(mIydApp, "Exit_UpdateOriginal",
                        "userId is NULL");
                return;
            }
            String url = event.url;
            if (url.contains("?")) {
                url += "&type=tab&sid=1";
            } else {
                url += "?type=tab&sid=1";
            }
            IydLog.i("UTAHC", "url=" + url);
            updateHtmlCache(url, event);
        }
    }

    /**
     * Builds the parser request: the page url and the html file name go into the form map, and the
     * request goes to the fixed htmlParser endpoint, which is asked for image resources.
     */
    private void updateHtmlCache(String url, UpdateTabAndHtmlCacheEvent event) {
        if (TextUtils.isEmpty(url)) {
            StatisticsHelper.trackEventWithMessage(mIydApp, "Exit_UpdateOriginal", "url is Null");
            return;
        }
        String action = ApiUrls.serverBase + "/mobile/webServer/htmlParser?restypes=img";
        Map<String, String> map = new HashMap<String, String>();
        map.put("fileName", event.htmlFileName);
        String ref = event.ref;
        // A missing ref becomes an empty value, so the query still carries a "ref=" parameter.
        if (ref == null) {
            ref = "";
        }
        String fullUrl;
        if (url.contains("?")) {
            fullUrl = url + "&ref=" + ref + "&" + RequestParamBuilder.buildQueryString(mIydApp, "");
        } else {
            fullUrl = url + "?ref=" + ref + "&" + RequestParamBuilder.buildQueryString(mIydApp, "");
        }
        map.put("url", fullUrl);

        IydLog.i("UTAHC", "fullUrl=" + fullUrl);
        IydLog.i("UTAHC", "fileName=" + event.htmlFileName);

        mIydApp.getSettingsManager().getWithoutCache(action, UpdateTabAndHtmlCacheEvent.class, url,
                map, false, getNetHandler(event));
    }

    /**
     * Each request gets its own callback holding its event, so separate updates keep their own
     * saveDir, spFileName and spTabKey.
     */
    private RequestCallback getNetHandler(UpdateTabAndHtmlCacheEvent event) {
        return new UpdateHtmlCacheCallback(this,event);
    }

    /**
     * Parses the parser reply and updates the cache; it is called from
     * UpdateHtmlCacheCallback.onSuccess. It returns true only when flag is 1 and the resource and
     * html steps finish. It returns false for any other flag or any exception, which is swallowed.
     */
    final boolean parserJson(String str, UpdateTabAndHtmlCacheEvent event) {
        boolean result = false;
        try {
            JSONObject json = new JSONObject(str);
            if (json.optInt("flag") == 1) {
                IydLog.i("UTAHC", "parserJson 111111");
                // "result", "resource" and "htmlData" are read with get methods, so a reply
                // missing any of them throws. The method then returns false with no tabs saved,
                // and downloads already started are not undone.
                JSONObject result_json = json.getJSONObject("result");
                JSONArray res_array = result_json.getJSONArray("resource");//图片数据
                for (int i = 0; i < res_array.length(); i++) {
                    String loadlocal = res_array.getJSONObject(i).getString("local");
                    String href = res_array.getJSONObject(i).getString("href");
                    // Entries whose local path contains a ".." segment are skipped without a
                    // download.
                    if (!isPathWithinDir(loadlocal)) {
                        continue;
                    }
                    // Splits at the last slash: "img/a.png" gives "img/" and "a.png". Without a
                    // slash, the directory part is "" and the name is the whole path, so the
                    // rebuilt path always equals saveDir plus local.
                    String file_name = loadlocal.substring(0, loadlocal.lastIndexOf("/") + 1);
                    String file_local = loadlocal.substring(loadlocal.lastIndexOf("/") + 1);
                    File file = new File(event.saveDir + loadlocal);
                    // Only files that do not exist yet are downloaded, each keyed by the MD5 of
                    // its href; existing files are left as they are.
                    if (!file.exists()) {
                        String key = Md5Utils.md5String(href);
                        String fileFullPath = event.saveDir + file_name + file_local;
                        TabFileDownloadCallback netHandler = new TabFileDownloadCallback(this, fileFullPath, false, "");
                        mIydApp.getSettingsManager().download(href, UpdateTabAndHtmlCacheAction.class, key, null, false, netHandler);
                    }
                }
                IydLog.i("UTAHC", "parserJson 22222");
                JSONArray html_array = result_json.getJSONArray("htmlData");//html数据
                String html_local = "";
                // Only the first htmlData entry is used. If its local path fails the check,
                // html_local stays "" and no html is written.
                if (html_array.length() > 0) {
                    IydLog.i("UTAHC", "parserJson 33333");
                    String htmlContent = html_array.getJSONObject(0).getString("html");
                    String localPath = html_array.getJSONObject(0).getString("local");
                    if (isPathWithinDir(localPath)) {
                        html_local = localPath;
                        FileUtil.writeStringToFile(htmlContent, event.saveDir + html_local);
                    }
                    IydLog.i("lee", "html_local---" + html_local);
                }
                //读取tab数据
                String header = result_json.optString("headerData");
                IydLog.i("UTAHC", "parserJson header =" + header);
                List<ChannelTab> list = new ArrayList<ChannelTab>();
                // With no header, a single selected default tab is built, pointing at saveDir plus
                // the html path.
                if (TextUtils.isEmpty(header)) {
                    ChannelTab tab = new ChannelTab();
                    tab.localUrl = event.saveDir + html_local;
                    tab.serverUrl = event.url;
                    tab.selected = true;
                    tab.index = 1;
                    tab.tabName = "精选";
                    list.add(tab);
                } else {
                    try {
                        // The header is base64 text, decoded with NO_WRAP into a JSON array of
                        // objects holding orderNum and sortName.
                        String headerStr = ByteConverter.decodeBase64(header, Base64.NO_WRAP);
                        IydLog.i("UTAHC", "parserJson header11111 =" + headerStr);
                        JSONArray array = new JSONArray(headerStr);
                        // An empty array falls back to one selected default tab, but here localUrl
                        // is built from spFileName and a separator rather than saveDir.
                        if (array.length() == 0) {
                            list.clear();
                            ChannelTab tab = new ChannelTab();
                            tab.localUrl = event.spFileName + File.separator + html_local;
                            tab.serverUrl = event.url;
                            tab.selected = true;
                            tab.index = 1;
                            tab.tabName = "精选";
                            list.add(tab);
                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject oo = array.getJSONObject(i);
                                ChannelTab tab = new ChannelTab();
                                tab.index = oo.optInt("orderNum");
                                if (event.url.contains("?")) {
                                    tab.serverUrl = event.url + "&sid=" + tab.index + "&type=tab";
                                } else {
                                    tab.serverUrl = event.url + "?sid=" + tab.index + "&type=tab";
                                }
                                tab.tabName = oo.optString("sortName");
                                // Only tabs with index 1 are marked selected and given the cached
                                // local page; other tabs get no localUrl assigned here.
                                if (tab.index == 1) {
                                    tab.selected = true;
                                    tab.localUrl = event.spFileName + File.separator + html_local;
                                }
                                list.add(tab);
                            }
                            // Sorting puts the tabs in ascending index order, which is the order
                            // in which they are saved.
                            Collections.sort(list, new TabOrderComparator(this));
                        }
                    } catch (Exception e) {
                        // Any failure while decoding or parsing the header discards partly built
                        // tabs and saves the single default tab instead.
                        list.clear();
                        ChannelTab tab = new ChannelTab();
                        tab.localUrl = event.spFileName + File.separator + html_local;
                        tab.serverUrl = event.url;
                        tab.selected = true;
                        tab.index = 1;
                        tab.tabName = "精选";
                        list.add(tab);
                        e.printStackTrace();
                    }
                    // Reached for every non-empty header, whether the tabs came from the array or
                    // from a fallback.
                    saveTabJSONArray(list, event);
                }
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Rejects null and any path with a ".." segment between slashes or backslashes. For example,
     * "img/../a.png" fails, while "img/a.png" passes.
     */
    private static boolean isPathWithinDir(String relativePath) {
        if (relativePath == null) {
            return false;
        }
        for (String part : relativePath.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes each tab's serverUrl, localUrl, tabName and selected flag (as "isSel") in list order;
     * the index itself is not stored. The array is stored as one string under spTabKey, and
     * nothing is written if an exception occurs.
     */
    private void saveTabJSONArray(List<ChannelTab> list, UpdateTabAndHtmlCacheEvent event) {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                IydLog.i("UTAHC", "parserJson 55555");
                ChannelTab tab = list.get(i);
                JSONObject json = new JSONObject();
                json.put("serverUrl", tab.serverUrl);
                json.put("localUrl", tab.localUrl);
                json.put("tabName", tab.tabName);
                json.put("isSel", tab.selected);
                array.put(json);
            }
            IydLog.i("UTAHC", "parserJson 66666 " + array.toString());
            Prefs.putString(event.spTabKey, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
