/*
 * Runs on the view's thread to put one carousel string into the search field, drawn red at text
 * size 15.
 */
package com.belderix.iydcore.newsearch;

import android.graphics.Color;

import com.belderix.iydtools.utils.IydLog;

class CarouselUpdateTask implements Runnable {

    final CarouselTask task;
    final String content;

    CarouselUpdateTask(CarouselTask task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public void run() {
        // Once the field has focus or carousel is no longer allowed, the carousel is stopped
        // rather than overwriting what the user may be typing.
        if (!task.view.isFocused() && task.view.getIsAllowCarousel()) {
            task.view.setText(content);
            task.view.requestLayout();
            task.view.setTextColor(Color.RED);
            task.view.setTextSize(15);
            IydLog.d("xxll", "Thread.currentThread().getName()==" + Thread.currentThread().getName());
        } else {
            task.view.stopCarousel();
        }
    }
}
