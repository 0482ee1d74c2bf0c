/*
 * Result button of the search screen. It posts an IntentVenuesEvent naming
 * IydFileImportResultActivity with argument 0, sets a fade transition and finishes the host
 * activity.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydcore.event.fileimport.IntentVenuesEvent;

class SearchResultClickListener implements View.OnClickListener {

    final SearchFragment searchFragment;

    SearchResultClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        searchFragment.mEvent.post(new IntentVenuesEvent(IydFileImportResultActivity.class, 0));
        searchFragment.getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        searchFragment.getActivity().finish();
    }
}
