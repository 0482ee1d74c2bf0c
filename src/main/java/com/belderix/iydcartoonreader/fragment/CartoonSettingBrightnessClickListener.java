/*
 * Applies one fixed brightness level from the settings menu, and each instance holds its own
 * level. The click is logged first, then the activity's background light is set and the matching
 * option is marked selected.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class CartoonSettingBrightnessClickListener implements View.OnClickListener {

    final CartoonMenuSettingFragment fragment;
    final int brightness;

    CartoonSettingBrightnessClickListener(CartoonMenuSettingFragment fragment, int brightness) {
        this.fragment = fragment;
        this.brightness = brightness;
    }

    @Override
    public void onClick(View v) {

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));

        // Only the bg_light_bt3 button hides its dot and stores false, so the dot stays hidden
        // from then on.
        if (v.getId() == R.id.bg_light_bt3) {
            fragment.bgLightPointView.setVisibility(View.GONE);
            Prefs.putBoolean(SPKey.CARTOON_READ_MORE_LIGHT_POINT, false);
        }
        // A failure here is logged and swallowed, so the option below is still marked selected.
        try {
            fragment.readerActivity.setBackgroundLight(brightness);
        } catch (Exception e) {
            IydLog.logVerbose("无法调节亮度");
        }
        fragment.selectBgLightOption(brightness);
    }
}
