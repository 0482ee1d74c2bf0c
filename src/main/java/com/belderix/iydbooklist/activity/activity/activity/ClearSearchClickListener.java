/*
 * Resets AddCityBookActivity's search box: empties the text, drops focus, hides the clear button
 * and shows the off search icon, the same state SearchTextWatcher2 sets for empty text.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.app.booklist.res.R;

class ClearSearchClickListener implements View.OnClickListener {

    final AddCityBookActivity addCityBookActivity;

    ClearSearchClickListener(AddCityBookActivity addCityBookActivity) {
        this.addCityBookActivity = addCityBookActivity;
    }

    @Override
    public void onClick(View v) {
        addCityBookActivity.searchEdit.setText("");
        addCityBookActivity.searchEdit.clearFocus();
        addCityBookActivity.clearImg.setVisibility(View.GONE);
        addCityBookActivity.searchImg.setImageResource(R.drawable.search_off_img);
    }
}
