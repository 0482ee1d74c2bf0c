/*
 * Reacts to each edit of the search field. Non-blank text posts a SearchEvent on the fragment's
 * event bus, while blank text clears the suggestion list and hides the no-result view. The clear
 * button is shown for any non-empty text, whitespace included, and hidden when the field is empty.
 */
package com.belderix.iydcore.webview;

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

    final IydWebViewFragment fragment;

    SearchTextWatcher(IydWebViewFragment fragment) {this.fragment = fragment;}

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence searchContent, int start, int before, int count) {
        IydLog.d("sssssss=" + searchContent);
        if (searchContent.length() > 0) {
            if (!TextUtils.isEmpty(searchContent.toString().trim())) {
                Map<String, String> tag = new HashMap<String, String>();
                // The keyword is the untrimmed text as single-line Base64, while the event carries
                // the trimmed text; typing "  ab" encodes the spaces but posts ab.
                tag.put("keyword", ByteConverter.encodeBase64(searchContent.toString(), Base64.NO_WRAP));
                // The ref tag names the source: tagName plus _search, so Home gives Home_search,
                // or a fixed default when tagName is empty.
                if (TextUtils.isEmpty(fragment.tagName)) {
                    tag.put("ref", "IydwebviewFragment_search");
                } else {
                    tag.put("ref", fragment.tagName + "_search");
                }
                fragment.mEvent.post(new SearchEvent(IydWebViewFragment.class, tag, searchContent.toString().trim()));
            } else {
                fragment.searchEditText.setSearchList(null);
                fragment.activity.findViewById(com.belderix.iydcore.IydResources.ViewIds.no_search_image_lin).setVisibility(View.GONE);
            }
            fragment.searchCloseButton.setVisibility(View.VISIBLE);
        } else {
            fragment.searchEditText.setSearchList(null);
            fragment.searchCloseButton.setVisibility(View.GONE);
            fragment.activity.findViewById(com.belderix.iydcore.IydResources.ViewIds.no_search_image_lin).setVisibility(View.GONE);
        }
    }
}
