/*
 * Records in Prefs whether the third-party recharge info request succeeded. On success it passes
 * the response body to RechargeInfoThirdAction for parsing.
 */
package com.pellevex;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class ThirdRechargeCallback extends RequestCallback {

    final RechargeInfoThirdAction thirdRechargeAction;

    ThirdRechargeCallback(RechargeInfoThirdAction thirdRechargeAction) {
        this.thirdRechargeAction = thirdRechargeAction;
    }

    @Override
    public void onSuccess(int statutsCode, Headers response, String s) {
        // The flag is set to true before parsing, so it records that the request succeeded, not
        // that parsing did.
        Prefs.putBoolean(SPKey.THIRD_RECHARGE_UPDATE_RESULT, true);
        thirdRechargeAction.parserTrthirdRechargeJson(s);
    }

    @Override
    public void onFailure(int statutsCode, String errorMsg, Throwable throwable) {
        // No parsing happens on failure; only the flag is cleared.
        Prefs.putBoolean(SPKey.THIRD_RECHARGE_UPDATE_RESULT, false);
    }
}
