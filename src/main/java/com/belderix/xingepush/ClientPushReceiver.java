/*
 * Turns a forwarded push broadcast into app behavior. onReceive applies the optional quiet-hours
 * check, then handlePushIntent wraps the message content as JSON, reads the first item's numeric
 * type and branches on it. By type it posts an EventBus event, stores tag versions, opens an
 * activity or browser at once, or shows a notification whose tap sends a PendingIntent broadcast
 * to PushNotificationReceiver. The create* helpers share the extra keys TAG_TAB, TAG_SECOND_PAGE,
 * DATA_SECOND_PAGE, ref, option and msgId. handlePushIntent stores msgId in a field before any
 * builder copies it, and both request codes and notification ids come from the current time.
 */
package com.belderix.xingepush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.Time;

import com.belderix.iydcore.event.push.PushBookUpdateEvent;
import com.belderix.iydcore.event.push.PushBookmarkNoteEvent;
import com.belderix.iydcore.event.push.PushCloudSyncEvent;
import com.belderix.iydcore.event.push.PushSettingEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseReceiver;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NotifyReceiver;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Set;

public class ClientPushReceiver extends IydBaseReceiver {
    /**
     * The book id is appended directly, so book_id must stay the last parameter; bookId 42 gives a
     * URL ending in book_id=42.
     */
    public static final String bookInfoUrl = ApiUrls.serverBase + "/mobile/reader/bs/book/bookInfo?book_id=";
    public static final String chapterListUrl = ApiUrls.serverBase + "/mobile/reader/bs/book/chapterList?book_id=";
    /**
     * Static, so each onReceive overwrites it and every instance sees the latest receiver context.
     */
    private static Context context;
    /**
     * Keeps its empty default unless onReceive finds a non-empty msgIcon extra.
     */
    private String msgIcon = "";
    /**
     * Taken from the incoming extra in handlePushIntent and copied into every broadcast intent
     * built afterwards. It is null when the extra is absent.
     */
    private String msgId;

