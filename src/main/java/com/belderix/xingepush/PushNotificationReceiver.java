/*
 * Acts on taps of push notifications according to the "notifyType" extra. "install" opens the
 * package at "apppath" in a view intent, and "browser" opens "url". "download" fetches "url" into
 * the download directory with a DownloadInstallCallback, and "updateApp" requests "url" with an
 * UpdateAppCallback. Any other type becomes a PushActionEvent posted on mEventBus, carrying a
 * webview or a software-tab option according to TAG_SECOND_PAGE. Both callbacks keep this receiver
 * so they can reach its inherited app.
 */
package com.belderix.xingepush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.push.PushActionEvent;
import com.belderix.iydtools.app.IydBaseReceiver;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.Set;

public class PushNotificationReceiver extends IydBaseReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The base class call comes first; app and mEventBus, used below, are not declared here
        // and are inherited from IydBaseReceiver.
        super.onReceive(context, intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> set = bundle.keySet();
            for (String key : set) {
                // Debug dump of every extra; getString is used for every key, so values that are
                // not strings log as null.
                IydLog.i("PushNReceiver", "Key=" + key + ", content=" + bundle.getString(key));
            }
        }
        if (intent != null && intent.getExtras() != null) {
            String action = intent.getExtras().getString("notifyType");
            // Inverted check: everything except "install" is handled in this branch, and a missing
            // notifyType falls through to the event dispatch at the end.
            if (!"install".equals(action)) {
                if ("browser".equals(action)) {
                    String download_Url = intent.getExtras().getString("url");
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(download_Url));
                    // NEW_TASK is required because startActivity is called from a receiver Context
                    // rather than an Activity.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                } else if ("download".equals(action)) {
                    //下载
                    String download_Url = intent.getExtras().getString("url");
                    String name = intent.getExtras().getString("title");
                    String mAction = intent.getExtras().getString("action");
                    String name_Url = FileUtil.getFileName(download_Url);
                    // The millisecond prefix keeps repeated downloads of one file name apart; for
                    // example, time 1234 and name "a.apk" give the download dir plus "1234a.apk".
                    String pkgFile = StoragePaths.getDownloadDir() + System.currentTimeMillis() + name_Url;
                    // The two true flags reach FileDownloadCallback as autoContinue and
                    // autoRename; on completion, DownloadInstallCallback posts the notification.
                    app.getSettingsManager().download(download_Url, PushNotificationReceiver.class,
                            "TYPE_DOWNLOAD_APP",
                            new DownloadInstallCallback(this, pkgFile, true, true));
                } else if ("updateApp".equals(action)) {
                    String url = intent.getExtras().getString("url");
                    // The request is sent with a null fourth argument; UpdateAppCallback shows the
                    // response's "msg" field as a toast.
                    app.getSettingsManager().get(url, PushNotificationReceiver.class, "getUpdateReward",
                            null, new UpdateAppCallback(this));
                } else {
                    Bundle extras = intent.getExtras();
                    // getInt returns 0 for an absent key, so a missing TAG_SECOND_PAGE takes the
                    // software branch; values other than 0 and 1 post nothing.
                    if (extras.getInt("TAG_SECOND_PAGE") == 1) {
                        // The parcelled page data supplies the url that the webview option opens.
                        SecondPageData secondPageData = extras.getParcelable("DATA_SECOND_PAGE");

                        Bundle options = new Bundle();
                        options.putString("option", "webview");
                        options.putString("url", secondPageData.getUrl());

                        String reference = extras.getString("ref");
                        // A missing ref becomes an empty string, so the posted event always
                        // carries a non-null reference.
                        if (reference == null) {
                            reference = "";
                        }
                        PushActionEvent pushActionEvent = new PushActionEvent(options);
                        pushActionEvent.reference = reference;
                        mEventBus.post(pushActionEvent);
                    } else if (extras.getInt("TAG_SECOND_PAGE") == 0) {
                        Bundle options = new Bundle();
                        options.putString("option", "software");

                        // A missing TAG_TAB yields tab 0.
                        int tab = extras.getInt("TAG_TAB");

                        options.putInt("tab", tab);

                        String reference = extras.getString("ref");

                        String optionBundle = extras.getString("option");

                        // A non-empty "option" extra replaces the default "software" option while
                        // keeping the same tab.
                        if (!TextUtils.isEmpty(optionBundle)) {
                            options.putString("option", optionBundle);
                        }

                        if (reference == null) {
                            reference = "";
                        }
                        PushActionEvent pushActionEvent = new PushActionEvent(options);
                        pushActionEvent.reference = reference;
                        mEventBus.post(pushActionEvent);
                    }

                }
            } else {
                // Opens the package installer view directly on the "apppath" file as a file Uri.
                String apppath = intent.getExtras().getString("apppath");
                Intent install = new Intent();
                install.setAction(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(new File(apppath)), "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        }
    }
}
