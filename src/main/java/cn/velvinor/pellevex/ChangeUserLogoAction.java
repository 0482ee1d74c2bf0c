/*
 * On a request ChangeUserLogoEvent, builds an intent aimed at UploadUserLogoActivity that carries
 * the event's transferData as the "transferData" extra. It then posts an OpenActivityEvent tagged
 * with the event's activityClass, rather than starting the activity here. Response events are
 * ignored.
 */
package cn.velvinor.pellevex;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.UserLogo.UploadUserLogoActivity;

import com.belderix.iydcore.event.d.ChangeUserLogoEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class ChangeUserLogoAction extends BaseAction {

    public ChangeUserLogoAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ChangeUserLogoEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent();
            intent.putExtra("transferData", event.transferData);
            intent.setClass(mIydApp, UploadUserLogoActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));

        }
    }

}
