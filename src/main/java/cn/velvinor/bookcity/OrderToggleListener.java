/*
 * Switches the catalog between delivery order and reversed order. Each click flips
 * activity.reversed, swaps the order label and icon, reverses the adapter's list in place,
 * refreshes it and scrolls to the top. Because the flag persists, ChapterAdapter.setList applies
 * the same order again on later refreshes. Both branches record the click with a different item
 * tag.
 */
package cn.velvinor.bookcity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.resource.Resources2;

import java.util.Collections;

class OrderToggleListener implements View.OnClickListener {

    final BookcityChapterActivity activity;

    OrderToggleListener(BookcityChapterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        IydLog.i("BookCityChapter","BookcityChapterActivity ReaderOrder 11111111");
        if (activity.reversed) {

            IydLog.i("BookCityChapter","BookcityChapterActivity ReaderOrder 3333333333");
            activity.orderTextView.setText(activity.getString(Resources2.Strings.str_reverse_order));
            activity.reversed = false;
            activity.orderImageView.setImageResource(Resources2.Drawables.order_reverse);
            // An in-place reversal is enough because the adapter's list holds every chapter, and
            // two toggles restore delivery order; activity.chapterList is left untouched.
            Collections.reverse(activity.chapterAdapter.getList());
            activity.chapterAdapter.notifyDataSetChanged();
            // After a reversal the old scroll position points into the other end of the list, so
            // the view jumps back to the first row.
            activity.chapterListView.setSelection(0);
            EventTracker.trackActivityClick(activity, activity.getItemTag("sequence", v.getId()));

        } else {
            IydLog.i("BookCityChapter","BookcityChapterActivity ReaderOrder 2222222");
            activity.orderTextView.setText(activity.getString(Resources2.Strings.str_positive_sequence));
            activity.reversed = true;
            activity.orderImageView.setImageResource(Resources2.Drawables.order_sequence);
            Collections.reverse(activity.chapterAdapter.getList());
            activity.chapterAdapter.notifyDataSetChanged();
            activity.chapterListView.setSelection(0);
            EventTracker.trackActivityClick(activity, activity.getItemTag("reverse", v.getId()));
        }
    }
}
