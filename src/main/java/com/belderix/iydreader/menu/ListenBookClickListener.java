/*
 * Starts listening to the book when the speech plugin file exists and is readable; otherwise it
 * decides how to obtain the plugin.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.event.PluginOpenEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class ListenBookClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    ListenBookClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is closed and the tap recorded before any plugin check.
        this.fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.btn_listen_book)));
        File file = new File(StoragePaths.getTtsPluginPath());
        // With the plugin missing, there are three cases. A running request keyed
        // DownLoadListenBookPlugin_id, or a cached zip at the MSC zip path, posts a
        // PluginOpenEvent for the current activity class. Only when neither holds does the reader
        // open the listen plugin fragment.
        if (!file.exists() || !file.canRead()) {
            IydLog.i("ListenBook", "MenuFragmen--->下载插件");
            if (this.fragment.app.getSettingsManager().isRequesting("DownLoadListenBookPlugin_id")) {
                IydLog.i("PluginCentric", "MenuFragment:SPEAK插件下载中");
                this.fragment.mEvent.post(new PluginOpenEvent(this.fragment.activity.getThisClass()));
            } else if (new File(StoragePaths.getMscZipCachePath()).exists()) {
                IydLog.i("PluginCentric", "MenuFragment:SPEAK插件暂停中，点击打开插件中心");
                this.fragment.mEvent.post(new PluginOpenEvent(this.fragment.activity.getThisClass()));
            } else {
                this.fragment.readerActivity.openListenPluginFragment();
            }
        } else {
            IydLog.i("ListenBook", "MenuFragmen--->插件已存在");
            this.fragment.readerActivity.requestListenBook();
        }
    }
}
