/*
 * Forwards item taps on the shelf grid to the grid adapter of the owning ShelfViewController, and
 * ignores taps while that adapter has not been created.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener{

    final ShelfViewController owner;
    GridItemClickListener(ShelfViewController owner){this.owner = owner;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.gridAdapter != null) {
            owner.gridAdapter.onItemClick(position);
        }
    }
}
