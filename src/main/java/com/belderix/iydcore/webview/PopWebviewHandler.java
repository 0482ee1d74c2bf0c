/*
 * Handler for CustomPopWebviewActivity. Message 0 turns off the activity's shouldLoadOnResume flag
 * and shows an IydWebViewFragment without a header in the full pop layout, passing the activity's
 * url, POST data and parent URL.
 */
package com.belderix.iydcore.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belderix.iydcore.IydResources;

class PopWebviewHandler extends Handler {
    final CustomPopWebviewActivity activity;

    PopWebviewHandler(CustomPopWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Any other what value gets no handling here beyond the base handler call below.
            case 0:
                activity.shouldLoadOnResume = false;
                Bundle bundle = new Bundle();
                bundle.putString("url", activity.mUrl);
                bundle.putString("postData", activity.postData);
                bundle.putString("parentUrl", activity.parentUrl);
                bundle.putBoolean(IydWebViewFragment.IS_SHOW_HEADER, false);
                activity.showIydFragment(IydWebViewFragment.class, IydWebViewFragment.class.getName(), true, bundle,
                        IydResources.ViewIds.iyd_pop_full_layout);
                break;
        }
        super.handleMessage(msg);
    }
}
