/*
 * Callback for a change-sex request: success resets the stored USER_INFO_SEX preference to "none",
 * and failure leaves everything unchanged.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class ChangeSexHandler extends RequestCallback {

	final ChangeSexAction sexAction;

	ChangeSexHandler(ChangeSexAction action) {
		this.sexAction = action;
	}

	@Override
	public void onFailure(int statusCode, String error, Throwable throwable) {
	}

	@Override
	public void onSuccess(int statusCode, Headers Response, String s) {
		Prefs.putString(SPKey.USER_INFO_SEX, "none");
	}
}
