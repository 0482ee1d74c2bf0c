/*
 * Applies the font tapped in the font list: it looks the font up in the fragment's adapter, passes
 * its id to the fragment's setFont and records the click.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.font.FontData;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

/**
 * Listener for item on font list click
 */
class FontListItemClickListener implements AdapterView.OnItemClickListener {
    final NewFontFragment fontFragment;

    /**
     * Constructor
     * @param fontFragment parent fragment
     */
    FontListItemClickListener(NewFontFragment fontFragment) {
        this.fontFragment = fontFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IydLog.i("NewFontFragment", "fontListView setOnItemClickListener  ");

        // The list position is shifted down by one before the adapter lookup, so position 1 maps
        // to adapter index 0; the tracking tag below uses the same offset.
        FontData font = fontFragment.fontAdapter.getFont(position - 1);
        fontFragment.setFont(font.id);

        EventTracker.trackFragmentClick(fontFragment, fontFragment.getItemTag(ResourceIds.Id.font_list + position - 1));
    }
}
