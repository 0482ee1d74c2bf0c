/*
 * Answers a NewFontDownloadEvent request with the font list built by FontManager. The reply is
 * tagged with the asking screen's activityClass, so only that screen acts on it.
 */
package com.belderix.iyd.pellevex.reader;

import android.text.TextUtils;

import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydcore.font.FontData;
import com.belderix.iydcore.font.FontManager;
import com.belderix.iydtools.net.RequestCallback;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Reply to the font list request: the fonts, given as a JSON array or under "data" in a JSON
 * object, go back to the screen that asked in a NewFontDownloadEvent; a failure goes back as its
 * error.
 */
class FontListCallback extends RequestCallback {

    final NewFontDownloadAction action;
    final NewFontDownloadEvent event;

    FontListCallback(NewFontDownloadAction action, NewFontDownloadEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String string) {
        String array = string;
        // Only a body that starts with "{" after trimming is unwrapped. Any other body, such as a
        // bare JSON array, goes to the parser unchanged.
        if (!TextUtils.isEmpty(string) && string.trim().startsWith("{")) {
            try {
                JSONObject object = new JSONObject(string);
                // A missing or non-array "data" key sets array to null, and so does a body that
                // fails to parse. How fromJsonArray treats null is up to FontManager.
                array = object.optJSONArray("data") != null ? object.optJSONArray("data").toString() : null;
            } catch (Exception e) {
                array = null;
            }
        }
        List<FontData> fonts = FontManager.fromJsonArray(array);
        // The list constructor is the success answer; onFailure uses the String constructor with
        // the reason instead.
        action.mEventBus.post(new NewFontDownloadEvent(event.activityClass, fonts));
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        action.mEventBus.post(new NewFontDownloadEvent(event.activityClass, reasonPhrase));
    }
}
