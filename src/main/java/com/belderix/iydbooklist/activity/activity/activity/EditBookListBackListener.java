/*
 * Closes the edit-booklist screen when its back button is tapped, without saving anything.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

class EditBookListBackListener implements View.OnClickListener {

    final EditBookListActivity editActivity;


    EditBookListBackListener(EditBookListActivity editActivity) {
        this.editActivity = editActivity;
    }


    @Override
    public void onClick(View view) {
        editActivity.finish();
    }

}
