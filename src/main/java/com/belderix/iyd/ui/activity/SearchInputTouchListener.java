/*
 * Touch handler for the search box: each time a finger lifts, it posts a SearchResultEvent with
 * the source label, the typed text and the activity's cached suggestion list.
 */
package com.belderix.iyd.ui.activity;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.iydcore.newsearch.SearchResultEvent;

class SearchInputTouchListener implements View.OnTouchListener {

    final VenusActivity activity;
    final String source;

    SearchInputTouchListener(VenusActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            SearchResultEvent searchResultEvent = new SearchResultEvent(source,
                    activity.searchEdit.getText().toString(), activity.searchDataList);
            activity.mEvent.post(searchResultEvent);
        }
        // Runs on every touch event, not only ACTION_UP; TYPE_NULL keeps the soft keyboard from
        // editing the box.
        activity.searchEdit.setInputType(InputType.TYPE_NULL);
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
