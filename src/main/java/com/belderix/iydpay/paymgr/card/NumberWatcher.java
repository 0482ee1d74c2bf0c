/*
 * Keeps the card number's clear button visible only while the number field has text.
 */
package com.belderix.iydpay.paymgr.card;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NumberWatcher implements TextWatcher {
    final CardInputActivity activity;

    NumberWatcher(CardInputActivity cardInputActivity) {
        activity = cardInputActivity;
    }

    /**
     * Checks the field's current text after each edit; INVISIBLE rather than GONE keeps the
     * button's place in the layout, so nothing shifts when it appears.
     */
    public void afterTextChanged(Editable s) {
        if (activity.cardNumberEdit.getText().toString() != null && !activity.cardNumberEdit.getText().toString().equals("")) {
            activity.clearNumberButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearNumberButton.setVisibility(View.INVISIBLE);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
