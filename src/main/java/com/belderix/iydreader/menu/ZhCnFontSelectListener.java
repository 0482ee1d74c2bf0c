/*
 * Switches the font picker to simplified Chinese. It shows the simplified font list, stores the
 * choice in preferences and marks the matching footer item as selected. It falls back to the
 * default font if the saved font lacks simplified support, then reloads the reader.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.font.FontData;
import com.belderix.iydcore.font.FontManager;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for simplified Chinese selection
 */
class ZhCnFontSelectListener implements View.OnClickListener {

    final NewFontFragment fontFragment;

    /**
     * Constructor
     * @param fontFragment parent fragment
     */
    ZhCnFontSelectListener(NewFontFragment fontFragment) {
        this.fontFragment = fontFragment;
    }

    @Override
    public void onClick(View view) {
        // If the simplified list has not been loaded, the adapter keeps its current fonts.
        if (fontFragment.simplifiedFonts != null) {
            fontFragment.fontAdapter.setFonts(fontFragment.simplifiedFonts);
        }

        Prefs.putBoolean(SPKey.READER_FONT_ZH_CN, true);
        fontFragment.cnFooterItem.setSelected(true);
        fontFragment.twFooterItem.setSelected(false);

        FontData fontData = FontManager.findFontById(Prefs.getString(SPKey.READER_FONT_ID,
                FontManager.DEFAULT_FONT_ID));
        // The check uses the saved font id, or the default id when none is stored; an unsupported
        // font is replaced through setFont.
        if (!FontManager.supportsSimplified(fontData)) {
            fontFragment.setFont(FontManager.DEFAULT_FONT_ID);
        }

        // The reader is reloaded in both cases, including after setFont has run.
        if (fontFragment.readerActivity != null) {
            fontFragment.readerActivity.reload();
        }
        EventTracker.trackFragmentClick(fontFragment, "reader_font_ZH_CN");
    }
}
