/*
 * Adds one prepared hot-word TextView to the activity's hot-words layout. HotWordsCallback hands
 * it over with runOnUiThread, so the layout change runs on the UI thread.
 */
package com.belderix.iydcore.newsearch;

import android.widget.TextView;

class AddHotWordViewRunnable implements Runnable {
        final HotWordsCallback callback;
        final TextView view;

        AddHotWordViewRunnable(HotWordsCallback callback, TextView view) {
            this.callback = callback;
            this.view = view;
        }

        @Override
        public void run() {
            callback.activity.hotWordsLayout.addView(view);
        }
    }
