/*
 * Reacts to each text change in the search field. Non-blank text posts a SearchEvent through the
 * activity's mEvent, carrying the Base64 keyword and a ref value, and shows the clear button.
 * Empty text hides the clear button and the result layout and clears the suggestion results.
 */
package com.belderix.iydcore.newsearch;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import com.belderix.iydcore.event.g.SearchEvent;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;

class SearchTextWatcher implements TextWatcher {
        final NewSearchActivity activity;

        SearchTextWatcher(NewSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            IydLog.d("sssssss=" + s);
            // Whitespace-only text still shows the clear button but sends no search, because the
            // trimmed string is empty.
            if (s.length() > 0) {

                String searchString = s.toString().trim();
                if (!TextUtils.isEmpty(searchString)) {
                    Map<String, String> map = new HashMap<String, String>();
                    // The keyword is encoded from the untrimmed text with NO_WRAP, so the encoding
                    // has no line breaks; the event's own string is the trimmed text.
                    map.put("keyword", ByteConverter.encodeBase64(s.toString(), Base64.NO_WRAP));
                    map.put("ref", "NewSearchActivity_search");
                    activity.mEvent.post(new SearchEvent(NewSearchActivity.class, map, searchString));
                }
                activity.clearButton.setVisibility(View.VISIBLE);
            } else {

                activity.clearButton.setVisibility(View.GONE);
                // Passing null makes setSearchList clear the adapter's results.
                activity.searchInput.setSearchList(null);
                activity.searchResultLayout.setVisibility(View.GONE);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
