/*
 * Clear button for the card number field: a click empties cardNumberEdit, which in turn fires any
 * TextWatcher attached to that field.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class QuickInputClearClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickInputClearClickListener(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void onClick(View view) {
        quickActivity.cardNumberEdit.setText("");
    }

}
