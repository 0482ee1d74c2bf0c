/*
 * Click handler that records a tracking event named from the page name and the clicked view's item
 * tag, then empties the input activity's first text field.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ClearFirstFieldListener implements View.OnClickListener {

    final RechargeActivityInput inputActivity;

    ClearFirstFieldListener(RechargeActivityInput input){
        inputActivity = input;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(inputActivity.pageName + "_" + inputActivity.getItemTag(v.getId()), inputActivity.pageName);
        inputActivity.firstEditText.setText("");
    }
}
