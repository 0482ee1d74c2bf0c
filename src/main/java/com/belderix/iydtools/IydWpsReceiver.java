/*
 * Turns system and WPS broadcasts into event-bus posts after the base receiver has seen the
 * intent. The action string picks the branch. A WPS file-close action posts WpsStatusEvent. A
 * package install posts a download event and an install refresh, but only when the added package
 * is cn.wps.moffice_eng. Any package removal posts the uninstall refresh, whichever package was
 * removed.
 */
package com.belderix.iydtools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belderix.iydtools.app.IydBaseReceiver;
import com.belderix.iydtools.event.RefreshPluginsDownLoadUiEvent;
import com.belderix.iydtools.event.WpsDownloadEvent;
import com.belderix.iydtools.event.WpsStatusEvent;
import com.belderix.iydtools.utils.IydLog;

public class IydWpsReceiver extends IydBaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (intent != null) {
            IydLog.i("download2", "广播接受包是否安装" + intent.getDataString());
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if ("cn.wps.moffice.file.close".equals(action)) {
                    mEventBus.post(new WpsStatusEvent());
                }
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    Uri uri = intent.getData();
                    // Starts empty so that a missing data URI simply fails the comparison below;
                    // for a package: URI the scheme-specific part is the package name.
                    String packageName = "";
                    if (uri != null){
                        packageName = uri.getSchemeSpecificPart();
                    }
                    IydLog.i("download2", "packageName是否有数据 " + packageName);
                    if("cn.wps.moffice_eng".equals(packageName)){
                        mEventBus.post(new WpsDownloadEvent());
                        IydLog.i("PluginCentric","install："+packageName);
                        mEventBus.post(new RefreshPluginsDownLoadUiEvent("wps_plugin","install"));
                    }
                }
                if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    Uri data =  intent.getData();
                    IydLog.i("PluginCentric","uninstall："+(data != null ? data.getSchemeSpecificPart() : ""));
                    mEventBus.post(new RefreshPluginsDownLoadUiEvent("wps_plugin","uninstall"));
                }
            }
        }
    }

}
