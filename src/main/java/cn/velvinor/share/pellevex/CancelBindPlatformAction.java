package cn.velvinor.share.pellevex;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.share.ShareBlankActivity;

import com.belderix.iydcore.event.share.SinaShareDialogEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * Cancels the Weibo binding once the user confirms it on a store page ("cancel_binding").
 * The work runs in the invisible ShareBlankActivity, which is told by this class's name what to do
 * and gets the page's url and script function as transferData.
 */
public class CancelBindPlatformAction extends BaseAction {

    public CancelBindPlatformAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SinaShareDialogEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent();
            intent.putExtra("action", CancelBindPlatformAction.class.getName());
            intent.putExtra("type", event.getType());
            intent.putExtra("transferData", event.getData());
            intent.setClass(mIydApp, ShareBlankActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }

}
