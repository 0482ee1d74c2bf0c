/*
 * Keeps the add-book search icons in step with the search text as the user types.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.booklist.res.ResourceIds;

class SearchTextWatcher implements TextWatcher {

    final AddBookActivity addActivity;


    SearchTextWatcher(AddBookActivity addActivity) {
        this.addActivity = addActivity;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The inactive look, with the clear button hidden and the off icon, appears only when the
        // text is empty and the change began at offset 0. AddBookClearClickListener's setText("")
        // triggers this case. Any other text shows the clear button and the active search icon.
        if (charSequence.toString().equals("") && start == 0) {
            addActivity.clearImg.setVisibility(View.GONE);
            addActivity.searchImg.setImageResource(ResourceIds.DrawableRes.search_off_img);
        } else {
            addActivity.clearImg.setVisibility(View.VISIBLE);
            addActivity.searchImg.setImageResource(ResourceIds.DrawableRes.search_down_img);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }

}
