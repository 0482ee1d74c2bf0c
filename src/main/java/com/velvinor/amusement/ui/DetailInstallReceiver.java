/*
 * Broadcast receiver that keeps the detail screen's appInfo state in step with install and delete
 * broadcasts for its package. After a change it sends a message to the activity's handler so the
 * view can be refreshed.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.utils.IydLog;

class DetailInstallReceiver extends BroadcastReceiver {
    final AmusementDetailActivity activity;

    DetailInstallReceiver(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String packageName = intent.getStringExtra("package");

        IydLog.d("receive broadcast" + AmusementDetailActivity.class.getName() + "/" + action + "/" + packageName);

        // Install success is matched with a prefix: for appInfo package com.example.game the extra
        // must be package:com.example.game.
        if (action.equals("intent.action.iyd.installapp.success") && packageName.equals("package:" + this.activity.appInfo.packageName)) {
        	
        	// A giftCount of "2" after trimming moves to gift state 4 only when giftName is set;
        	// with no giftName the state stays as it was, though message 106 is still sent. Any
        	// other giftCount, null included, moves to state 5.
        	if (this.activity.appInfo.giftCount != null && this.activity.appInfo.giftCount.trim().equals("2")) {
        		if (this.activity.appInfo.giftName != null) {
        			this.activity.appInfo.state = 4;
        		}
        	} else {
        		this.activity.appInfo.state = 5;
        	}
        	
            this.activity.handler.sendEmptyMessage(106);
        } else if (action.equals("intent.action.iyd.deleteapp.success") && packageName.equals(this.activity.appInfo.packageName)) {
            if (this.activity.appInfo.state < 4) {
                this.activity.appInfo.state = 0;
                this.activity.handler.sendEmptyMessage(105);
            }
        }
    }
}
