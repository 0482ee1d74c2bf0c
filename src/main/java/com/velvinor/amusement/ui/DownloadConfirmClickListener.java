/*
 * Sends the download action with the bare package name, which AppStateReceiver handles for
 * matching fragment items. It then closes the pop, sets the item to state 2 and redraws the
 * in-progress list from doingList.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

/**
 * 确认后发出下载应用的广播
 */
class DownloadConfirmClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;
    final IydConfirmPop pop;
    final AppItemInfo info;

    DownloadConfirmClickListener(AmusementDownloadActivity activity, AppItemInfo info, IydConfirmPop pop) {
        this.activity = activity;
        this.info = info;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        Intent downloadIntent = new Intent("intent.action.iyd.downloadapp");
        downloadIntent.putExtra("package", info.packageName);
        activity.sendBroadcast(downloadIntent);
        pop.dismiss();
        info.state = 2;
        activity.doingAdapter.setList(activity.doingList);
    }
}
