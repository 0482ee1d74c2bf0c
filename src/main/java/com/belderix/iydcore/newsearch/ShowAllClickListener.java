/*
 * Expands the shelf section: it hides the layout bound with this listener, sets showAllShelfBooks
 * and redraws the list, so getView then shows every shelf row and hides the see-all bar.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;
import android.widget.RelativeLayout;

class ShowAllClickListener implements View.OnClickListener {

    final SearchAdapter adapter;
    final RelativeLayout layout;

    ShowAllClickListener(SearchAdapter adapter, RelativeLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
        adapter.showAllShelfBooks = true;
        adapter.notifyDataSetChanged();
    }
}
