/*
 * Click handler that starts an online search for the stored keyword through the reader activity,
 * then records a click event for that activity.
 */
package ui;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BaiduSearchClickListener implements View.OnClickListener {
    final IydReaderActivity activity;
    final String keyword;

    BaiduSearchClickListener(IydReaderActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchOnline(keyword);
        EventTracker.trackActivityClick(this.activity, "baidu_search");
    }
}
