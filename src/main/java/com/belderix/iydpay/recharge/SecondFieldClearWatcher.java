/*
 * Keeps the second field's clear control visible only while the second edit text holds text. It
 * checks the field itself after every change instead of the Editable passed in.
 */
package com.belderix.iydpay.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SecondFieldClearWatcher implements TextWatcher {

    final RechargeActivityInput inputActivity;

    SecondFieldClearWatcher(RechargeActivityInput a) {
        inputActivity = a;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (inputActivity.secondEditText.getText().toString() != null && !inputActivity.secondEditText.getText().toString().equals("")) {
            inputActivity.secondClearView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the control's space reserved, so the surrounding
            // layout does not shift.
            inputActivity.secondClearView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
