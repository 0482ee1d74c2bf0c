// Stand-in for the Kingsoft iciba dictionary SDK's lookup client (not served by any registry): it looks words up in its own small English word list (words.json beside it, each word's entry in the SDK's message shape) and answers status 1 with the entry of a word it holds, status 0 (not found) for any other.
package com.kingsoft.iciba.sdk2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

public class a_2 {
    private static JSONObject words;
    private long dictionaryId;

    public a_2(Context context) {
    }

    /**
     * Sets the id of the dictionary to look words up in.
     */
    public void g(long dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    /**
     * Looks a word up; the callback gets the SDK's JSON answer: status 1 with the word's entry, or status 0 (not found).
     */
    public void a(final String word, int type, final com.kingsoft.iciba.sdk2.b.a_2 callback) {
        if (callback == null) {
            return;
        }
        final String result = lookUp(word);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.aZ(result);
            }
        });
    }

    private static String lookUp(String word) {
        JSONObject entry = word == null ? null : words().optJSONObject(word.trim().toLowerCase(Locale.ENGLISH));
        if (entry == null) {
            return "{\"status\":\"0\",\"message\":{}}";
        }
        try {
            return new JSONObject().put("status", "1").put("message", entry).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The word list, read once from the class path. */
    private static synchronized JSONObject words() {
        if (words == null) {
            try (InputStream in = a_2.class.getResourceAsStream("words.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                words = new JSONObject(out.toString("UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException("the word list com/kingsoft/iciba/sdk2/words.json", e);
            }
        }
        return words;
    }
}
