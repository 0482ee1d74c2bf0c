/*
 * A screenless activity opened when the user taps a push notification. onResume asks XGPushManager
 * for the click result, hands its custom-content JSON to dispatchPushJson, then always finishes.
 * dispatchPushJson switches on the integer "type" field. Most branches put a destination under the
 * "option" key of a Bundle and post it as a PushActionEvent through the inherited mEvent bus, with
 * a "push_..." reference naming the source. Other branches open the system browser, start a
 * download with AppDownloadCallback, or save tag versions in preferences.
 */
package cn.velvinor.service.xingepush;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.belderix.iydcore.event.push.PushActionEvent;
import com.belderix.iydcore.event.push.PushBookUpdateEvent;
import com.belderix.iydcore.event.push.PushBookmarkNoteEvent;
import com.belderix.iydcore.event.push.PushCloudSyncEvent;
import com.belderix.iydcore.event.push.PushSettingEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.xingepush.ClientPushReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 透传消息，解析json数据，跳转到指定页面
 */
public class TransferActivity extends IydBaseActivity {

    /**
     * Screens a push can name; the integer is what openTab sends under "tab", and NONE's -1 is the
     * fallback when no known screen matches.
     */
    public enum Tab {
        NONE(-1), SHELF(0), HOMEPAGE(1), PUBLISH(9), ORIGINAL(10), USERCENTER(4), SORT(2), RANK(3),
        KNOWLEDGE(5), SUBJECT(11), ACTIVE_CENTER(12), FIND(6), COUPON(7), BIRTHDAYPAGE(8), RECHARGE(9);

        int type;

        Tab(int type) {
            this.type = type;
        }

