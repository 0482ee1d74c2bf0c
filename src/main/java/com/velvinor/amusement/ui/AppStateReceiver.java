/*
 * Keeps the fragment's app list and the shared installedVersions map in step with broadcasts about
 * installs, deletions, download requests and removals. onReceive matches the broadcast's "package"
 * extra against fragment.appList, changes the matching item's state, and asks fragment.handler to
 * redraw with message 106 or 105. Install and remove broadcasts are matched with a "package:"
 * prefix, while delete and download broadcasts are compared against the bare name.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydcore.event.amusement.AmusementRequestEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.util.Iterator;

class AppStateReceiver extends BroadcastReceiver {
    final AmusementFragment fragment;

    AppStateReceiver(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String pkgName = intent.getStringExtra("package");
        IydLog.d("receive broadcast" + fragment.tagName + "/" + action + "/" + pkgName);
        // After an install, the package is recorded in installedVersions with an empty value; the
        // return below means only the first matching item is handled.
        if (action.equals("intent.action.iyd.installapp.success")) {
            for (AppItemInfo item : fragment.appList) {
                if (pkgName.equals("package:" + item.packageName)) {
                    AmusementCenterActivity.installedVersions.put(item.packageName, "");
                    // A missing giftCount, or one other than "2" after trimming, gives state 5,
                    // the state DownloadButtonClickListener launches; with "2" and a gift name the
                    // item becomes state 4 and a type 12 event carrying that state is posted; with
                    // "2" and no gift name the state is left unchanged.
                    if (item.giftCount == null || !item.giftCount.trim().equals("2")) {
                        item.state = 5;
                        fragment.handler.sendEmptyMessage(106);
                    } else {
                        if (item.giftName != null) {
                            item.state = 4;
                            fragment.handler.sendEmptyMessage(106);
                            AmusementRequestEvent event = new AmusementRequestEvent();
                            event.type = 12;
                            event.tag = 0;
                            AmusementDownloadFile file = new AmusementDownloadFile();
                            file.setPackageName(item.packageName);
                            file.setState(item.state);
                            event.downloadFile = file;
                            fragment.mEvent.post(event);
                        }
                    }
                    EventTracker.trackAppMarketEvent(fragment.activity.getClass(), "app_install", item.appId);
                    return;
                }
            }
        } else if (action.equals("intent.action.iyd.deleteapp.success")) {
            for (AppItemInfo item : fragment.appList) {
                // Items in state 4 or 5 keep their state; only the first lower-state match is
                // reset to 0.
                if (item.packageName.equals(pkgName) && item.state < 4) {
                    item.state = 0;
                    fragment.handler.sendEmptyMessage(105);
                    break;
                }
            }
        } else if (action.equals("intent.action.iyd.downloadapp")) {
            // There is no break here, so every item with this package name triggers its own
            // downloadApp call.
            for (AppItemInfo item : fragment.appList) {
                if (item.packageName.equals(pkgName)) {
                    BiddingOsManager.getInstance(fragment.activity.getApp()).downloadApp(item);
                }
            }
        } else if (action.equals("intent.action.iyd.removeapp")) {
            // The installed record is dropped first, so installedVersions no longer lists the
            // package by the time the item shows state 3.
            for (Iterator<String> it = AmusementCenterActivity.installedVersions.keySet().iterator(); it.hasNext(); ) {
                String installedPackage = it.next();
                if (pkgName.equals("package:" + installedPackage)) {
                    it.remove();
                    break;
                }
            }
            for (AppItemInfo item : fragment.appList) {
                if (pkgName.equals("package:" + item.packageName)) {
                    item.state = 3;
                    fragment.handler.sendEmptyMessage(105);
                    break;
                }
            }
        }
    }
}
