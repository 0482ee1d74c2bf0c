package com.belderix.iydcore.newsearch;

import com.belderix.iydtools.utils.IydLog;

/**
 * Runs on the UI thread. The hint changes only while the view is unfocused and the carousel is
 * allowed; otherwise the carousel stops, so focusing ends the rotation.
 */
class CarouselUpdateTask implements Runnable {

    final CarouselTask task;
    final String content;

    CarouselUpdateTask(CarouselTask task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public void run() {
        if (!task.view.isFocused() && task.view.getIsAllowCarousel()) {
            task.view.setText(content);
            task.view.requestLayout();
            // -65536 is 0xFFFF0000, opaque red.
            task.view.setTextColor(-65536);
            task.view.setTextSize(15);
            IydLog.d("xxll", "Thread.currentThread().getName()==" + Thread.currentThread().getName());
        } else {
            task.view.stopCarousel();
        }
    }
}
