/*
 * Negative option of the activity's confirm dialog: it records the click, dismisses the dialog,
 * posts a BookCheckEvent for mId with false, then finishes the activity.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcore.event.g.BookCheckEvent;
import com.belderix.iydtools.utils.EventTracker;

class PopOptionFalseClickListener implements View.OnClickListener {

    final IydCartoonReaderActivity activity;

    PopOptionFalseClickListener(IydCartoonReaderActivity activity) {

        this.activity = activity;

    }


    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity.getItemTag(v.getId()), activity.confirmDialog.getClass().getSimpleName());
        activity.confirmDialog.dismiss();
        // The event is posted before finish() is called, while the activity's event bus field is
        // still in use.
        activity.mEvent.post(new BookCheckEvent(activity.mId, false));
        activity.finish();
    }
}
