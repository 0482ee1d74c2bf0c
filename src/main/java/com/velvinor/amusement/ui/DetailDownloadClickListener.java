/*
 * Handles the main action button on the app detail screen, with the same state logic as a list row
 * but acting on the activity's single appInfo. The switch on appInfo.state starts, pauses or
 * resumes a download through BiddingOsManager, installs, claims a gift or opens the app. It writes
 * the new state back to appInfo and calls refreshStateView so the button shows it. Each branch
 * that runs to its end logs a click whose tag is the bottom bar's tag plus a suffix naming the
 * action.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvinor.amusement.R;
import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydcore.event.amusement.AmusementRequestEvent;
import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class DetailDownloadClickListener implements View.OnClickListener {
    final AmusementDetailActivity activity;

    DetailDownloadClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String filePath;
        File file;
        AmusementRequestEvent event;
        AmusementDownloadFile downloadFile;
        // A state outside 0 to 5 matches no case, and the tap has no effect.
        switch (this.activity.appInfo.state) {
            case 0:
                // State 0: an AmusementRequestEvent of type 12 describing the app is posted first,
                // so it is sent whether or not the download then starts.
                event = new AmusementRequestEvent();
                event.tag = 0;
                event.type = 12;
                downloadFile = new AmusementDownloadFile();
                downloadFile.setPackageName(this.activity.appInfo.packageName);
                downloadFile.setIconUrl(this.activity.appInfo.iconUrl);
                downloadFile.setDownloadUrl(this.activity.appInfo.downloadUrl);
                downloadFile.setSize(this.activity.appInfo.size);
                downloadFile.setFileName(this.activity.appInfo.appName);
                downloadFile.setResId(this.activity.appInfo.appId);
                downloadFile.setSource(this.activity.appInfo.source);
                downloadFile.setExtStrA(this.activity.appInfo.giftCount);
                event.downloadFile = downloadFile;
                this.activity.mEvent.post(event);
    
                // The APK is looked for at the app root string followed by "app", a separator and
                // packageName.apk.
                filePath = StoragePaths.getAppRoot() + "app" + File.separator + this.activity.appInfo.packageName + ".apk";
                file = new File(filePath);
                // An APK already present is installed directly, and the break skips this tap's
                // tracking call.
                if (file.exists()) {
                    this.activity.installApk(this.activity.appInfo.packageName);
                    break;
                } else if (AmusementCenterActivity.networkType == -1) {
                    ToastUtil.showShortToast(this.activity.getApp(), "网络未连接，建议检查网络设置后重新连接");
                } else if (AmusementCenterActivity.networkType == 0) {
                    this.activity.showNonWifiWarning(true);
                } else {
                    BiddingOsManager.getInstance(this.activity.getApp()).downloadApp(this.activity.appInfo);
                    // The state becomes 2 before refreshStateView runs, so the redrawn button
                    // already shows the active download.
                    this.activity.appInfo.state = 2;
                    AmusementCenterActivity.updateApkCache(this.activity.appInfo.packageName, false);
                    this.activity.refreshStateView();
                }
                
                
                EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.amuse_detail_content_bottom) +"_xiazai");
        
                break;
            case 2:
                // State 2: the manager is notified for this package, and the state moves to 1 so
                // the next tap resumes it.
                BiddingOsManager.getInstance(this.activity.getApp()).notifyAppStateChanged(this.activity.appInfo.packageName);
                this.activity.appInfo.state = 1;
                this.activity.refreshStateView();
                
                
                EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.amuse_detail_content_bottom) +"_zanting");
                break;
            case 1:
                // State 1 resumes with the same network checks as state 0, but without the event
                // post, the file check or the cache update.
                if (AmusementCenterActivity.networkType == -1) {
                    ToastUtil.showShortToast(this.activity.getApp(), this.activity.getResources().getString(R.string.str_net_tip));
                } else if (AmusementCenterActivity.networkType == 0) {
                    this.activity.showNonWifiWarning(false);
                } else {
                	BiddingOsManager.getInstance(this.activity.getApp()).downloadApp(this.activity.appInfo);
	                this.activity.appInfo.state = 2;
	                this.activity.refreshStateView();
                }
                
                
                EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.amuse_detail_content_bottom) +"_jixuxiazai");
                break;
            case 3:
            	// State 3 asks BiddingOsManager to install the package.
            	BiddingOsManager.installApp(this.activity.getApp(),this.activity.appInfo.packageName);
            	
            	
                EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.amuse_detail_content_bottom) +"_anzhuang");
                break;
            case 4:
                // A gift is claimed only when the stored login flag is true. Otherwise a
                // LoginRequiredEvent aimed at AmusementDetailActivity is posted that carries only
                // the caller's class name under ref.
                if (Prefs.getBoolean(SPKey.IS_LOGIN_USER,false)) {
                    BiddingOsManager.getInstance(this.activity.getApp()).getGift(this.activity.getApp(), this.activity.appInfo.packageName, this.activity.appInfo.giftCount, this.activity.appInfo.appId);
                    this.activity.showLoadingDialog("正在领取...", false);
                } else {
                    Bundle loginExtras = new Bundle();
                    loginExtras.putString("ref",this.activity.getThisClass().getName().toString());
                    LoginRequiredEvent loginEvent = new LoginRequiredEvent(AmusementDetailActivity.class, loginExtras);
                    this.activity.mEvent.post(loginEvent);
                }
                
                
                EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.amuse_detail_content_bottom) +"_lingqu");
                break;
            case 5:
                String packageName = this.activity.appInfo.packageName;
                // A null launch intent means no launchable activity is known for the package, so a
                // toast is shown and the state falls back to 0.
                Intent intent = this.activity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    this.activity.startActivity(intent);
                } else {
                    ToastUtil.showShortToast(this.activity.getApp(), "打开失败，请检查该应用是否已安装！");
                    this.activity.appInfo.state = 0;
                }
                
                
                EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.amuse_detail_content_bottom) +"_dakai");
                break;
        }
    }
}
