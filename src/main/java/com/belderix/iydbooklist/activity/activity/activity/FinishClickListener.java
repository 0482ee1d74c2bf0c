/*
 * Finishes AddCityBookActivity when the attached view is tapped, with no click tracking and no
 * state change.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AddCityBookActivity addCityBookActivity;

    FinishClickListener(AddCityBookActivity addCityBookActivity) {
        this.addCityBookActivity = addCityBookActivity;
    }

    @Override
    public void onClick(View v) {
        addCityBookActivity.finish();
    }
}
