/*
 * Records the tap and opens BuySettingFragment over the reader. It passes the fragment's class
 * name and class, no arguments, and the slide-right enter and exit animations.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class BuySettingClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    BuySettingClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
        this.fragment.readerActivity.addFragment(BuySettingFragment.class.getName(), BuySettingFragment.class, null, ResourceIds.Anim.reader_slide_right_in, ResourceIds.Anim.reader_slide_right_out);
    }
}
