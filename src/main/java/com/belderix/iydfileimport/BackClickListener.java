/*
 * Handles the back button of the import result screen: it posts IntentVenuesEvent for the activity
 * class with 1, finishes the activity, records the click under the view's tag and applies a fade
 * transition.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydcore.event.fileimport.IntentVenuesEvent;
import com.belderix.iydtools.utils.EventTracker;

class BackClickListener implements View.OnClickListener {

    final IydFileImportResultActivity resultActivity;

    BackClickListener(IydFileImportResultActivity activity) {
        resultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        resultActivity.mEvent.post(new IntentVenuesEvent(IydFileImportResultActivity.class, 1));
        resultActivity.finish();
        EventTracker.trackActivityClick(resultActivity,
                resultActivity.getItemTag(Integer.valueOf(view.getId())));
        resultActivity.overridePendingTransition(
                R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
