/*
 * Confirm handler that records the click, then replaces the downloads queued in the shared
 * CartoonDownloader with the activity's pending tasks before closing the pop.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcartoonreader.utils.CartoonDownloader;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.utils.EventTracker;

class ConfirmOkClickListener implements View.OnClickListener {

    final IydCartoonReaderActivity activity;
    final IydConfirmPop pop;

    ConfirmOkClickListener(IydCartoonReaderActivity activity, IydConfirmPop pop) {
        this.activity = activity;
        this.pop = pop;
    }


    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity.getItemTag(v.getId()), getClass().getSimpleName());
        // Cancelling first means the pending tasks replace the earlier downloads instead of being
        // queued alongside them.
        CartoonDownloader.getInstance().cancelAll();
        CartoonDownloader.getInstance().addTasks(activity.pendingTasks);
        pop.dismiss();
    }
}
