/*
 * Finishes the catalog activity when the close icon it is attached to is tapped.
 */
package cn.velvinor.bookcity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BookcityChapterActivity activity;

    CloseClickListener(BookcityChapterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
