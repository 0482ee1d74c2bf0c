/*
 * Keeps the search box's clear button and search icon in step with its text. Empty text hides the
 * clear button and shows the off icon; any other text shows the button and the down icon.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.booklist.res.R;

class SearchTextWatcher2 implements TextWatcher {

    final AddCityBookActivity addCityBookActivity;

    SearchTextWatcher2(AddCityBookActivity addCityBookActivity) {
        this.addCityBookActivity = addCityBookActivity;
    }

    /**
     * Only onTextChanged reacts; this callback and afterTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: deleting the only remaining character leaves s empty with start 0, so the clear
        // button hides; typing any character shows it again.
        if (s.toString().equals("") && start == 0) {
            addCityBookActivity.clearImg.setVisibility(View.GONE);
            addCityBookActivity.searchImg.setImageResource(R.drawable.search_off_img);
        } else {
            addCityBookActivity.clearImg.setVisibility(View.VISIBLE);
            addCityBookActivity.searchImg.setImageResource(R.drawable.search_down_img);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
