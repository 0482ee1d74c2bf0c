/*
 * Runnable that hides the activity's praiseNumberAdd view as INVISIBLE, so it keeps its layout
 * space.
 */
package cn.velvinor.bookbrief;

import android.view.View;

class BookBriefHideRunnable implements Runnable {
    @Override
    public void run() {
        activity.praiseNumberAdd.setVisibility(View.INVISIBLE);
    }

    final BookBriefActivity activity;

    BookBriefHideRunnable(BookBriefActivity activity) {
        this.activity = activity;
    }
}