        public int getValue() {
            return type;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("XGPush", "onCreate()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("XGPush", "传回的串");
        // A null result or empty custom content skips dispatching, and the activity still closes
        // below.
        XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
        if (clickedResult != null) {
            String message = clickedResult.getCustomContent();
            if (message != null && message.length() != 0) {
                /** 解析json*/
                dispatchPushJson(message);
            }
        }
        // Runs after every dispatch path, so the activity never stays open, even for branches such
        // as type 11 that do not finish themselves.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the stop to the push SDK, matching the onActivityStarted call in onResume.
        XGPushManager.onActivityStoped(this);
    }


    /**
     * 解析透传消息，判断用户行为
     */
    public void dispatchPushJson(String message) {

        JSONObject jsonObject = null;
        // Stays -1 when the message is not valid JSON or lacks an integer "type"; no case matches
        // -1, so such messages are ignored, and every matched case has a non-null jsonObject.
        int type = -1;
        try {
            jsonObject = new JSONObject(message);
            /** 用户行为*/
            type = jsonObject.getInt("type");
            IydLog.i("XingePush", "TransferActivity json=" + jsonObject.toString());
        } catch (Exception e) {
        }

        switch (type) {
            /** 点击打开连接*/
            case 101:
                try {
                    /** 是否打开webActivity，不打开就用系统浏览器打开*/
                    String url = jsonObject.optString("url", "");
                    // A missing "open" field defaults to the system browser, and any other value
                    // routes to the in-app webview. A missing "url" becomes an empty string, and
                    // failures such as no app handling the intent are swallowed.
                    String open = jsonObject.optString("open", "sys_browser");
                    if (open.equals("sys_browser")) {
                        /** 用系统浏览器打开*/
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        finish();
                    } else {
                        /** 用内部webView打开*/
                        openWebPage(url, "push_webpage");
                    }
                } catch (Exception e) {
                }
                break;
            /** 点击下载app*/
            case 102:
                String appUrl = jsonObject.optString("url");
                String saveName = FileUtil.getFileName(appUrl);
                // The millisecond prefix keeps repeated downloads of the same URL apart: at time
                // 123, a URL whose file name is a.apk saves as the download dir followed by
                // 123a.apk.
                String appPath = StoragePaths.getDownloadDir() +
                        System.currentTimeMillis() + saveName;
                // "TYPE_DOWNLOAD_APP" is the same string AppDownloadCallback hashes for its
                // notification id, and the callback gets this activity so it can reach mApp.
                mApp.getSettingsManager().download(appUrl, TransferActivity.class, "TYPE_DOWNLOAD_APP", new AppDownloadCallback(this, appPath, true));
                finish();
                break;
            /** 书籍升级，打开书架的消息*/
            case 2:
                // Each shelf-bound case first posts its own push event and then the shelf
                // PushActionEvent, so listeners receive them in that order.
                mEvent.post(new PushBookUpdateEvent());
                openShelf("push_book_update");
                break;
            /** 推送设置，打开书架*/
            case 1:
                mEvent.post(new PushSettingEvent());
                openShelf("push_setting");
                break;
            /** 云同步，打开书架*/
            case 7:
            case 9:
                mEvent.post(new PushCloudSyncEvent());
                openShelf("push_cloud_sync");
                break;
            /** 书签笔记，打开书架*/
            case 10:
            case 12:
                mEvent.post(new PushBookmarkNoteEvent());
                openShelf("push_bookmark_note");
                break;
            case 11:
                // Each entry is read as Id plus dataFrom.tag and saved in the private "version"
                // preferences, e.g. tag "x" with Id "5" writes tag_x = 5. A later entry with the
                // same tag overwrites an earlier one, and a malformed entry is logged and skipped
                // without stopping the loop.
                JSONArray tagVersions2 = jsonObject.optJSONArray("tagVersions");
                if (tagVersions2 != null) {
                    for (int i = 0; i < tagVersions2.length(); i++) {
                        try {
                            String Id = tagVersions2.getJSONObject(i).getString("Id");
                            JSONObject object = tagVersions2.getJSONObject(i).getJSONObject("dataFrom");
                            String tag = object.getString("tag");
                            SharedPreferences shp = getSharedPreferences("version", MODE_PRIVATE);
                            SharedPreferences.Editor editor = shp.edit();
                            editor.putString("tag_" + tag, Id);
                            editor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            /** 推送消息，打开书架*/
            case 13:
                openShelf("push_message");
                break;
            /** 点击推送消息，跳转到指定tab*/
            case 14:
                try {
                    // The "screen" value is upper-cased to match Tab names; an unknown name or a
                    // missing field throws and lands in the catch, which opens Tab.NONE.
                    Tab tap = Tab.valueOf(jsonObject.getString("screen").toUpperCase());
                    String ev = "push_none";
                    // Tabs not listed here, such as PUBLISH or SUBJECT, keep "push_none".
                    switch (tap) {
                        case SHELF:
                            ev = "push_shelf";
                            break;
                        case HOMEPAGE:
                            ev = "push_homepage";
                            break;
                        case USERCENTER:
                            ev = "push_usercenter";
                            break;
                        case SORT:
                            ev = "push_sort";
                            break;
                        case RANK:
                            ev = "push_rank";
                            break;
                        case KNOWLEDGE:
                            ev = "push_knowledge";
                            break;
                        case FIND:
                            ev = "push_ref";
                            break;
                        case COUPON:
                            ev = "push_coupon";
                            break;
                        case BIRTHDAYPAGE:
                            ev = "push_birthday";
                            break;
                        case RECHARGE:
                            ev = "push_recharge";
                            break;
                    }
                    /** 打开指定tab页面*/
                    switch (tap) {
                        case SHELF:
                        case HOMEPAGE:
                        case USERCENTER:
                        case SORT:
                        case RANK:
                        case KNOWLEDGE:
                        case FIND:
                            openTab(tap, ev);
                            break;
                        case COUPON:
                            openOption("open_coupon", ev);
                            break;
                        case BIRTHDAYPAGE:
                            openOption("open_birthday", ev);
                            break;
                        case RECHARGE:
                            IydLog.e("--open_recharge", "recharge");
                            openOption("recharge", ev);
                            break;
                        case NONE:
                        default:
                            openTab(Tab.NONE, "push_none");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    openTab(Tab.NONE, "push_none");
                }
                break;
            case 8:
                try {
                    String bookId = jsonObject.getString("bookId");
                    // The book id is appended directly to bookInfoUrl; a missing bookId logs the
                    // exception and opens nothing.
                    openWebPage(ClientPushReceiver.bookInfoUrl + bookId, "push_book_brief");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * 发送事件，打开书架tab
     */
    private void openShelf(String ev) {
        openTab(Tab.SHELF, ev);
        finish();
    }

    /**
     * 发送事件，打开指定的tab页面
     */
    private void openTab(Tab tab, String ev) {
        // Tab navigation uses option "software" plus the Tab's integer under "tab", e.g. Tab.RANK
        // sends 3.
        Bundle bundle = new Bundle();
        bundle.putString("option", "software");
        bundle.putInt("tab", tab.getValue());
        PushActionEvent event = new PushActionEvent(bundle);
        event.reference = ev;
        mEvent.post(event);
        finish();
    }

    /**
     * Like openTab, but the bundle carries only the option name with no "tab" key, for targets
     * such as "open_coupon" or "recharge".
     */
    private void openOption(String option, String ev) {
        IydLog.e("--userBirthTran", "goScreen");
        Bundle bundle = new Bundle();
        bundle.putString("option", option);
        PushActionEvent event = new PushActionEvent(bundle);
        event.reference = ev;
        mEvent.post(event);
        finish();
    }

    /**
     * 发送事件，打开内部浏览器
     */
    private void openWebPage(String webUrl, String ev) {
        Bundle bundle = new Bundle();
        // Option "webview" with the target under "url" selects the in-app browser, unlike the
        // system browser used in case 101.
        bundle.putString("option", "webview");
        bundle.putString("url", webUrl);
        PushActionEvent event = new PushActionEvent(bundle);
        event.reference = ev;
        mEvent.post(event);
        finish();
    }


}
