/*
 * Looks up the ad for the UCRechargeStringAd position in the AD data set and posts a
 * UCRechargeAdEvent with it. The event carries null when there is no data set, no matching ad, or
 * the UCRechargeStringAd pref is false.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.ad.UCRechargeAdEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;

public class UCRechargeAdAction extends BaseAction {

	public UCRechargeAdAction(Context iydApp) {
		super(iydApp);
	}

	public void onEventBackgroundThread(UCRechargeAdEvent event) {

		if (!event.isRequest()) {
			return;
		}

		try {
			IydBaseData mAdData = ((IydVenusApp) mIydApp).getDataManager()
					.getData(DataType.AD);
			AdModel adModel = null;
			if (mAdData != null) {
				ArrayList<AdModel> adModels = (ArrayList<AdModel>) mAdData
						.<AdModel>queryData();
				// The first model with that position ends the search; a later duplicate is never
				// used, even when the pref is off.
				for (int i = 0; i < adModels.size(); i++) {
					AdModel temp = adModels.get(i);
					if ("UCRechargeStringAd".equals(temp.getPosition())) {
						if (Prefs.getBoolean(SPKey.UCRechargeStringAd, false)) {
							adModel = temp;
						}
						break;
					}
				}
			}
			UCRechargeAdEvent adEvent = new UCRechargeAdEvent(adModel, null);
			mEventBus.post(adEvent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
