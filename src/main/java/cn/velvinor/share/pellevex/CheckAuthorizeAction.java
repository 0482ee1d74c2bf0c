package cn.velvinor.share.pellevex;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.share.ShareBlankActivity;

import com.belderix.iydcore.event.share.SinaShareFuncEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * Tells a store page whether Weibo is authorized ("is_authorize").
 * The work runs in the invisible ShareBlankActivity, which is told by this class's name what to do
 * and gets the page's url and script function as transferData.
 */
public class CheckAuthorizeAction extends BaseAction {

    public CheckAuthorizeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SinaShareFuncEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent();
            intent.putExtra("action", CheckAuthorizeAction.class.getName());
            intent.putExtra("type", event.getType());
            intent.putExtra("transferData", event.getData());
            intent.setClass(mIydApp, ShareBlankActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }

}
