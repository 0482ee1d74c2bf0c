/*
 * After each edit, shows the clear button beside the card password field while that field holds
 * text and hides it when empty. The field is read directly instead of the Editable passed in.
 */
package com.belderix.iydpay.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class QuickFieldClearWatcher implements TextWatcher {

    final RechargeActivityQuick quickActivity;

    QuickFieldClearWatcher(RechargeActivityQuick a) {
        quickActivity = a;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (quickActivity.cardPassEdit.getText().toString() != null && !quickActivity.cardPassEdit.getText().toString().equals("")) {
            quickActivity.clearCardPassBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's layout space reserved.
            quickActivity.clearCardPassBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
