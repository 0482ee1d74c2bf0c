/*
 * Handles the duration choices of the listen timer panel. A recognised duration closes the panel,
 * sets ListenBookUtil.countDown, passes the minutes to setListenTick and starts the activity's
 * timer. Afterwards the panel's selected duration is refreshed and the click is logged, whichever
 * view was tapped.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.support.ListenBookUtil;
import com.belderix.iydtools.utils.EventTracker;

class ListenBookTimerOptionClickListener implements View.OnClickListener{
        final ListenBookTimerFragment fragment;

        ListenBookTimerOptionClickListener(ListenBookTimerFragment fragment){
        this.fragment = fragment;
        }

@Override
public void onClick(View view) {
        fragment.clearTimerSelection();
        // Selection is set before the id is checked, so even a view that matches no duration ends
        // up marked selected.
        view.setSelected(true);

        int id = view.getId();
        if(id == ResourceIds.Id.timer_fifteen_minute) {
        fragment.popBackStackSafely();
        // countDown is always one more than the tick: 15 minutes gives 16, and 120 gives 121.
        ListenBookUtil.countDown = 16L;
        fragment.readerActivity.setListenTick(15);
        fragment.readerActivity.startListenTimer();
        }
        else if(id == ResourceIds.Id.timer_thirty_minute) {
        fragment.popBackStackSafely();
        ListenBookUtil.countDown = 31L;
        fragment.readerActivity.setListenTick(30);
        fragment.readerActivity.startListenTimer();
        }
        else if(id == ResourceIds.Id.timer_forty_five_minute) {
        fragment.popBackStackSafely();
        ListenBookUtil.countDown = 46L;
        fragment.readerActivity.setListenTick(45);
        fragment.readerActivity.startListenTimer();
        }
        else if(id == ResourceIds.Id.timer_sixty_minute) {
        fragment.popBackStackSafely();
        ListenBookUtil.countDown = 61L;
        fragment.readerActivity.setListenTick(60);
        fragment.readerActivity.startListenTimer();
        }
        else if(id == ResourceIds.Id.timer_ninety_minute) {
        fragment.popBackStackSafely();
        ListenBookUtil.countDown = 91L;
        fragment.readerActivity.setListenTick(90);
        fragment.readerActivity.startListenTimer();
        }
        else if(id == ResourceIds.Id.timer_one_hundred_and_twenty_minute) {
        fragment.popBackStackSafely();
        ListenBookUtil.countDown = 121L;
        fragment.readerActivity.setListenTick(120);
        fragment.readerActivity.startListenTimer();
        }
        // Runs for every id, including ones that matched no duration and so started no timer.
        fragment.selectCurrentDuration();

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(view.getId()));
        }
        }
