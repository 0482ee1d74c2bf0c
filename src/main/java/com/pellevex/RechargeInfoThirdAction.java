/*
 * Requests ApiUrls.positionSwitchUrl, with a fixed switchId and the event's location, at most once
 * per 24 hours on each UcRechargeEvent. Requests stop once the THIRD_RECHARGE_UPDATE_RESULT
 * preference is true. The request goes through the settings manager with a ThirdRechargeCallback
 * bound to this action. parserTrthirdRechargeJson stores the "result" object of a response body as
 * a string in preferences. The time of the last request is kept in THIRD_RECHARGE_LASTTIME_UPDATE.
 */
package com.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.payment.UcRechargeEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RechargeInfoThirdAction extends BaseAction {

	/**
	 * Malformed JSON or a missing "result" key is only printed, and the stored value stays as it
	 * was.
	 */
	final void parserTrthirdRechargeJson(String data) {
		try {
			JSONObject json = new JSONObject(data);
			JSONObject result = json.getJSONObject("result");
			String resultJson = result.toString();
			Prefs.putString(SPKey.THIRD_RECHARGE_LIST_INFO, resultJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public RechargeInfoThirdAction(Context context) {
		super(context);
	}

	private boolean isUpdateRechargeInfoThird() {
		Long lastTime = Prefs.getLong(SPKey.THIRD_RECHARGE_LASTTIME_UPDATE, 0L);
		Long nowTime = Long.valueOf(System.currentTimeMillis());
		// lastTime defaults to 0, so the first check passes; after that, a request at 09:00 blocks
		// new ones until just after 09:00 the next day, because the difference must exceed
		// 86,400,000 ms.
		if (nowTime - lastTime > getDate(24)) {
			return true;
		}
		return false;
	}

	/**
	 * Converts hours to milliseconds in int arithmetic before boxing, which is exact only up to
	 * 596 hours; 24 gives 86,400,000.
	 */
	private Long getDate(int time) {
		return Long.valueOf(1000 * 60 * 60 * time);
	}

	private boolean isConnectSuccess() {
		return Prefs.getBoolean(SPKey.THIRD_RECHARGE_UPDATE_RESULT, false);
	}

	public void onEventBackgroundThread(UcRechargeEvent event) {
		if (!isConnectSuccess()) {
			if (isUpdateRechargeInfoThird()) {
				String thirdRechargeUrl = ApiUrls.positionSwitchUrl;
				Map<String, String> thirdRechargeParams = new HashMap<String, String>();
				thirdRechargeParams.put("switchId", "com.belderix.billing.instead.recharge");
				thirdRechargeParams.put("location", event.location);
				mIydApp.getSettingsManager().get(thirdRechargeUrl, RechargeInfoThirdAction.class, "38", thirdRechargeParams,
						getThirdRechargeHandler());
				// The time is saved when the request is issued, so the 24-hour wait counts from
				// the attempt.
				long time = System.currentTimeMillis();
				Prefs.putLong(SPKey.THIRD_RECHARGE_LASTTIME_UPDATE, time);
			}
		}
	}

	private RequestCallback getThirdRechargeHandler() {
		return new ThirdRechargeCallback(this);
	}

}
