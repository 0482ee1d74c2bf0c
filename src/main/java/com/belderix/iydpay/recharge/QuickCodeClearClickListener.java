/*
 * Clear button for the card password field: a click empties cardPassEdit and leaves the card
 * number untouched.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class QuickCodeClearClickListener implements View.OnClickListener{

    final RechargeActivityQuick quickActivity;

    QuickCodeClearClickListener(RechargeActivityQuick quickActivity){
        this.quickActivity = quickActivity;
    }

    @Override
    public void onClick(View view) {
        quickActivity.cardPassEdit.setText("");
    }

}
