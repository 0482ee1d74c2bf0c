/*
 * Runs the activity's search when the keyboard's search action fires.
 */
package com.belderix.iydcore.newsearch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
        final NewSearchActivity activity;

        SearchEditorActionListener(NewSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true marks the search action as handled. Other actions return false, so
            // the default editor handling still applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.doSearch();
                return true;
            }

            return false;
        }
    }
