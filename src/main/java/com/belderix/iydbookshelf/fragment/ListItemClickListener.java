/*
 * Forwards item taps on the shelf list to the list adapter of the owning ShelfViewController, and
 * ignores taps until that adapter exists.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener{

    final ShelfViewController owner;
    ListItemClickListener(ShelfViewController owner){this.owner = owner;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.listAdapter != null) {
            owner.listAdapter.onItemClick(position);
        }
    }
}
