/*
 * Switches the reader to the default font id, stores a fixed label for the font button in
 * preferences, and highlights the default entry.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.font.FontManager;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class LayoutFontDefaultListener implements View.OnClickListener {
    final LayoutFragment fragment;

    LayoutFontDefaultListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.readerActivity.readerController.setFontId(FontManager.DEFAULT_FONT_ID);
        // The stored label is a constant string and is not derived from the font id.
        Prefs.putString(SPKey.READER_FONT_BUTTON2, "系统默认");
        this.fragment.updateFontSelection(FontManager.DEFAULT_FONT_ID);
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_layout_font_default)));
    }
}
