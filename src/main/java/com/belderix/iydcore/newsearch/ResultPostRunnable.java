/*
 * Applies a history list on the UI thread: appends it to the activity's history data, hands it to
 * the history adapter, shows the history section and resizes the list view to fit its rows.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;

import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.ViewMeasurer;

import java.util.List;

class ResultPostRunnable implements Runnable {
        final SearchResultHandler handler;
        final List list;

        ResultPostRunnable(SearchResultHandler handler, List list) {
            super();
            this.handler = handler;
            this.list = list;
        }

        @Override
        public void run() {
            handler.activity.historyData.addAll(list);
            // The adapter receives this list itself, not the accumulated historyData.
            handler.activity.historyAdapter.setHistory(list);
            handler.activity.historyLayout.setVisibility(View.VISIBLE);
            handler.activity.historyListView.setVisibility(View.VISIBLE);


            IydLog.d("xxll", "list==" + list.size());
            handler.activity.historyAdapter.notifyDataSetChanged();

            // Runs after notifyDataSetChanged so that the height is measured from the updated
            // rows.
            ViewMeasurer.fitListViewHeight(handler.activity.historyListView);
        }
    }
