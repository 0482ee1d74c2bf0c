/*
 * Submit button: copies the typed number and password into the activity, then submits them with
 * the product id, the card type from the launch extras and the price as amount.
 */
package com.belderix.iydpay.paymgr.card;

import android.view.View;

class SubmitListener implements View.OnClickListener {
    final CardInputActivity activity;

    SubmitListener(CardInputActivity cardInputActivity) {
        activity = cardInputActivity;
    }

    public void onClick(View v) {
        activity.cardNumber = activity.cardNumberEdit.getText().toString();
        activity.cardPass = activity.cardPassEdit.getText().toString();
        activity.submitPrepaidCard(activity.productId, activity.payType, activity.cardNumber, activity.cardPass, activity.price);
    }
}
