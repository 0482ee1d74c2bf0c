/*
 * Timer row of the listen-book settings: closes the settings panel, asks the reader activity to
 * open the timer panel, then logs the click under the listen_book_timer_layout tag.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class ListenBookSettingTimerClickListener implements View.OnClickListener {
    final ListenBookSettingFragment fragment;

    ListenBookSettingTimerClickListener(ListenBookSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popBackStackSafely();
        fragment.readerActivity.openListenTimerFragment();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.listen_book_timer_layout));
    }
}
