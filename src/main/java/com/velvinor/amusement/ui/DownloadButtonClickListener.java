/*
 * Handles a click on one row's action button in the download list, acting on the row's
 * AppItemInfo.state. State 0 starts a download, 1 requests it again, 2 moves back to 1, 3
 * installs, 4 claims a gift and 5 launches the app. Each handled case then logs a click tagged
 * with an action word and the row position, and other states do nothing. Case 0 updates the row's
 * views directly, while cases 1 and 2 redraw through doingAdapter.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydcore.event.amusement.AmusementRequestEvent;
import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

/**
 * 下载列表中应用按钮的点击事件，按应用状态处理
 */
class DownloadButtonClickListener implements View.OnClickListener {
    final AmusementDownloadActivity.DownloadAdapter adapter;
    final ImageView iconView,actionButton;
    final AppItemInfo info;
    final TextView statusView;
    final int position;

    /**
     * The textView argument becomes statusView and bgView becomes actionButton; iconView is only
     * passed on to the Wi-Fi warning.
     */
    DownloadButtonClickListener(AmusementDownloadActivity.DownloadAdapter adapter, AppItemInfo info, TextView textView, ImageView bgView, int position, ImageView iconView) {
        this.adapter = adapter;
        this.info = info;
        this.statusView = textView;
        this.actionButton = bgView;
        this.position = position;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        switch (info.state) {
            case 0:
                // The type 12, tag 0 event carries the item's package, icon, URL, size, name, id
                // and source as an AmusementDownloadFile, and it is posted before the download
                // itself is started.
                AmusementRequestEvent event = new AmusementRequestEvent();
                event.tag = 0;
                event.type = 12;
                AmusementDownloadFile file = new AmusementDownloadFile();
                file.setPackageName(info.packageName);
                file.setIconUrl(info.iconUrl);
                file.setDownloadUrl(info.downloadUrl);
                file.setSize(info.size);
                file.setFileName(info.appName);
                file.setResId(info.appId);
                file.setSource(info.source);
                event.downloadFile = file;
                adapter.activity.mEvent.post(event);
                BiddingOsManager.getInstance(adapter.activity.getApp()).downloadApp(info);
                // The row is switched to state 2 and its text and background are set here
                // directly, with no adapter redraw.
                AmusementCenterActivity.updateApkCache(info.packageName, false);
                statusView.setText("暂停");
                info.state = 2;
                actionButton.setBackgroundResource(R.drawable.amusement_app_downlod_stop);
                EventTracker.trackActivityClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_xiazai_" + position);
                break;
            case 1:
                // A networkType of -1 only shows a no-network toast, and 0 defers to
                // showWifiWarning; in both cases this listener leaves the state as is. Any other
                // value resumes at once.
                if (AmusementCenterActivity.networkType == -1) {
                    ToastUtil.showShortToast(adapter.activity.getApp(), adapter.activity.getResources().getString(R.string.str_net_tip));
                } else if (AmusementCenterActivity.networkType == 0) {
                    adapter.activity.showWifiWarning(info, iconView, statusView, actionButton);
                } else {
                    // The bare package name matches what AppStateReceiver compares for this
                    // action, where it becomes a downloadApp call for each matching fragment item.
                    Intent downloadIntent = new Intent("intent.action.iyd.downloadapp");
                    downloadIntent.putExtra("package", info.packageName);
                    adapter.activity.sendBroadcast(downloadIntent);
                    info.state = 2;
                    adapter.activity.doingAdapter.setList(adapter.activity.doingList);
                }
                EventTracker.trackActivityClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_jixuxiazai_" + position);
                break;
            case 2:
                // The manager is told about the package and the item goes to state 1, so the next
                // click takes the resume path.
                BiddingOsManager.getInstance(adapter.activity.getApp()).notifyAppStateChanged(info.packageName);
                info.state = 1;
                adapter.activity.doingAdapter.setList(adapter.activity.doingList);
                EventTracker.trackActivityClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_zanting_" + position);
                break;
            case 3:
                // The state is not changed here and stays 3 until something else updates it.
                BiddingOsManager.installApp(adapter.activity.getApp(), info.packageName);
                EventTracker.trackActivityClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_anzhuang_" + position);
                break;
            case 4:
                // Without a logged-in user, a LoginRequiredEvent is posted carrying the item as
                // "appInfo" and this activity's class name as "ref", and the gift is not requested
                // yet.
                if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                    BiddingOsManager.getInstance(adapter.activity.getApp()).getGift(adapter.activity.getApp(), info.packageName, info.giftCount, info.appId);
                    adapter.activity.showLoadingDialog("正在领取...", false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("appInfo", info);
                    bundle.putString("ref", adapter.activity.getThisClass().getName().toString());
                    LoginRequiredEvent loginEvent = new LoginRequiredEvent(AmusementDownloadActivity.class, bundle);
                    adapter.activity.mEvent.post(loginEvent);
                }
                EventTracker.trackActivityClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_lingqu_" + position);
                break;
            case 5:
                Intent intent = adapter.activity.getPackageManager().getLaunchIntentForPackage(info.packageName);
                // A package with no launch intent shows a toast and falls back to state 0, without
                // redrawing the row.
                if (intent != null) {
                    adapter.activity.startActivity(intent);
                } else {
                    ToastUtil.showShortToast(adapter.activity.getApp(), "打开失败，请检查该应用是否已安装！");
                    info.state = 0;
                }
                EventTracker.trackActivityClick(adapter.activity, adapter.activity.getItemTag("AmusementDownload", R.id.item_download_app_download) + "_dakai_" + position);
                break;
        }
    }

}
