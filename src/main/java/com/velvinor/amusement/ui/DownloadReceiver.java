/*
 * Broadcast receiver for the download screen that updates entries in the activity's completedList
 * when an install succeeds or a removal broadcast arrives. The matching entry's state is changed
 * in place, and message 106 is sent to the activity's handler so the list can be redrawn.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.utils.IydLog;

class DownloadReceiver extends BroadcastReceiver {
    final AmusementDownloadActivity activity;

    DownloadReceiver(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();

        IydLog.d("downloadactivity  receive broadcast" + action + intent.getStringExtra("package"));

        if ("intent.action.iyd.installapp.success".equals(action)) {
            String packageName = intent.getStringExtra("package");
            // Entries are matched by comparing the extra to package: plus their package name; the
            // loop breaks at the first match, so only that entry changes.
            for (AppItemInfo itemInfo : this.activity.completedList) {
                if(packageName.equals("package:" + itemInfo.packageName)){
                    IydLog.d("receive broadcast" + AmusementDownloadActivity.class.getName() + "/" + intent.getAction() + "/" + packageName);      
                	
                     // A giftCount of "2" after trimming moves to gift state 4 only when giftName
                     // is set, and otherwise leaves the state alone. Any other giftCount, null
                     // included, moves to state 5.
                     if (itemInfo.giftCount != null && itemInfo.giftCount.trim().equals("2")) {
                    	 if (itemInfo.giftName != null) {
                    		 itemInfo.state = 4;
                    	 }
                     } else {
                    	 itemInfo.state = 5;
                     }

                     this.activity.handler.sendEmptyMessage(106);
                    break;
                }
            }
        } else if ("intent.action.iyd.removeapp".equals(action)) {
            String packageName = intent.getStringExtra("package");
            for (AppItemInfo itemInfo : this.activity.completedList) {
                if(packageName.equals("package:" + itemInfo.packageName)){
                    // A removal sets the entry back to state 3, the state whose tap asks
                    // BiddingOsManager to install the package.
                    itemInfo.state = 3;

                    this.activity.handler.sendEmptyMessage(106);
                    break;
                }
            }
        }
    }
}
