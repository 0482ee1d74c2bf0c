// Stand-in for the Kingsoft iciba dictionary SDK's lookup client (not served by any registry): it has no dictionary data, so every lookup answers that no entry was found.
package com.kingsoft.iciba.sdk2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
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
     * Looks a word up; the callback gets the SDK's JSON answer, here always status 0 (not found).
     */
    public void a(final String word, int type, final com.kingsoft.iciba.sdk2.b.a_2 callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.aZ("{\"status\":\"0\",\"message\":{}}");
            }
        });
    }
}
