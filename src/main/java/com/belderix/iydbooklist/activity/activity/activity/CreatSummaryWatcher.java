/*
 * Updates the activity's textNum label with the summary's length after every edit, so the counter
 * follows typing, pasting and deleting alike.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the summary field and shows how many characters it holds in textNum; the text itself
 * is never cut.
 */
class CreatSummaryWatcher implements TextWatcher {

    final CreatBookListActivity activity;


    CreatSummaryWatcher(CreatBookListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // The length is turned into a String first, because setText with a bare int would treat
        // the number as a string resource id.
        activity.textNum.setText("" + editable.length());
    }

}
