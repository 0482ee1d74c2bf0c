/*
 * Switches the font picker to traditional Chinese. It loads the traditional list, stores the
 * choice in preferences and updates the footer selection. It replaces the saved font with the
 * default when that font lacks traditional support.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.font.FontData;
import com.belderix.iydcore.font.FontManager;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for traditional Chinese selection
 */
class ZhTwFontSelectListener implements View.OnClickListener {

    final NewFontFragment fontFragment;

    /**
     * Constructor
     * @param fontFragment parent fragment
     */
    ZhTwFontSelectListener(NewFontFragment fontFragment) {
        this.fontFragment = fontFragment;
    }

    @Override
    public void onClick(View view) {
        // On the first traditional selection the one-time flag is cleared and the dot indicator is
        // hidden; later clicks skip this step because the flag then reads false.
        if (Prefs.getBoolean(SPKey.FONT_ZN_TW_FIRST, true)) {
            Prefs.putBoolean(SPKey.FONT_ZN_TW_FIRST, false);
            fontFragment.cnDotView.setVisibility(View.GONE);
        }
        // If the traditional list has not been loaded, the adapter keeps its current fonts.
        if (fontFragment.traditionalFonts != null) {
            fontFragment.fontAdapter.setFonts(fontFragment.traditionalFonts);
        }

        Prefs.putBoolean(SPKey.READER_FONT_ZH_CN, false);
        fontFragment.cnFooterItem.setSelected(false);
        fontFragment.twFooterItem.setSelected(true);

        FontData fontData = FontManager.findFontById(Prefs.getString(SPKey.READER_FONT_ID,
                FontManager.DEFAULT_FONT_ID));
        // The reader is reloaded from here only when the saved font already supports traditional
        // text; otherwise this listener calls only setFont and does not reload.
        if (!FontManager.supportsTraditional(fontData)) {
            fontFragment.setFont(FontManager.DEFAULT_FONT_ID);
        } else {
            if (fontFragment.readerActivity != null) {
                fontFragment.readerActivity.reload();
            }
        }
        EventTracker.trackFragmentClick(fontFragment, "reader_font_ZH_TW");
    }
}
