/*
 * Keeps the card-number clear button in step with the card-number field. After each edit the
 * button is visible when the field has text and invisible when it is empty. The other two watcher
 * hooks do nothing.
 */
package com.belderix.iydpay.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class QuickInputWatcher implements TextWatcher{

    final RechargeActivityQuick quickActivity;

    QuickInputWatcher(RechargeActivityQuick quickActivity){
        this.quickActivity = quickActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read from cardNumberEdit, not from editable, so the check reflects that
        // field whichever field the watcher is attached to.
        if (quickActivity.cardNumberEdit.getText().toString() != null && !quickActivity.cardNumberEdit.getText().toString().equals("")) {
            quickActivity.clearCardNumberBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's layout space, so the row does not shift when the button
            // toggles.
            quickActivity.clearCardNumberBtn.setVisibility(View.INVISIBLE);
        }
    }

}
