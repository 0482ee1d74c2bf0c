/*
 * Empties the fragment's search field, sets a fresh hint, then focuses the field and raises the
 * soft keyboard so typing can resume at once.
 */
package com.belderix.iydcore.webview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iydcore.newsearch.SearchManager;

class SearchClearClickListener implements View.OnClickListener {

    final IydWebViewFragment fragment;

    SearchClearClickListener(IydWebViewFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        fragment.searchEditText.setText("");
        // With a non-empty search list the hint is the bookname of the entry at
        // SearchManager.getRadomIndex(); otherwise the fragment's defaultHint is used.
        if (fragment.searchList != null && fragment.searchList.size() > 0) {
            int hintIndex = SearchManager.getRadomIndex();
            fragment.searchEditText.setHint(fragment.searchList.get(hintIndex).bookname);
        } else {
            fragment.searchEditText.setHint(fragment.defaultHint);
        }
        fragment.searchEditText.setFocusableInTouchMode(true);
        fragment.searchEditText.requestFocus();
        //清除后弹出键盘
        InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.searchEditText, 0);
    }
}
