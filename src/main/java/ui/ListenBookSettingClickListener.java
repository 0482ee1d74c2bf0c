/*
 * Handles taps in the listen-book settings panel: five voice options and two speed buttons. Each
 * voice choice stops the current speech engine, resets the option colours through
 * updateVoiceOptionColors and highlights the chosen label before switching the voice. Options 0
 * and 1 work offline; every other option needs a network connection and only shows a toast without
 * one. Speed is held in the fragment, pushed to the seek bar and the activity, and saved to Prefs.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class ListenBookSettingClickListener implements View.OnClickListener {
    final ListenBookSettingFragment fragment;

    ListenBookSettingClickListener(ListenBookSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Options 0 and 1 also save the choice to Prefs; without a network they go to
        // setListenSpeaker, with one to setListenVoice.
        if (id == ResourceIds.Id.baidusheng) {
            fragment.readerActivity.stopSpeakingEngine();
            Prefs.putString(SPKey.LISTEN_BOOK_LANGUAGE, "0");
            // Colours are reset before the chosen label is highlighted; the reverse order would
            // let the reset overwrite the highlight.
            fragment.updateVoiceOptionColors();
            fragment.voiceOptionText0.setTextColor(fragment.getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
            if (!NetworkUtils.isNetworkAvailable(fragment.app)) {
                fragment.readerActivity.setListenSpeaker("0");
            } else {
                fragment.readerActivity.setListenVoice("0");
            }
        }
        else if (id == ResourceIds.Id.baidusheng1) {
            fragment.readerActivity.stopSpeakingEngine();
            Prefs.putString(SPKey.LISTEN_BOOK_LANGUAGE, "1");
            fragment.updateVoiceOptionColors();
            fragment.voiceOptionText1.setTextColor(fragment.getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
            if (!NetworkUtils.isNetworkAvailable(fragment.app)) {
                fragment.readerActivity.setListenSpeaker("1");
            } else {
                fragment.readerActivity.setListenVoice("1");
            }
        }

        // the remaining options need a network connection
        if (id != ResourceIds.Id.baidusheng && id != ResourceIds.Id.baidusheng1 && !NetworkUtils.isNetworkAvailable(fragment.app)) {
            // For options 0 and 1 this condition is false, so they fall into the else branch,
            // match none of its cases and are still tracked; any other id is stopped here when
            // offline and is not tracked.
            ToastUtil.showShortToast(fragment.app, fragment.getResources().getString(ResourceIds.String.listen_book_no_network));
        } else {
            if (id == ResourceIds.Id.baidusheng2) {
                fragment.readerActivity.stopSpeakingEngine();
                fragment.updateVoiceOptionColors();
                fragment.voiceOptionText2.setTextColor(fragment.getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
                fragment.readerActivity.setListenVoice("2");
            }
            else if (id == ResourceIds.Id.baidusheng3) {
                fragment.readerActivity.stopSpeakingEngine();
                fragment.updateVoiceOptionColors();
                fragment.voiceOptionText3.setTextColor(fragment.getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
                fragment.readerActivity.setListenVoice("3");
            }
            else if (id == ResourceIds.Id.baidusheng5) {
                fragment.readerActivity.stopSpeakingEngine();
                fragment.updateVoiceOptionColors();
                fragment.voiceOptionText4.setTextColor(fragment.getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
                // The baidusheng5 view maps to voiceOptionText4 and voice "4".
                fragment.readerActivity.setListenVoice("4");
            }
            //快
            else if (id == ResourceIds.Id.kuai) {
                // Speed is capped at 9: at 9 a tap keeps 9 and returns before the tracking call,
                // so nothing is logged. From 5, a tap gives 6, which is shown on the bar, applied
                // and saved.
                if (fragment.speed >= 9) {
                    fragment.speed = 9;
                    return;
                }
                fragment.speed = fragment.speed + 1;
                IydLog.i("ListenBook", "listenBookSetting--->语速+:" + fragment.speed);
                fragment.speedSeekBar.setProgress(fragment.speed);
                fragment.readerActivity.setListenSpeed(fragment.speed);
                Prefs.putInt(SPKey.LISTEN_BOOK_SPEED, fragment.speed);
            }
            //慢
            else if (id == ResourceIds.Id.man) {
                // The lower bound of 0 works the same way as the cap above, including the early
                // return that skips tracking.
                if (fragment.speed <= 0) {
                    fragment.speed = 0;
                    return;
                }
                fragment.speed = fragment.speed - 1;
                IydLog.i("ListenBook", "listenBookSetting--->语速-:" + fragment.speed);
                fragment.speedSeekBar.setProgress(fragment.speed);
                fragment.readerActivity.setListenSpeed(fragment.speed);
                Prefs.putInt(SPKey.LISTEN_BOOK_SPEED, fragment.speed);
            }
            // Reached by every id that got this far, including the voice options and any view that
            // matched no case.
            EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        }
    }
}
