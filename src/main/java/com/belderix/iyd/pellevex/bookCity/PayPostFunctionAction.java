/*
 * Routes a requested ActivityLaunchEvent whose title holds a JSON object. The object's "eventName"
 * value selects what is posted: a RewardEvent built from the url, webview position, ref and
 * refresh flag; a VisibilityEvent carrying needLogin; or a BookNoteEvent with the webview
 * position. Any other name only produces a log line.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.VisibilityEvent;
import com.belderix.iydcore.event.action.RewardEvent;
import com.belderix.iydcore.event.g.BookNoteEvent;
import com.belderix.iydcore.event.navigation.ActivityLaunchEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

public class PayPostFunctionAction extends BaseAction {


    public PayPostFunctionAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ActivityLaunchEvent event) {
        if (event.isRequest()) {
            IydLog.e("PayPostFunctionAction","onEventBackgroundThread 111111");

            // An empty title returns without posting anything.
            if (TextUtils.isEmpty(event.title)) {
                IydLog.e("PayPostFunctionAction","onEventBackgroundThread 22222");
                return;
            }

            try {
                // A title that is not valid JSON throws here and is only logged by the catch
                // block, so nothing is posted.
                JSONObject jsonobject = new JSONObject(event.title);
                String eventName = jsonobject.optString("eventName");
                // The comparison uses the fully qualified class name, so eventName must be the
                // complete name of RewardEvent, not its simple name.
                if (RewardEvent.class.getName().equals(eventName)) {
                    IydLog.e("PayPostFunctionAction","onEventBackgroundThread RewardEvent");

                    String url = jsonobject.optString("url");
                    // The JSON key is read exactly as spelled, "webviewPositon".
                    String position = jsonobject.optString("webviewPositon");
                    String fromUserId = jsonobject.optString("ref");
                    boolean isRefresh = jsonobject.optBoolean("isRefreshCurrentWebview");

                    RewardEvent rewardEvent = new RewardEvent(isRefresh, url, position, event.activityClass, fromUserId);
                    mEventBus.post(rewardEvent);
                } else if (VisibilityEvent.class.getName().equals(eventName)) {
                    IydLog.e("PayPostFunctionAction","onEventBackgroundThread InkePay");

                    mEventBus.post(new VisibilityEvent(event.needLogin));

                } else if (BookNoteEvent.class.getName().contains(eventName)) {
                    IydLog.e("PayPostFunctionAction","onEventBackgroundThread RefreshPositonWebViewEvent");
                    String position = jsonobject.optString("webviewPositon");
                     BookNoteEvent refreshPositonEvent = new BookNoteEvent(position);
                    mEventBus.post(refreshPositonEvent);
                }else {
                    IydLog.e("PayPostFunctionAction","onEventBackgroundThread else");

                }
            } catch (Exception e) {
                IydLog.e("PayPostFunctionAction","onEventBackgroundThread Exception");

                e.printStackTrace();
            }
        }
    }


}
