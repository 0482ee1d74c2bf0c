/*
 * Click handler for one recommended background, bound to its index. It applies that background,
 * selects it in the recommended row, clears the custom-row selection and logs the click.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class BgCustomSetBackgroundListener implements View.OnClickListener {

    final BgCustomFragment fragment;
    final int index;

    BgCustomSetBackgroundListener(BgCustomFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.readerActivity.readerController.setBackground(index);
        fragment.selectRecommendBg(index);
        // The index is stored unchanged here, unlike the preset tiles, which add 4.
        Prefs.putInt(SPKey.READER_BG_INDEX, index);
        fragment.selectCustomBg(-1);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }

}
