/*
 * Resets the add-book search box when its clear button is tapped: it empties the text, drops
 * focus, hides the clear button and restores the inactive search icon, which is the same state
 * SearchTextWatcher shows for empty text.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.app.booklist.res.ResourceIds;

class AddBookClearClickListener implements View.OnClickListener {

    final AddBookActivity addActivity;


    AddBookClearClickListener(AddBookActivity addActivity) {
        this.addActivity = addActivity;
    }


    @Override
    public void onClick(View view) {
        addActivity.searchEdit.setText("");
        addActivity.searchEdit.clearFocus();
        addActivity.clearImg.setVisibility(View.GONE);
        addActivity.searchImg.setImageResource(ResourceIds.DrawableRes.search_off_img);
    }

}
