/*
 * Requests the reader font list from the server under the type name font_download with no
 * parameters. The response is handled by FontListCallback, which is given this action and the
 * original request.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;

import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

public class NewFontDownloadAction extends BaseAction {
    public NewFontDownloadAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(NewFontDownloadEvent event) {
        if (event.isRequest()) {
            mIydApp.getSettingsManager().get(ApiUrls.readerFontsUrl, event.activityClass, "font_download", null,
                    new FontListCallback(this, event));
        }
    }
}
