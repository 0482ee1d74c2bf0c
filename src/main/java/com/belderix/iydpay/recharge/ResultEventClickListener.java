/*
 * Asks for the account-login page to be opened from the result screen. It posts a BookUrlOpenEvent
 * on mEvent carrying the activity class, StatisticConfig.accountLoginUrl and the label
 * "recharge_result".
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.StatisticConfig;

class ResultEventClickListener implements View.OnClickListener{

    final RechargeActivityResult resultActivity;

    ResultEventClickListener(RechargeActivityResult resultActivity){
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View view) {
        resultActivity.mEvent.post(new BookUrlOpenEvent(resultActivity.getThisClass(),
                StatisticConfig.accountLoginUrl, "recharge_result"));
    }
}
