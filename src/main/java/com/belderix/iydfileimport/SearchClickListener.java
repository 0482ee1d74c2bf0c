/*
 * Searches by name. An empty trimmed query shows a short hint toast, a query that
 * DiagnosticHelper.handleCommand accepts stops there, and any other query opens the result screen.
 */
package com.belderix.iydfileimport;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belderix.iydfileimport.diagnostic.DiagnosticHelper;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

class SearchClickListener implements View.OnClickListener {

    final IydFileImportActivity activity;

    SearchClickListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String searchKey = activity.searchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtil.showShortToast(activity.getApplication(), activity.getString(R.string.str_importbooks_search_hint));
        } else if (!DiagnosticHelper.handleCommand(activity, searchKey)) {
            // The extras mark this as a keyword search and carry the trimmed query. Only this
            // branch records the tap, so empty queries and handled commands are not tracked.
            Intent intent = new Intent(activity, IydFileImportResultActivity.class);
            intent.putExtra("search_way", "search_by_key");
            intent.putExtra("search_key", searchKey);
            activity.startActivity(intent);
            EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        }
    }
}
