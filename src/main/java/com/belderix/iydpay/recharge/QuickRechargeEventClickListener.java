/*
 * Asks for the account-login page to be opened. It posts a BookUrlOpenEvent on mEvent carrying the
 * activity class, StatisticConfig.accountLoginUrl and the source label "recharge_quick".
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.StatisticConfig;

class QuickRechargeEventClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickRechargeEventClickListener(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void onClick(View view) {
        quickActivity.mEvent.post(new BookUrlOpenEvent(quickActivity.getThisClass(),
                StatisticConfig.accountLoginUrl, "recharge_quick"));
    }

}
