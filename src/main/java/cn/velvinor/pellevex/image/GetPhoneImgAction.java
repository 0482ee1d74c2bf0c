/*
 * Turns an image-picking request event into an Intent aimed at GetImgActivity and posts it inside
 * an OpenActivityEvent, so the event's source opens the screen instead of this action starting it
 * directly.
 */
package cn.velvinor.pellevex.image;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydcore.image.GetImgActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class GetPhoneImgAction extends BaseAction {

    public GetPhoneImgAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetPhoneImgEvent event) {
        // Only request events are handled; the event's transferData, type and enabled flag travel
        // as the extras transferData, type and hideView.
        if (event.isRequest()) {
            Intent intent = new Intent();
            intent.putExtra("transferData", event.transferData);
            intent.putExtra("type", event.type);
            intent.putExtra("hideView", event.enabled);
            intent.setClass(mIydApp, GetImgActivity.class);
            mEventBus.post(new OpenActivityEvent(event.source, intent));
        }
    }

}
