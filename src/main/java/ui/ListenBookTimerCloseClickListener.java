/*
 * Close button of the listen timer panel: pops it off the back stack and logs the click using the
 * tag registered for the clicked view's id.
 */
package ui;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ListenBookTimerCloseClickListener implements View.OnClickListener{
        final ListenBookTimerFragment fragment;

        ListenBookTimerCloseClickListener(ListenBookTimerFragment fragment){
        this.fragment = fragment;
        }

@Override
public void onClick(View view) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(view.getId()));
        }
        }
