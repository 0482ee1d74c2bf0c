/*
 * Handles the full-screen-mode check box in the reader menu. It passes the inverted check state to
 * the reader activity's setStatusMore. It logs a reader-preference event whose value is 1 when
 * checked and 2 when unchecked. Then it sets statusCheckBox to the inverse of the new state.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartoonMenuSettingFragment fragment;

    CartoonMenuSettingCheckListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        fragment.readerActivity.setStatusMore(!isChecked);
        int mode = isChecked ? 1 : 2;
        EventTracker.trackClassEventDefault(fragment.activity.getClass(), "user", "reader.preference", fragment.getItemTag(Integer.valueOf(AppResources.Ids.full_screen_mode)), String.valueOf(mode));
        fragment.statusCheckBox.setChecked(!isChecked);
    }
}
