/*
 * Handles the broadcast fired when a push notification is tapped. It takes the "url" extra, parses
 * it with PushUtil.parseUri, and when that yields a UriBundle posts a PushActionEvent carrying the
 * bundle and an id built from ref plus the action query parameter.
 */
package cn.velvinor.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.push.PushActionEvent;
import com.belderix.iydtools.app.IydBaseReceiver;
import com.belderix.iydtools.push.PushUtil;
import com.belderix.iydtools.push.UriBundle;
import com.belderix.iydtools.utils.IydLog;

public class IydPushMessageReceiver extends IydBaseReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        IydLog.e("IydPushMessageReceiver", "IydPushMessageReceiver 1111111");

        // A null intent or missing extras end processing silently.
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }

        if (bundle != null) {

            String url = bundle.getString("url");


            IydLog.e("IydPushMessageReceiver", "IydPushMessageReceiver url=" + url);

            // An empty url posts nothing.
            if (!TextUtils.isEmpty(url)) {

                Uri uri = Uri.parse(url);

                UriBundle uriBundle = PushUtil.parseUri(uri);

                IydLog.e("IydPushMessageReceiver", "IydPushMessageReceiver uriBundle=" + uriBundle);

                // A null result from parseUri drops the tap without posting an event.
                if (uriBundle != null) {

                    String action = uri.getQueryParameter("action");

                    String id = "";

                    if (!TextUtils.isEmpty(uriBundle.ref)) {
                        id += uriBundle.ref;
                    }

                    // The id is ref followed by action: ref "abc_" with action "open" gives
                    // "abc_open". With no ref the id is just the action, and a missing action
                    // appends the text "null" through string concatenation.
                    id += action;

                    PushActionEvent pushActionEvent = new PushActionEvent(uriBundle.bundle, id);

                    mEventBus.post(pushActionEvent);

                }
            }


        }
    }
}
