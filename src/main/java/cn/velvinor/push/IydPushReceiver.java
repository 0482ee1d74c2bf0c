/*
 * Starts or re-delivers a start command to IydPushService after the base receiver handling, so any
 * broadcast routed here brings the push connection logic back into onStartCommand.
 */
package cn.velvinor.push;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.app.IydBaseReceiver;

public class IydPushReceiver extends IydBaseReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PushUtils.printLog("IydPushReceiver onReceive 1111111");

		super.onReceive(context, intent);

		IydPushService.startPushService(context);
	}
}
