/*
 * Applies the listen-book speed seek bar to the reader. A speed change takes effect only with a
 * network connection: online, the value is stored in the fragment, passed to setListenSpeed, saved
 * to Prefs and tracked; offline, a toast explains why. Channels that ChannelUtils flags as special
 * apply every progress change at once; other channels apply the value only when the drag ends.
 */
package ui;

import android.widget.SeekBar;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class ListenSpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ListenBookSettingFragment fragment;

    ListenSpeedSeekBarListener(ListenBookSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code also reaches this branch.
        if (ChannelUtils.isSpecialChannel(fragment.readerActivity)) {
            if (NetworkUtils.isNetworkAvailable(fragment.app)) {
                fragment.speed = progress;
                fragment.readerActivity.setListenSpeed(fragment.speed);
                Prefs.putInt(SPKey.LISTEN_BOOK_SPEED, fragment.speed);
                EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.speed_seebar));
            } else {
                ToastUtil.showShortToast(fragment.app, fragment.getResources().getString(ResourceIds.String.listen_book_no_network));
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(fragment.app)) {
                // Outside special channels, an offline change snaps the bar back to 5 instead of
                // applying it.
                fragment.speedSeekBar.setProgress(5);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // For example, releasing the thumb at 7 while online sets speed 7, then applies and saves
        // it; offline, fragment.speed keeps its old value and only the toast appears.
        if (NetworkUtils.isNetworkAvailable(fragment.app)) {
            fragment.speed = seekBar.getProgress();
            IydLog.i("ListenBook", "listenBookSetting--->语速:" + fragment.speed);
            fragment.readerActivity.setListenSpeed(fragment.speed);
            Prefs.putInt(SPKey.LISTEN_BOOK_SPEED, fragment.speed);
            EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.speed_seebar));
        } else {
            ToastUtil.showShortToast(fragment.app, fragment.getResources().getString(ResourceIds.String.listen_book_no_network));
        }
    }
}
