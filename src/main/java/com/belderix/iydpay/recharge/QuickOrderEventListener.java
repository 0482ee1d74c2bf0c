/*
 * Logs the click, posts a BookIdEvent for the activity's book id with -1, and shows the list
 * loading layout. If the pay result is showing, it goes back to the selected channel; otherwise
 * the quick activity closes.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.d.BookIdEvent;
import com.belderix.iydtools.utils.EventTracker;

class QuickOrderEventListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickOrderEventListener(RechargeActivityQuick a) {
        quickActivity = a;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(quickActivity.getItemTag(v.getId()), quickActivity.logTagPrefix);
        BookIdEvent bookIdEvent = new BookIdEvent(quickActivity.bookId, -1L);
        quickActivity.mEvent.post(bookIdEvent);
        quickActivity.listLoadingLayout.setVisibility(View.VISIBLE);
        if (quickActivity.payResultShown) {
            quickActivity.showSelectedChannel(quickActivity.selectedChannelIndex);
        } else {
            quickActivity.close();
        }
    }
}
