/*
 * After every edit, shows the first field's clear control when the first edit text holds text and
 * hides it when empty. It reads the field from the input activity, not from the Editable passed
 * in.
 */
package com.belderix.iydpay.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FirstFieldClearWatcher implements TextWatcher {

    final RechargeActivityInput inputActivity;

    FirstFieldClearWatcher(RechargeActivityInput a) {
        inputActivity = a;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (inputActivity.firstEditText.getText().toString() != null && !inputActivity.firstEditText.getText().toString().equals("")) {
            inputActivity.firstClearView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the control's layout space, so nothing around it moves as it
            // toggles.
            inputActivity.firstClearView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
