/*
 * On a font-list request, fetches the reader font list with no parameters under the fixed tag
 * "font_download". The response and the original event go to ReaderFontListCallback.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;

import com.belderix.iydcore.event.reader.FontListEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

public class FontDownloadAction extends BaseAction {

    public FontDownloadAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(FontListEvent event) {
        if (event.isRequest()) {
            mIydApp.getSettingsManager().get(ApiUrls.readerFontsUrl, event.activityClass, "font_download", null, new ReaderFontListCallback(this, event));
        }
    }

}
