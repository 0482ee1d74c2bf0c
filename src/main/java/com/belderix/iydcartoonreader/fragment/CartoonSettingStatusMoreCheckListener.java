/*
 * Settings toggle that passes the checked state to the reader's setStatusMore, logs it as a
 * reader.preference event and sets the full-screen box to the opposite state.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class CartoonSettingStatusMoreCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CartoonMenuSettingFragment fragment;

    CartoonSettingStatusMoreCheckListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        fragment.readerActivity.setStatusMore(isChecked);
        int sign;

        // The event's value codes the state as text, "1" for checked and "2" for unchecked.
        if (isChecked) {
            sign = 1;
        } else {
            sign = 2;
        }

        EventTracker.trackClassEventDefault(fragment.activity.getClass(), "user", "reader.preference", fragment.getItemTag(Integer.valueOf(R.id.more_detail_status)), sign + "");
        fragment.fullScreenCheckBox.setChecked(!isChecked);
    }
}
