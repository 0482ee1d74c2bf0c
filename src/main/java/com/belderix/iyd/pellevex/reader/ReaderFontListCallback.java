/*
 * Parses the font list reply for FontDownloadAction. Whatever the outcome, it posts exactly one
 * FontListEvent built from the request's context and activityClass.
 */
package com.belderix.iyd.pellevex.reader;

import com.belderix.iydcore.event.reader.FontListEvent;
import com.belderix.iydcore.font.FontManager;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Reply to the reader's font list request: the fonts under "fontlist" go back to the asking screen
 * in a FontListEvent with tag 1, and the reply is kept under the "FontData" cache key that the
 * screens fall back to when a later request fails (tag 2).
 */
class ReaderFontListCallback extends RequestCallback {

    final FontDownloadAction action;
    final FontListEvent event;

    ReaderFontListCallback(FontDownloadAction action, FontListEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String string) {
        FontListEvent answer = new FontListEvent(event.context, event.activityClass);
        try {
            JSONObject object = new JSONObject(string);
            // getJSONArray throws when "fontlist" is missing or not an array. Such a reply takes
            // the tag 2 path, with the exception text as the error.
            answer.fontList = FontManager.fromJsonArray(object.getJSONArray("fontlist").toString());
            answer.tag = 1;
            // The cache is written only after the list has parsed, so an unusable reply never
            // replaces a good cached copy. A failed write is only printed and leaves tag 1 in
            // place.
            saveCache(string);
        } catch (Exception e) {
            answer.tag = 2;
            answer.error = e.toString();
        }
        action.mEventBus.post(answer);
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        // A new event is built for the answer rather than the request event being modified.
        FontListEvent answer = new FontListEvent(event.context, event.activityClass);
        answer.tag = 2;
        answer.error = reasonPhrase;
        action.mEventBus.post(answer);
    }

    private void saveCache(String json) {
        ObjectOutputStream out = null;
        try {
            File dir = new File(StoragePaths.getCacheDir());
            // The result of mkdirs is ignored. If the directory is missing, the stream constructor
            // throws and the catch below absorbs it.
            dir.mkdirs();
            // The reply is stored as a serialized Java String through ObjectOutputStream, so
            // FontData must be read back with ObjectInputStream.readObject, not as plain text.
            out = new ObjectOutputStream(new FileOutputStream(new File(dir, "FontData")));
            out.writeObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when writeObject throws.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
