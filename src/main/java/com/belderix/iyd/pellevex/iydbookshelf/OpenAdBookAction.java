/*
 * Handles ad clicks on the bookshelf. For ad events whose position starts with one of three shelf
 * prefixes, it posts an analytics EventMessage and then branches on the ad's action string.
 * Depending on the action, it opens a book or web page inside the app, opens a URL in the system
 * browser, or downloads an APK to external storage. "no_interaction" and unknown actions do
 * nothing. All navigation is done by posting events or starting activities from the application
 * context.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.g.AdEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.f.BookLaunchEvent;
import com.belderix.iydcore.utils.SpecialUrlHelper;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.EventMessage;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAdBookAction extends BaseAction {

    public OpenAdBookAction(Context context) {
        super(context);
    }

    /**
     * Events that have no ad model, a null position, or a position outside the three prefixes are
     * ignored entirely, including for analytics.
     */
    public void onEventBackgroundThread(AdEvent event) {
        if (event.isRequest()) {

            AdModel adEntity = event.adModel;
            if (adEntity != null) {
                String position = adEntity.getPosition();
                if (position != null && (position.startsWith("ShelfCover")
                        || position.startsWith("bookshelf") || position.startsWith("spreadbook"))) {
                    // The analytics label is position and ad id joined by an underscore, for
                    // example "bookshelf_12" for position "bookshelf" and ad id 12.
                    String eventLabel = position + "_" + adEntity.getAdId();
                    mEventBus.post(new EventMessage("ad", "click", eventLabel, event.activityClass.getSimpleName(), "1", null, null));
                    adBookShelfAction(adEntity, event.activityClass, event.fromName);
                }
            }
        }
    }

    /**
     * Action数据：
     * 不交互：no_interaction<br/>
     * 应用内跳转:in_app<br/>
     * 下载文件:download<br/>
     * 外链到浏览器:surfing<br/>
     */
    private void adBookShelfAction(AdModel adEntity, Class<? extends Activity> clazz, String from) {

        String action = adEntity.getAction();

        // action must be non-null, because a switch on a null String throws NullPointerException.
        switch (action) {
            case "no_interaction":

                break;
            case "download":
                String downLoadUrl = adEntity.getDownload_url();
                String adName = adEntity.getAdName();
                downLoadFile(downLoadUrl, adName);
                break;
            case "in_app":
                inAppAction(adEntity, clazz, from);
                break;
            case "surfing":
                String target_url = adEntity.getTarget_url();
                startHtmlBySys(target_url);
                break;
            default:
                break;
        }
    }


    /**
     * 应用内跳转:in_app
     */
    private void inAppAction(AdModel adEntity, Class<? extends Activity> clazz, String from) {
        String target_url = adEntity.getTarget_url();
        if (target_url != null) {
            // "downloadBook" opens the book described in ExtStrB. http targets are offered to
            // SpecialUrlHelper first, and go to the internal WebView only when it returns false.
            // Any other target is ignored.
            if (target_url.equals("downloadBook")) {
                openBookAction(adEntity, clazz);
            } else {
                if (target_url.startsWith("http")) {
                    if (!SpecialUrlHelper.handleBookInfoUrl(target_url, mIydApp, clazz)) {
                        OpenWebView(target_url, clazz, from);
                    }
                }
            }
        }
    }

    /**
     * ExtStrB holds a JSON object whose "downloadBook" field is itself a JSON string and is parsed
     * a second time. Any parse failure returns without posting anything.
     */
    private void openBookAction(AdModel adEntity, Class<? extends Activity> clazz) {
        JSONObject bookJsonObj;
        try {
            JSONObject json = new JSONObject(adEntity.getExtStrB());
            String downloadBook = json.getString("downloadBook");
            bookJsonObj = new JSONObject(downloadBook);
            if (bookJsonObj == null)
                return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String bookId = null;
        String source = null;
        String jidiBookId = null;
        String jidiChapterId = null;
        String resourceType = null;
        // getString throws when a key is missing. For example, a source of "2" without
        // jidiChapterId posts nothing.
        try {
            bookId = bookJsonObj.getString("bookId");
            resourceType = bookJsonObj.getString("resourceType");
            source = bookJsonObj.getString("source");
            // Source "2" opens with the jidi ids. For source "1", resourceType "14" launches
            // directly only in verbose mode and otherwise opens the detail URL, while other types
            // post a plain open request. Any other source does nothing.
            if ("2".equals(source)) {
                jidiBookId = bookJsonObj.getString("jidiBookId");
                jidiChapterId = bookJsonObj.getString("jidiChapterId");
                mEventBus.post(new BookOpenRequestEvent(clazz, bookId, jidiBookId, "", jidiChapterId, ""));
            } else if ("1".equals(source)) {
                if ("14".equals(resourceType)) {
                    if (IydLog.getVerbose()) {
                        mEventBus.post(new BookLaunchEvent(clazz, bookId));
                    } else {
                        String url = ApiUrls.bookInfoDetailUrl + bookId;
                        mEventBus.post(new BookUrlOpenEvent(clazz, url, clazz.getName()));
                    }
                } else {
                    mEventBus.post(new BookOpenRequestEvent(clazz, bookId));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开内部WebView
     *
     * @param url
     */
    private void OpenWebView(String url, Class<? extends Activity> clazz, String form) {
        BookUrlOpenEvent bookUrlOpenEvent = new BookUrlOpenEvent(clazz, url, form);
        // Marks the page as opened from an ad before posting it on the application's event bus.
        bookUrlOpenEvent.setFromAd(true);
        mIydApp.getEventBus().post(bookUrlOpenEvent);
    }

    /**
     * 使用系统浏览器打开Html文件
     */
    private void startHtmlBySys(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Starting an activity from the application context, rather than an activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            mIydApp.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载文件
     *
     * @param url
     * @param adName
     */
    private void downLoadFile(String url, String adName) {
        // The APK file name is the MD5 of the URL, placed at the external storage root. The same
        // URL therefore always maps to the same file, and if that file already exists only a toast
        // is shown.
        String name = Md5Utils.md5String(url);
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + name + ".apk";
        File file = new File(path);
        if (file.exists()) {
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(R.string.software1));
        } else {
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(R.string.software2));

            // The download is handed to the settings manager, and AdBookDownloadCallback receives
            // the target path and the ad name.
            mIydApp.getSettingsManager().download(url, OpenAdBookAction.class, "bookshelf_download", new AdBookDownloadCallback(this, path, true, adName));
        }
    }

}
