/*
 * Click handler for one preset background tile, bound to that tile's index when it is built. It
 * resets reading mode, applies the background and selects the tile while clearing the recommended
 * row.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class BgCustomPresetClickListener implements View.OnClickListener {

    final BgCustomFragment fragment;
    final int index;

    BgCustomPresetClickListener(BgCustomFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.resetReaderMode();
        fragment.readerActivity.readerController.setBackgroundIndex(index);
        // Theme colors and the stored index use index + 4, while setBackgroundIndex and
        // selectCustomBg use the index itself; for tile 2 the stored value is 6.
        fragment.readerActivity.readerController.applyThemeColors(index + 4);
        fragment.selectCustomBg(index);
        Prefs.putInt(SPKey.READER_BG_INDEX, index + 4);
        fragment.selectRecommendBg(-1);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }

}
