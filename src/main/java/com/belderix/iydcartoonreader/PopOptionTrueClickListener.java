/*
 * Positive option of the activity's confirm dialog: it records the click, dismisses the dialog,
 * posts a BookCheckEvent for mId with true, then finishes the activity.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcore.event.g.BookCheckEvent;
import com.belderix.iydtools.utils.EventTracker;

class PopOptionTrueClickListener implements View.OnClickListener {

    final IydCartoonReaderActivity activity;

    PopOptionTrueClickListener(IydCartoonReaderActivity activity) {

        this.activity = activity;

    }


    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity.getItemTag(v.getId()), activity.confirmDialog.getClass().getSimpleName());
        activity.confirmDialog.dismiss();
        // Same steps as the negative option; only the event's flag differs.
        activity.mEvent.post(new BookCheckEvent(activity.mId, true));
        activity.finish();
    }
}
