package cn.velvinor.share.pellevex;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.share.ShareBlankActivity;

import com.belderix.iydcore.event.share.SinaShareEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * Binds the Weibo account when a store page asks for it ("binding_platform").
 * The work runs in the invisible ShareBlankActivity, which is told by this class's name what to do
 * and gets the page's url and script function as transferData.
 */
public class BindPlatformAction extends BaseAction {

    public BindPlatformAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SinaShareEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent();
            intent.putExtra("action", BindPlatformAction.class.getName());
            intent.putExtra("type", event.getType());
            intent.putExtra("transferData", event.getData());
            intent.setClass(mIydApp, ShareBlankActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }

}
