/*
 * Toggles between selecting and clearing every book while the adapter is in select mode. The text
 * of managerAllText serves as the current state and is swapped after each change.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydtools.utils.EventTracker;

class SelectAllClickListener implements View.OnClickListener {

    final BookShelfFragment fragment;

    SelectAllClickListener(BookShelfFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (fragment.shelfAdapter.isSelectMode()) {
            // State is read from the label text, so a label matching neither string resource
            // changes no books.
            if (fragment.getString(R.string.shelf_select).equals(fragment.managerAllText.getText().toString())) {
                fragment.shelfAdapter.setAllChecked(true);
                fragment.managerAllText.setText(fragment.getString(R.string.str_bookshelf_no_select));
                EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
            } else if (fragment.getString(R.string.str_bookshelf_no_select).equals(fragment.managerAllText.getText().toString())) {
                fragment.shelfAdapter.setAllChecked(false);
                fragment.managerAllText.setText(fragment.getString(R.string.shelf_select));
                EventTracker.trackFragmentClick(fragment, "shelf_manager_none");
            }
        }

        // This runs even outside select mode, so the selection count is refreshed on every click.
        fragment.refreshSelectCount();
    }
}
