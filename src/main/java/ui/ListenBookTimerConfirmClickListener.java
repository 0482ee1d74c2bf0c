/*
 * Confirm button of the listen timer panel: closes the panel, stops the reader activity's listen
 * timer, refreshes which duration is shown as selected, then logs the click under the view's tag.
 */
package ui;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ListenBookTimerConfirmClickListener implements View.OnClickListener{
        final ListenBookTimerFragment fragment;

        ListenBookTimerConfirmClickListener(ListenBookTimerFragment fragment){
        this.fragment = fragment;
        }

@Override
public void onClick(View view) {
        fragment.popBackStackSafely();
        fragment.readerActivity.stopListenTimer();
        fragment.selectCurrentDuration();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(view.getId()));
        }
        }
