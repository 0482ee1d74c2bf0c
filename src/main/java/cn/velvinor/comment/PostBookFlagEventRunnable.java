/*
 * Posts a ShelfCheckEvent on the BookCommentActivity mEvent bus; BookCommentFlagCallback schedules
 * it 500 ms after a successful send and finish().
 */
package cn.velvinor.comment;

import com.belderix.iydcore.event.g.ShelfCheckEvent;

class PostBookFlagEventRunnable implements Runnable {
    final BookCommentFlagCallback callback;

    PostBookFlagEventRunnable(BookCommentFlagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.mEvent.post(new ShelfCheckEvent());
    }
}
