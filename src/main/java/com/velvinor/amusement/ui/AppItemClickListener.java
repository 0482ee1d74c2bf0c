/*
 * Handles taps on the action button of one row in the amusement app list and chooses what to do
 * from the row's AppItemInfo.state. Depending on that state it starts or resumes a download
 * through BiddingOsManager, pauses one, installs, claims a gift or launches the installed app. It
 * then writes the new state back into the AppItemInfo and asks the fragment's adapter to redraw
 * from the fragment's appList. The row's views and list position are kept so the non-Wi-Fi dialog
 * can update the same row and so each click-tracking tag carries the position.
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
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class AppItemClickListener implements View.OnClickListener {
    /**
     * Adapter that built this row; its fragment supplies the event bus, the activity, the
     * resources and the list that is redrawn after a state change.
     */
    final AmusementFragment.AppListAdapter owner;
    final AppItemInfo appInfo;
    final ImageView iconView;
    final TextView nameView;
    final ImageView actionView;
    /**
     * Row index appended to the click-tracking tags; for row 3 a download tap is logged as
     * item_app_download_xiazai_3.
     */
    final int position;

    AppItemClickListener(AmusementFragment.AppListAdapter owner, AppItemInfo appInfo, ImageView iconView, TextView nameView, ImageView actionView, int position) {
        this.owner = owner;
        this.appInfo = appInfo;
        this.iconView = iconView;
        this.nameView = nameView;
        this.actionView = actionView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The current state selects the branch; a value other than 0 to 5 matches no case, and the
        // tap does nothing.
        int action = this.appInfo.state;
        String filePath;
        AmusementDownloadFile downloadFile;
        File file;
        String packageName;
        Intent intent;
        switch (action) {
            case 0:
                // An AmusementRequestEvent of type 12, carrying a download record built from
                // appInfo, is posted before the file and network checks, so it goes out even when
                // no download starts.
                AmusementRequestEvent event = new AmusementRequestEvent();
                event.tag = 0;
                event.type = 12;
                downloadFile = new AmusementDownloadFile();
                downloadFile.setPackageName(this.appInfo.packageName);
                downloadFile.setIconUrl(this.appInfo.iconUrl);
                downloadFile.setDownloadUrl(this.appInfo.downloadUrl);
                downloadFile.setSize(this.appInfo.size);
                downloadFile.setFileName(this.appInfo.appName);
                downloadFile.setResId(this.appInfo.appId);
                downloadFile.setSource(this.appInfo.source);
                downloadFile.setExtStrA(this.appInfo.giftCount);
                event.downloadFile = downloadFile;
                this.owner.fragment.mEvent.post(event);
                // The expected APK path is the app root string followed directly by "app", a
                // separator and packageName.apk.
                filePath = StoragePaths.getAppRoot() + "app" + File.separator + this.appInfo.packageName + ".apk";
                file = new File(filePath);
                // An APK already on disk is installed instead of downloaded, and the break skips
                // the click tracking below.
                if (file.exists()) {
                    this.owner.fragment.installApk(this.appInfo.packageName);
                    break;
                } else if (AmusementCenterActivity.networkType == -1) {
                    ToastUtil.showShortToast(this.owner.fragment.activity.getApp(), this.owner.fragment.getResources().getString(R.string.str_net_tip));
                } else if (AmusementCenterActivity.networkType == 0) {
                    this.owner.fragment.showNonWifiDialog(this.appInfo, this.iconView, this.nameView, this.actionView);
                } else {
                    // The package's entry in the center's APK cache is set to false, and the row
                    // moves to state 2 so the next tap pauses it.
                    BiddingOsManager.getInstance(this.owner.fragment.activity.getApp()).downloadApp(this.appInfo);
                    AmusementCenterActivity.updateApkCache(this.appInfo.packageName, false);
                    this.appInfo.state = 2;
                    this.owner.fragment.adapter.setList(this.owner.fragment.appList);
                }

                EventTracker.trackFragmentClick(this.owner.fragment,"item_app_download_xiazai_" + this.position);
        	
                break;
            case 2:
                // State 2: the manager is notified for this package, and the row moves to state 1
                // so the next tap resumes it.
                BiddingOsManager.getInstance(this.owner.fragment.activity.getApp()).notifyAppStateChanged(this.appInfo.packageName);
                this.appInfo.state = 1;
                this.owner.fragment.adapter.setList(this.owner.fragment.appList);

                EventTracker.trackFragmentClick(this.owner.fragment,"item_app_download_zanting_" + this.position);
                break;
            case 1:
            	// State 1 resumes with the same network checks as state 0, but without the event
            	// post, the on-disk APK check or the cache update.
            	if (AmusementCenterActivity.networkType == -1) {
                    ToastUtil.showShortToast(this.owner.fragment.activity.getApp(), this.owner.fragment.getResources().getString(R.string.str_net_tip));
                } else if (AmusementCenterActivity.networkType == 0) {
                    this.owner.fragment.showNonWifiDialog(this.appInfo, this.iconView, this.nameView, this.actionView);
                } else {
	                BiddingOsManager.getInstance(this.owner.fragment.activity.getApp()).downloadApp(this.appInfo);
	                this.appInfo.state = 2;
	                this.owner.fragment.adapter.setList(this.owner.fragment.appList);
                }
                
                EventTracker.trackFragmentClick(this.owner.fragment,"item_app_download_jixuxiazai_" + this.position);
                break;
            case 3:
            	// State 3 hands installation of the package to BiddingOsManager and logs no click.
            	BiddingOsManager.installApp(this.owner.fragment.activity.getApp(), this.appInfo.packageName);


                break;
            case 4:
                // A gift is claimed only when the stored login flag is true, and a loading dialog
                // is shown while it is fetched.
                if (Prefs.getBoolean(SPKey.IS_LOGIN_USER,false)) {
                    BiddingOsManager.getInstance(this.owner.fragment.activity.getApp()).getGift(this.owner.fragment.activity.getApp(), this.appInfo.packageName, this.appInfo.giftCount, this.appInfo.appId);
                    this.owner.fragment.activity.showLoadingDialog("正在领取...", false);
                } else {
                    // Without a login, a LoginRequiredEvent aimed at AmusementCenterActivity is
                    // posted, carrying the appInfo parcel, the fragment's class name under ref and
                    // the fragment's tag.
                    Bundle loginExtras = new Bundle();
                    loginExtras.putParcelable("appInfo", this.appInfo);
                    loginExtras.putString("ref",this.owner.fragment.getThisClass().getName().toString());
                    loginExtras.putInt("tag",this.owner.fragment.tag);
                    IydLog.e("--QxRef",this.owner.fragment.getThisClass().getName().toString());
                    LoginRequiredEvent loginEvent = new LoginRequiredEvent(AmusementCenterActivity.class, loginExtras);
                    this.owner.fragment.mEvent.post(loginEvent);
                }
                
                EventTracker.trackFragmentClick(this.owner.fragment,"item_app_download_lingqu_" + this.position);
                break;
            case 5:
                packageName = this.appInfo.packageName;
                // State 5 opens the app through its launch intent; a null intent means the package
                // manager has no launchable entry for it.
                intent = this.owner.fragment.activity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {

                    this.owner.fragment.startActivity(intent);
                } else {
                    // The user is told the app could not be opened, and the row's state falls back
                    // to 0 so a later tap takes the download path.
                    ToastUtil.showShortToast(this.owner.fragment.activity.getApp(), "打开失败，请检查该应用是否已安装！");
                    this.appInfo.state = 0;
                }

                EventTracker.trackFragmentClick(this.owner.fragment,"item_app_download_dakai_" + this.position);
                break;
        }
    }
}
