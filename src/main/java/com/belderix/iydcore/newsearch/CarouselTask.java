/*
 * Timer job that asks the search field for its next carousel string off the UI thread and, when
 * one exists, posts a CarouselUpdateTask to the view's thread to show it.
 */
package com.belderix.iydcore.newsearch;

import com.belderix.iydtools.utils.IydLog;

import java.util.TimerTask;

class CarouselTask extends TimerTask {

    final SearchAutoCompleteTextView view;

    CarouselTask(SearchAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final String content = view.getNextContent();
        IydLog.d("xxll", "content==" + content);
        if (content != null) {
            view.post(new CarouselUpdateTask(this, content));
        }
    }
}
