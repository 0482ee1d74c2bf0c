package com.belderix.iydcore.newsearch;

import android.widget.TextView;

class AddHotWordViewRunnable implements Runnable {
        final HotWordsCallback callback;
        final TextView view;

        AddHotWordViewRunnable(HotWordsCallback hotwordscallback1, TextView textview) {
            callback = hotwordscallback1;
            view = textview;
        }

        @Override
        public void run() {
            // Adds one hot-word tag. It runs via runOnUiThread because the layout may only change
            // on the UI thread.
            callback.activity.hotWordsLayout.addView(view);
        }
    }
