/*
 * Starts a font download on click by posting a FileDownloadEvent on the fragment's event bus. The
 * event carries the font's download URL, its id and a local target path, and names NewFontFragment
 * as its source. The click is then recorded for analytics under the font's name.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.reader.FileDownloadEvent;
import com.belderix.iydcore.font.FontData;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for font download button click
 */
class FontDownloadClickListener implements View.OnClickListener {

    final NewFontFragment.FontAdapter holder;
    final FontData fontInfo;

    /**
     * Constructor
     * @param holder parent holder
     * @param fontInfo font information
     */
    FontDownloadClickListener(NewFontFragment.FontAdapter holder, FontData fontInfo) {
        this.holder = holder;
        this.fontInfo = fontInfo;
    }

    @Override
    public void onClick(View v) {
        // The target path is derived from the font id alone.
        final String downloadFilePath = NewFontFragment.fontPath(fontInfo.id);
        holder.fragment.mEvent.post(new FileDownloadEvent(fontInfo.downUrl, NewFontFragment.class,
                fontInfo.id, downloadFilePath));

        EventTracker.trackClick("FontFragment_download_font_" + fontInfo.name,
                holder.fragment.getClass().getSimpleName());
    }
}