    /**
     * 判断当前时间是否可以推送
     *
     * @return true可以推送默认值;false当前时间为免打扰时间
     */
    private static boolean isPushTimeAllowed() {
        // Pushes are allowed unless the night-quiet preference, which defaults to false, is on.
        boolean state = true;
        if (Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, false)) {
            //设置了免打扰时间;22:00-8:00为免打扰时间
            Time time = new Time();
            time.setToNow();
            // Allowed hours are 8 through 21 inclusive. At 21:59 hour is 21 and the push passes;
            // at 22:00 or 07:59 it is blocked. The hour comes from the default time zone.
            if (time.hour >= 8 && time.hour < 22) {
                //当前为可打扰时间
            } else {
                state = false;
                System.out.println("免打扰时间段内");
            }
        }
        return state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // mEventBus, used by handlePushIntent, is inherited rather than declared in this class.
        super.onReceive(context, intent);
        ClientPushReceiver.context = context;
        // Every extra is logged through getString, so non-string values log as null.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> bundleKeys = bundle.keySet();
            for (String key : bundleKeys) {
                IydLog.i("ClientPushReceiver", "Key=" + key + ", content=" + bundle.getString(key));
            }

        }

        // When quiet hours block, the push is dropped entirely: no event, no notification, and
        // msgId is not stored.
        if (isPushTimeAllowed()) {
            String url = intent.getExtras().getString("msgIcon");
            // Both branches handle the intent the same way; a non-empty msgIcon only replaces the
            // field's value first.
            if ((url != null) && (!"".equals(url))) {
                msgIcon = url;

                handlePushIntent(context, intent);
            } else {
                handlePushIntent(context, intent);
            }
        }

    }

    private void handlePushIntent(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            String content = bundle.getString("msg");
            // msgId reaches the field and preferences before content is checked, so a push with
            // empty content still updates PUSH_MSG_ID.
            msgId = bundle.getString("msgId");
            Prefs.putString(SPKey.PUSH_MSG_ID, msgId);
            if (!TextUtils.isEmpty(content)) {
                String alerttitle = bundle.getString("alerttitle");
                String alerttext = bundle.getString("alerttext");
                String noti_mode = bundle.getString("noti_mode");
                String smallIcon = bundle.getString("smallIcon");

                boolean isNotify = false;
                // Only a noti_mode of exactly statusbar enables notifications for the types that
                // check isNotify. Types 101 and 102 ignore it and use their own visable flag.
                if ("statusbar".equals(noti_mode)) {
                    isNotify = true;
                } else {
                    isNotify = false;
                }

                // content is spliced in raw, so it must be JSON text. For example, [{"type":2}]
                // becomes {"content":[{"type":2}]}, and every branch reads its fields from element
                // 0.
                String jsonStr = "{\"content\":" + content + "}";
                int type = parseMessageType(jsonStr);
                // -1 means unparsable content, an empty array, a non-object first element or a
                // missing type, and the push stops here.
                if (type == -1) {
                    return;
                }
                switch (type) {
                    // Shows a shelf-tab notification with ref push_setting, and posts the settings
                    // event whether or not a notification was shown.
                    case 1:
                        Bundle shelfRefbundle = new Bundle();
                        shelfRefbundle.putString("ref", "push_setting");
                        if (isNotify) {
                            showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, Tab.SHELF, SecondPageType.PAGE_NORMAL, null, shelfRefbundle));
                        }

                        mEventBus.post(new PushSettingEvent());
                        break;
                    // The notification and its shelf tap target are built inside
                    // showBookUpdateNotification; the update event is posted regardless of
                    // isNotify.
                    case 2:
                        if (isNotify) {
                            showBookUpdateNotification(context, alerttitle, alerttext, smallIcon);
                        }

                        mEventBus.post(new PushBookUpdateEvent());

                        break;
                    case 14:
                        Bundle rBundle = new Bundle();

                        try {
                            JSONArray jsonArray = (new JSONObject(jsonStr)).getJSONArray("content");
                            // screen is upper-cased and matched to a Tab constant name, so shelf
                            // and Shelf both select SHELF. An unknown name throws
                            // IllegalArgumentException and a missing screen throws JSONException;
                            // both land in the catch below, which falls back to Tab.NONE.
                            Tab tab = Tab.valueOf(((JSONObject) jsonArray.get(0)).getString("screen").toUpperCase());
                            switch (tab) {
                                case SHELF:
                                    rBundle.putString("ref", "push_shelf");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, tab, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                case ORIGINAL:
                                    rBundle.putString("ref", "push_original");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, tab, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                case USERCENTER:
                                    rBundle.putString("ref", "push_user_center");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, tab, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                case PUBLISH:
                                    rBundle.putString("ref", "push_publish");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, tab, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                case RANK:
                                    rBundle.putString("ref", "push_rank");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, tab, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                case KNOWLEDGE:
                                    rBundle.putString("ref", "push_knowledge");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, tab, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                case FIND:
                                    rBundle.putString("ref", "push_find");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, tab, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                // These three targets are not tabs. They go through
                                // createPendingIntent with Tab.NONE and add an option extra naming
                                // the action for the receiving side.
                                case COUPON:
                                    rBundle.putString("ref", "push_coupon");
                                    rBundle.putString("option", "open_coupon");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createPendingIntent(context, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                case BIRTHDAYPAGE:
                                    IydLog.e("--open_birthday", "open_birthday");
                                    rBundle.putString("ref", "push_birthday");
                                    rBundle.putString("option", "open_birthday");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createPendingIntent(context, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                case RECHARGE:
                                    IydLog.e("--open_birthday", "recharge");
                                    rBundle.putString("ref", "push_recharge");
                                    rBundle.putString("option", "recharge");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createPendingIntent(context, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                                // Reached by NONE, SUBJECT and ACTIVE_CENTER, which have no case
                                // of their own.
                                default:
                                    rBundle.putString("ref", "push_none");
                                    if (isNotify) {
                                        showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, Tab.NONE, SecondPageType.PAGE_NORMAL, null, rBundle));
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            // Any parse or lookup failure still yields a notification, one that
                            // opens with Tab.NONE and ref push_none.
                            e.printStackTrace();
                            rBundle.putString("ref", "push_none");
                            if (isNotify) {
                                showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, Tab.NONE, SecondPageType.PAGE_NORMAL, null, rBundle));
                            }
                        }
                        break;
                    // Types 9 and 7 share this handling: a shelf notification with ref
                    // push_cloud_sync, and a cloud-sync event posted regardless of isNotify.
                    case 9:
                    case 7:
                        Bundle sbundle = new Bundle();
                        sbundle.putString("ref", "push_cloud_sync");
                        if (isNotify) {
                            showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, Tab.SHELF, SecondPageType.PAGE_NORMAL, null, sbundle));
                        }


                        mEventBus.post(new PushCloudSyncEvent());
                        break;
                    case 102:
                        Bundle pBundle = new Bundle();
                        pBundle.putString("ref", "push_download");
                        try {
                            JSONArray jsonArray = (new JSONObject(jsonStr)).getJSONArray("content");
                            // visable, url and action are all required here. If any is missing,
                            // the empty catch swallows the exception and nothing is shown. The
                            // notification depends only on visable, never on isNotify.
                            boolean visable = ((JSONObject) jsonArray.get(0)).getBoolean("visable");
                            String url = ((JSONObject) jsonArray.get(0)).getString("url");
                            String action = ((JSONObject) jsonArray.get(0)).getString("action");
                            if (visable) {
                                // The tap broadcasts a download request to
                                // PushNotificationReceiver carrying url, title, action and msgId.
                                PendingIntent loadPending = PendingIntent.getBroadcast(context, getRequestCode(), createDownloadIntent(context, url, alerttitle, action, pBundle), Intent.FLAG_ACTIVITY_NEW_TASK);
                                showAppNotification(context, alerttitle, alerttext, smallIcon, loadPending);
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 101:
                        Bundle wBundle = new Bundle();
                        wBundle.putString("ref", "push_webpage");
                        try {
                            JSONArray jsonArray = (new JSONObject(jsonStr)).getJSONArray("content");
                            JSONObject jSonObject = (JSONObject) jsonArray.get(0);
                            // Unlike type 102, every field is optional: visable defaults to true,
                            // url to an empty string and open to sys_browser.
                            boolean visable = jSonObject.optBoolean("visable", true);
                            String url = jSonObject.optString("url", "");

                            String webOpenWay = jSonObject.optString("open", "sys_browser");
                            // There are four outcomes. With sys_browser, visable shows a
                            // notification that broadcasts a browser request, and no visable opens
                            // ACTION_VIEW at once. With any other open value, visable shows a
                            // notification for the in-app webview page, and no visable launches
                            // that page at once.
                            if (webOpenWay.equals("sys_browser")) {
                                if (visable) {
                                    PendingIntent browserPending = PendingIntent.getBroadcast(context, getRequestCode(), createBrowserIntent(context, url, wBundle), PendingIntent.FLAG_CANCEL_CURRENT);
                                    showAppNotification(context, alerttitle, alerttext, smallIcon, browserPending);
                                } else {
                                    Uri loadUri = Uri.parse(url);
                                    Intent viewIntent = new Intent(
                                            Intent.ACTION_VIEW, loadUri);
                                    // NEW_TASK is needed because the activity is started from a
                                    // receiver context, not from an activity.
                                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(viewIntent);
                                }
                            } else {
                                if (visable) {
                                    showNotification(context, alerttitle, alerttext, smallIcon, createPendingIntent(context, SecondPageType.PAGE_WEBVIEW, new SecondPageData(url), wBundle));
                                } else {
                                    // Starts the webview page immediately with the url wrapped in
                                    // SecondPageData, skipping the notification.
                                    context.startActivity(createLaunchIntent(context, SecondPageType.PAGE_WEBVIEW, new SecondPageData(url), wBundle));
                                }


                            }
                        } catch (Exception e) {
                        }
                        break;
                    // Types 10 and 12 share this handling: a shelf notification with ref
                    // push_bookmark_note, and an event posted regardless of isNotify.
                    case 10:
                    case 12:
                        Bundle nBundle = new Bundle();
                        nBundle.putString("ref", "push_bookmark_note");
                        if (isNotify) {
                            showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, Tab.SHELF, SecondPageType.PAGE_NORMAL, null, nBundle));
                        }
                        mEventBus.post(new PushBookmarkNoteEvent());
                        break;
                    case 8:
                        Bundle bBundle = new Bundle();
                        bBundle.putString("ref", "push_book_brief");
                        try {
                            JSONArray jsonArray = (new JSONObject(jsonStr)).getJSONArray("content");
                            // bookId is required; if it is missing, the exception is printed and
                            // the push ends. bookName falls back to an empty string. For bookId 42
                            // the book URL is bookInfoUrl plus 42 and the chapter URL is
                            // chapterListUrl plus 42.
                            String bookId = ((JSONObject) jsonArray.get(0)).getString("bookId");
                            String bookName = ((JSONObject) jsonArray.get(0)).optString("bookName");
                            String bookUrl = bookInfoUrl + bookId;
                            String chapterUrl = chapterListUrl + bookId;
                            // With notifications off, the brief page launches at once instead of
                            // waiting for a tap.
                            if (isNotify) {
                                showNotification(context, alerttitle, alerttext, smallIcon, createPendingIntent(context, SecondPageType.PAGE_WEBVIEW, new BriefData(bookId,
                                        bookName, bookUrl, chapterUrl), bBundle));
                            } else {
                                context.startActivity(createLaunchIntent(context, SecondPageType.PAGE_WEBVIEW, new BriefData(bookId,
                                        bookName, bookUrl, chapterUrl), bBundle));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Types 6 and 13 only show a shelf notification, differing in ref, and post no
                    // event.
                    case 6:
                        Bundle sinbundle = new Bundle();
                        sinbundle.putString("ref", "push_net_shelf");
                        if (isNotify) {
                            showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, Tab.SHELF, SecondPageType.PAGE_NORMAL, null, sinbundle));
                        }
                        break;
                    case 13:
                        Bundle smsgBUndle = new Bundle();
                        smsgBUndle.putString("ref", "push_message");
                        if (isNotify) {
                            showNotification(context, alerttitle, alerttext, smallIcon, createTabPendingIntent(context, Tab.SHELF, SecondPageType.PAGE_NORMAL, null, smsgBUndle));
                        }
                        break;

                    case 11:
                        try {
                            JSONArray jsonArray = (new JSONObject(jsonStr)).getJSONArray("content");
                            JSONObject object = (JSONObject) jsonArray.get(0);
                            JSONArray tagArray = null;
                            // Each tagVersions entry maps its dataFrom.tag to its Id in the
                            // version preferences file. For example,
                            // {"Id":"5","dataFrom":{"tag":"home"}} stores tag_home = 5. Without
                            // the array nothing is written.
                            tagArray = object.optJSONArray("tagVersions");
                            if (tagArray != null) {
                                for (int j = 0; j < tagArray.length(); j++) {
                                    // A per-entry try means a malformed entry is skipped while the
                                    // remaining entries are still stored.
                                    try {
                                        String tagVersion = tagArray.getJSONObject(j).getString("Id");
                                        String tag = tagArray.getJSONObject(j).getJSONObject("dataFrom").getString("tag");
                                        SharedPreferences sp = context.getSharedPreferences("version", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("tag_" + tag, tagVersion);
                                        // commit writes synchronously, so each tag is persisted
                                        // before the next entry is read.
                                        editor.commit();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Unknown types do nothing further, though msgId was already stored.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Non-tab variant: the same broadcast PendingIntent, with Tab.NONE in TAG_TAB.
     */
    private PendingIntent createPendingIntent(Context context, SecondPageType type, SecondPageData data, Bundle bundle) {
        return createTabPendingIntent(context, Tab.NONE, type, data, bundle);
    }

    private PendingIntent createTabPendingIntent(Context context, Tab tab, SecondPageType type, SecondPageData data, Bundle bundle) {
        // Each call takes a fresh time-based request code, so pending intents built in different
        // milliseconds are kept apart.
        return createBroadcastIntent(context, getRequestCode(), createReceiverIntent(context, tab, type, data, bundle));
    }

    private PendingIntent createBroadcastIntent(Context context, int requestCode, Intent intent) {
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code and
        // matching intent, so the extras just set are the ones delivered.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private int getRequestCode() {
        // Also used as the notification id, so one value serves both roles.
        long millis = System.currentTimeMillis();
        return toRequestCode(millis);
    }

    /**
     * Keeps the last four digits and adds 1000, giving 1000 to 10999. For example, 123456789 gives
     * 6789 + 1000 = 7789. Values repeat every ten seconds.
     */
    private int toRequestCode(long value) {
        int size = 10000;
        int startValue = 1000;
        return (int) (value % size) + startValue;
    }

    /**
     * 创建打开首页的Intent
     */
    private Intent createLaunchIntent(Context context, SecondPageType secondpagetype, SecondPageData datas, Bundle bundle) {
        // Same as the tab variant with Tab.NONE.
        return createTabLaunchIntent(context, Tab.NONE, secondpagetype, datas, bundle);
    }

    private Intent createTabLaunchIntent(Context context, Tab tab, SecondPageType secondpagetype, SecondPageData datas, Bundle bundle) {
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets a receiver context start it; CLEAR_TOP with SINGLE_TOP brings an existing
        // instance forward and hands it this intent instead of stacking another.
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launcherIntent.putExtra("TAG_TAB", tab.getValue());
        if (secondpagetype != null) {
            launcherIntent.putExtra("TAG_SECOND_PAGE", secondpagetype.getValue());
            // The page data is attached only together with a page type; a null type omits both
            // extras.
            launcherIntent.putExtra("DATA_SECOND_PAGE", datas);
        }
        // Only the ref key is carried over from the bundle; a null bundle gives an empty ref.
        launcherIntent.putExtra("ref", bundle != null ? bundle.getString("ref") : "");
        return launcherIntent;
    }

    /**
     * 创建tab附属广播
     */
    private Intent createReceiverIntent(Context context, Tab tab, SecondPageType secondpagetype, SecondPageData datas, Bundle bundle) {
        // The explicit class plus the package limits delivery to this app's
        // PushNotificationReceiver. notifyType app sets these apart from the browser and download
        // intents built below.
        Intent rIntent = new Intent(context, PushNotificationReceiver.class);
        rIntent.setPackage(context.getPackageName());
        rIntent.putExtra("notifyType", "app");
        rIntent.putExtra("msgId", msgId);
        rIntent.putExtra("TAG_TAB", tab.getValue());

        String refStr = "";
        String optionStr = "";

        // A null bundle leaves ref and option as empty strings; a bundle without option yields
        // null from getString.
        if (bundle != null) {
            refStr = bundle.getString("ref");
            optionStr = bundle.getString("option");

        }
        rIntent.putExtra("ref", refStr);
        rIntent.putExtra("option", optionStr);

        if (secondpagetype != null) {
            rIntent.putExtra("TAG_SECOND_PAGE", secondpagetype.getValue());
            rIntent.putExtra("DATA_SECOND_PAGE", datas);
        }
        return rIntent;
    }

    /**
     * 创建web广播
     */
    private Intent createBrowserIntent(Context context, String url, Bundle bundle) {
        // notifyType browser with the url; ref is copied the same way as in the other builders.
        Intent bIntent = new Intent(context, PushNotificationReceiver.class);
        bIntent.setPackage(context.getPackageName());
        bIntent.putExtra("notifyType", "browser");
        bIntent.putExtra("url", url);
        bIntent.putExtra("msgId", msgId);
        bIntent.putExtra("ref", bundle != null ? bundle.getString("ref") : "");
        return bIntent;
    }

    /**
     * 创建下载广播
     */
    private Intent createDownloadIntent(Context context, String url, String title, String action, Bundle bundle) {
        // notifyType download, carrying url, title and action next to msgId and ref.
        Intent nIntent = new Intent(context, PushNotificationReceiver.class);
        nIntent.setPackage(context.getPackageName());
        nIntent.putExtra("notifyType", "download");
        nIntent.putExtra("url", url);
        nIntent.putExtra("msgId", msgId);
        nIntent.putExtra("title", title);
        nIntent.putExtra("action", action);
        nIntent.putExtra("ref", bundle != null ? bundle.getString("ref") : "");
        return nIntent;
    }

    private int parseMessageType(String msgJson) {
        // Stays -1 for a null string. The catch also turns bad JSON, an empty array, a non-object
        // element or a missing type into -1.
        int type = -1;
        try {
            if (msgJson != null) {
                JSONObject json = new JSONObject(msgJson);
                JSONArray jsonArray = json.getJSONArray("content");

                JSONObject item = (JSONObject) jsonArray.get(0);
                type = item.getInt("type");
            }
        } catch (Exception e) {
        }
        return type;
    }

    /**
     * getValue supplies the TAG_SECOND_PAGE number.
     */
    private enum SecondPageType {
        PAGE_NULL(-1), PAGE_NORMAL(0), PAGE_WEBVIEW(1);

        int type;

        SecondPageType(int type) {
            this.type = type;
        }

        public int getValue() {
            return type;
        }

    }

    /**
     * Constants are matched by name against the upper-cased screen field of type 14 messages.
     * getValue supplies TAG_TAB. Declaration order differs from the values (USERCENTER has ordinal
     * 3 but value 4), so callers must use getValue, not ordinal.
     */
    public enum Tab {
        NONE(-1), SHELF(0), ORIGINAL(1), USERCENTER(4), PUBLISH(2), RANK(3), KNOWLEDGE(5),
        SUBJECT(11), ACTIVE_CENTER(12), FIND(6), COUPON(7), BIRTHDAYPAGE(8), RECHARGE(9);

        int type;

        Tab(int type) {
            this.type = type;
        }

        public int getValue() {
            return type;
        }

    }


    /**
     * Matches showNotification except for the small icon. It returns early when title or text is
     * null, which happens when the message arrived without an aps alert.
     */
    private void showAppNotification(Context context, String title, String text, String smallIcon, PendingIntent pendingIntent) {
        if (text == null || title == null) {
            return;
        }
        int nid = getRequestCode();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null pendingIntent falls back to a one-shot broadcast to NotifyReceiver with request
        // code 0.
        if (pendingIntent == null) {
            Intent intent = new Intent("android.intent.action.NOTIFY_ACTION");
            intent.setClassName(context, NotifyReceiver.class.getName());
            PendingIntent hIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_push);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setLargeIcon(largeIcon)
                    .setPriority(1)
                    .setTicker(text)
                    .setContentText(text).setContentTitle(title)
                    .setSmallIcon(R.drawable.icon_down_small)
                    .setContentIntent(hIntent)
                    ;
            IydLog.i("readerTH", "sendOuterNotification--nid=" + nid + "  text=" + text);
            try {
                // A failing notify is printed and swallowed, so one bad notification never aborts
                // push handling.
                mNotificationManager.notify(nid, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_push);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setLargeIcon(largeIcon)
                    .setPriority(1)
                    .setTicker(text)
                    .setContentText(text).setContentTitle(title)
                    .setSmallIcon(R.drawable.icon_down_small)
                    .setContentIntent(pendingIntent)
                    ;
            IydLog.i("readerTH", "sendOuterNotification--nid=" + nid + "  text=" + text);
            try {
                mNotificationManager.notify(nid, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void showNotification(Context context, String title, String text, String smallIcon, PendingIntent pendingIntent) {
        // A null title or text shows nothing, but the caller still posts its event afterwards.
        if (text == null || title == null) {
            return;
        }
        // A time-based id means successive pushes appear as separate notifications rather than
        // replacing one another, unless two ids coincide.
        int nid = getRequestCode();
        IydLog.i("readerTH", "sendNotification--nid=" + nid);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Same null fallback as showAppNotification: a one-shot broadcast to NotifyReceiver.
        if (pendingIntent == null) {
            Intent intent = new Intent("android.intent.action.NOTIFY_ACTION");
            intent.setClassName(context, NotifyReceiver.class.getName());
            PendingIntent hIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_push);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setLargeIcon(largeIcon)
                    .setPriority(1)
                    .setTicker(text)
                    .setContentText(text).setContentTitle(title)
                    .setSmallIcon(R.drawable.icon_push_small)
                    .setContentIntent(hIntent)
                    ;
            IydLog.i("readerTH", "sendNotification--nid=" + nid + "  text=" + text);
            try {
                mNotificationManager.notify(nid, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_push);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setLargeIcon(largeIcon)
                    .setPriority(1)
                    .setTicker(text)
                    .setContentText(text).setContentTitle(title)
                    .setSmallIcon(R.drawable.icon_push_small)
                    .setContentIntent(pendingIntent)
                    ;
            IydLog.i("readerTH", "sendNotification--nid=" + nid + "  text=" + text);
            try {
                mNotificationManager.notify(nid, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @SuppressWarnings("deprecation")
    private void showBookUpdateNotification(Context context, String title, String text, String smallIcon) {
        if (text == null || title == null) {
            return;
        }
        IydLog.i("readerTH", "sendBookUpdateNotification--nid=11011215");
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_push);
        Bundle bundle = new Bundle();
        bundle.putString("ref", "push_book_update");
        // The tap target is built here, not passed in: the shelf tab with ref push_book_update.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setPriority(1)
                .setTicker(text)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.icon_push_small)
                .setContentText(text).setContentTitle(title)
                .setContentIntent(createTabPendingIntent(context, Tab.SHELF, SecondPageType.PAGE_NORMAL, null, bundle))
                ;
        // The id is taken from the clock like the other notifications, not from a fixed number.
        int nid = getRequestCode();
        try {
            mNotificationManager.notify(nid, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
