/*
 * Keeps the card password's clear button visible only while the password field has text.
 */
package com.belderix.iydpay.paymgr.card;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PassWatcher implements TextWatcher {
    final CardInputActivity activity;

    PassWatcher(CardInputActivity cardInputActivity) {
        activity = cardInputActivity;
    }

    /**
     * Checks the field's current text after each edit; INVISIBLE rather than GONE keeps the
     * button's place in the layout, so nothing shifts when it appears.
     */
    public void afterTextChanged(Editable s) {
        if (activity.cardPassEdit.getText().toString() != null && !activity.cardPassEdit.getText().toString().equals("")) {
            activity.clearPassButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearPassButton.setVisibility(View.INVISIBLE);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
