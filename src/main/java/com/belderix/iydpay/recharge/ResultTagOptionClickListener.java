/*
 * Logs the tapped view's tag through trackActivityClick, then finishes the result screen with code
 * 4099 and RESULT_OK, the same pair used by the close listener.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ResultTagOptionClickListener implements View.OnClickListener{

    final RechargeActivityResult resultActivity;

    ResultTagOptionClickListener(RechargeActivityResult resultActivity){
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(resultActivity, resultActivity.getItemTag(view.getId()));
        resultActivity.finishWithResult(4099, Activity.RESULT_OK);
    }

}
