/*
 * Callback contract for shelf edit-mode changes, selection emptiness and per-item check changes on
 * a view.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

public interface ShelfActionCallback {
    public abstract void onEditModeChanged(boolean editMode);

    public abstract void onSelectionChanged(boolean noSelect);

    public abstract void onItemChecked(View v, boolean check);
}
