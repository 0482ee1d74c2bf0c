/*
 * Footer toggle in the settings menu. The checked state is saved under
 * CARTOON_READER_LAYOUT_FOOTER and passed to the activity's updateFooter, and the change is then
 * logged under more_detail_footer's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class CartoonSettingFooterCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CartoonMenuSettingFragment fragment;

    CartoonSettingFooterCheckListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.putBoolean(SPKey.CARTOON_READER_LAYOUT_FOOTER, isChecked);
        // The position comes from the activity's getCurrentPosition, not from the fragment's
        // currentPosition.
        fragment.readerActivity.updateFooter(isChecked, fragment.readerActivity.getCurrentPosition());
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(R.id.more_detail_footer)));
    }
}
